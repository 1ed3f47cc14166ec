// Stand-in for the Google Mobile Ads SDK RewardedInterstitialAd (not served here): load() and
// show() answer through AdsStandIn.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdsStandIn;
import com.google.android.gms.ads.FullScreenStandInAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Ignores context, ad unit ID, request and activity, all of which the SDK uses.
 */
public class RewardedInterstitialAd extends FullScreenStandInAd {
    private RewardedInterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        AdsStandIn.load(() -> callback.onAdLoaded(new RewardedInterstitialAd()), callback::onAdFailedToLoad);
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        AdsStandIn.show(this::getFullScreenContentCallback, rewardListener);
    }
}
