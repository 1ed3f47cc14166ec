// Stand-in for the Google Mobile Ads SDK RewardedAd (not served here): load() and
// show() answer through AdsStandIn.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdsStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        boolean fill = AdsStandIn.fill;
        AdsStandIn.post(() -> {
            if (fill) callback.onAdLoaded(new RewardedAd());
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
