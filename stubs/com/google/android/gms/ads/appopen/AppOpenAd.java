// Stand-in for the Google Mobile Ads SDK AppOpenAd (not served here): load() and
// show() answer through AdsStandIn.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdsStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    private FullScreenContentCallback fullScreenContentCallback;

    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        boolean fill = AdsStandIn.fill;
        AdsStandIn.post(() -> {
            if (fill) callback.onAdLoaded(new AppOpenAd());
            else callback.onAdFailedToLoad(AdsStandIn.noFill());
        });
    }

    public void show(Activity activity) {
        AdsStandIn.show(this::getFullScreenContentCallback, null);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
