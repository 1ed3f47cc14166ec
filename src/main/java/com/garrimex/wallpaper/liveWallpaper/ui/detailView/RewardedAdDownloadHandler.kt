/*
 * Downloads the activity's urlToDownload through Utils.downloadWallpaper with the loading overlay
 * shown, then hides the overlay and reports success or failure with a toast.
 */
package com.garrimex.wallpaper.liveWallpaper.ui.detailView

import android.view.View
import android.widget.Toast
import com.garrimex.wallpaper.liveWallpaper.ui.utils.Utils

class RewardedAdDownloadHandler(private val activity: WallpaperDetailViewActivity) {

    /**
     * View and Toast calls need the main thread, so this must be called from a coroutine running
     * there.
     */
    suspend fun run() {
        activity.binding.rlLoadingCont.visibility = View.VISIBLE
        val isDownloaded = Utils.downloadWallpaper(activity, activity.urlToDownload)
        if (isDownloaded) {
            activity.binding.rlLoadingCont.visibility = View.GONE

            Toast.makeText(activity, "Successfully downloaded", Toast.LENGTH_SHORT).show()
        } else {
            activity.binding.rlLoadingCont.visibility = View.GONE

            Toast.makeText(activity, "Something went wrong. Please try again", Toast.LENGTH_SHORT).show()
        }
    }

}
