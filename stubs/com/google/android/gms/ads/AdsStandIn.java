// Stand-in for the Google Mobile Ads SDK (not served here): the test switch and the delivery
// every stand-in ad class shares. Loads fail with "no fill" unless a test sets fill to true.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;
import java.util.function.Supplier;

public final class AdsStandIn {
    public static boolean fill = false;

    private AdsStandIn() {
    }

    public static void post(Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(delivery);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }

    /** Posts a load's outcome, decided by fill at the time of the call. */
    public static void load(Runnable onLoaded, Consumer<LoadAdError> onFailed) {
        boolean filled = fill;
        post(() -> {
            if (filled) onLoaded.run();
            else onFailed.accept(noFill());
        });
    }

    /**
     * Posts shown, then the reward (when one is given), then dismissed. The callback is read when
     * each one is delivered, because callers set it after calling show().
     */
    public static void show(Supplier<FullScreenContentCallback> callback, OnUserEarnedRewardListener rewardListener) {
        post(() -> {
            FullScreenContentCallback c = callback.get();
            if (c != null) c.onAdShowedFullScreenContent();
        });
        if (rewardListener != null) {
            post(() -> rewardListener.onUserEarnedReward(new com.google.android.gms.ads.rewarded.RewardItem(1, "reward")));
        }
        post(() -> {
            FullScreenContentCallback c = callback.get();
            if (c != null) c.onAdDismissedFullScreenContent();
        });
    }
}
