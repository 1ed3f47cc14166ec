// Stand-in for the Google Mobile Ads SDK InterstitialAd (not served here): load() and
// show() answer through AdsStandIn.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdsStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        boolean fill = AdsStandIn.fill;
        AdsStandIn.post(() -> {
            if (fill) callback.onAdLoaded(new InterstitialAd());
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
}
