// Stand-in for the Google Mobile Ads SDK RewardedInterstitialAd (not served here): load() and
// show() answer through AdsStandIn.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdsStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedInterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedInterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        boolean fill = AdsStandIn.fill;
        AdsStandIn.post(() -> {
            if (fill) callback.onAdLoaded(new RewardedInterstitialAd());
            else callback.onAdFailedToLoad(AdsStandIn.noFill());
        });
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        AdsStandIn.show(this::getFullScreenContentCallback, rewardListener);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }
}
