// Stand-in for the Google Mobile Ads SDK (not served here): what its full-screen ads share, the
// content callback that show() reports through.
package com.google.android.gms.ads;

public abstract class FullScreenStandInAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }
}
