// Stand-in for the Google Mobile Ads SDK AppOpenAd (not served here): load() and
// show() answer through AdsStandIn.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdsStandIn;
import com.google.android.gms.ads.FullScreenStandInAd;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ignores context, ad unit ID, request and activity, all of which the SDK uses.
 */
public class AppOpenAd extends FullScreenStandInAd {
    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        AdsStandIn.load(() -> callback.onAdLoaded(new AppOpenAd()), callback::onAdFailedToLoad);
    }

    public void show(Activity activity) {
        AdsStandIn.show(this::getFullScreenContentCallback, null);
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
