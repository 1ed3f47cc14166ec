/*
 * Resumes a wallpaper click once an interstitial ad ends or fails: both callbacks run
 * setWallpaperClick for the stored position and then hide the loading container, so an ad error
 * never blocks the click.
 */
package com.garrimex.wallpaper.liveWallpaper.ui.detailView

import android.view.View
import com.garrimex.wallpaper.liveWallpaper.helper.AdsManager

class WallpaperClickAdListener(
    private val activity: WallpaperDetailViewActivity,
    private val wallpaperItemPosition: Int
) : AdsManager.IInterstitialAdListener {
    override fun onError(error: String) {
        activity.setWallpaperClick(wallpaperItemPosition)
        activity.binding.rlLoadingCont.visibility = View.GONE
    }

    override fun onAdClose() {
        activity.setWallpaperClick(wallpaperItemPosition)
        activity.binding.rlLoadingCont.visibility = View.GONE
    }
}
