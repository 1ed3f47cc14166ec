// Stand-in for the Google Mobile Ads SDK native ad loader (not served here).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener nativeListener, AdListener adListener) {
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    /**
     * Ignores the request and the Builder's context and ad unit id; a fill posts an empty NativeAd
     * rather than one loaded for the unit, as the library does.
     */
    public void loadAd(AdRequest request) {
        boolean fill = AdsStandIn.fill;
        AdsStandIn.post(() -> {
            if (fill) {
                if (nativeListener != null) nativeListener.onNativeAdLoaded(new NativeAd());
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(AdsStandIn.noFill());
            }
        });
    }

    public static final class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(nativeListener, adListener);
        }
    }
}
