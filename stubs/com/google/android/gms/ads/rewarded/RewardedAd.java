// Stand-in for the Google Mobile Ads SDK RewardedAd (not served here): load() and
// show() answer through AdsStandIn.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdsStandIn;
import com.google.android.gms.ads.FullScreenStandInAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenStandInAd {
    private RewardedAd() {
    }

    /**
     * The ad unit id and request are ignored here, unlike the SDK.
     */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        AdsStandIn.load(() -> callback.onAdLoaded(new RewardedAd()), callback::onAdFailedToLoad);
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        AdsStandIn.show(this::getFullScreenContentCallback, rewardListener);
    }
}
