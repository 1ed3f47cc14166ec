// Stand-in for the Google Mobile Ads SDK InterstitialAd (not served here): load() and
// show() answer through AdsStandIn.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdsStandIn;
import com.google.android.gms.ads.FullScreenStandInAd;

public class InterstitialAd extends FullScreenStandInAd {
    private InterstitialAd() {
    }

    /**
     * The ad unit id and request are ignored, unlike the SDK.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        AdsStandIn.load(() -> callback.onAdLoaded(new InterstitialAd()), callback::onAdFailedToLoad);
    }

    public void show(Activity activity) {
        AdsStandIn.show(this::getFullScreenContentCallback, null);
    }
}
