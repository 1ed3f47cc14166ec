/*
 * Shows the loading overlay, downloads the file at the activity's urlToDownload, then hides the
 * overlay and toasts success or failure according to the Boolean that Utils.downloadWallpaper
 * returns.
 */
package com.garrimex.wallpaper.liveWallpaper.ui.detailView

import android.view.View
import android.widget.Toast
import com.garrimex.wallpaper.liveWallpaper.ui.utils.Utils

class PermissionDownloadHandler(private val activity: WallpaperDetailViewActivity) {

    /**
     * This touches views and shows toasts directly, so it must be called from a main-thread
     * coroutine.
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
