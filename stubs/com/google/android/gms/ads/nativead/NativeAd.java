// Stand-in for the Google Mobile Ads SDK native ad (not served here): carries no assets.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    private boolean destroyed;

    public void destroy() {
        destroyed = true;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
