// Stand-in for the Google Mobile Ads SDK banner view (not served here): an empty FrameLayout
// whose loads answer through AdsStandIn.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * Loads even when the ad size or ad unit id is unset, unlike the library, which throws
     * IllegalStateException.
     */
    public void loadAd(AdRequest request) {
        boolean fill = AdsStandIn.fill;
        AdsStandIn.post(() -> {
            AdListener listener = adListener;
            if (destroyed || listener == null) return;
            if (fill) listener.onAdLoaded();
            else listener.onAdFailedToLoad(AdsStandIn.noFill());
        });
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
    }
}
