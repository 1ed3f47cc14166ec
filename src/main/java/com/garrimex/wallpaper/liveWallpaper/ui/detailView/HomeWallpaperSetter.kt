/*
 * Downloads the model's image and sets it as the home-screen wallpaper only, then toasts the
 * result and hides the activity's loading overlay. The download and the wallpaper call run on the
 * caller's thread, and the toast and overlay change are posted with runOnUiThread.
 */
package com.garrimex.wallpaper.liveWallpaper.ui.detailView

import android.app.WallpaperManager
import android.graphics.BitmapFactory
import android.view.View
import android.widget.Toast
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.WallpaperData
import com.garrimex.wallpaper.liveWallpaper.ui.utils.SessionManager
import java.io.IOException
import java.net.URL

class HomeWallpaperSetter(private val model: WallpaperData,private val activity: WallpaperDetailViewActivity) {

    fun run(){
        try {
            // The URL is the media_url value from SessionManager plus thumbnailUrl, and use closes
            // the stream after decoding.
            val bitmap =
                URL(SessionManager.get("media_url", "https://media-bucket.example/") + model.thumbnailUrl).openConnection().getInputStream().use(BitmapFactory::decodeStream)
            val manager = activity.wallpaperManager
            // A null crop hint uses the whole bitmap, true allows backup, and FLAG_SYSTEM leaves
            // the lock-screen wallpaper unchanged.
            manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM)

            activity.runOnUiThread {
                Toast.makeText(
                    activity,
                    "Successfully set wallpaper",
                    Toast.LENGTH_SHORT
                ).show()
                activity.binding.rlLoadingCont.visibility = View.GONE
            }
        } catch (e: IOException) {
            // Both a failed download and a failing setBitmap land here, so the overlay is hidden
            // on either path.
            System.out.println(e)
            activity.runOnUiThread {
                Toast.makeText(
                    activity,
                    "system error occurred. Please try again later.",
                    Toast.LENGTH_SHORT
                ).show()
                activity.binding.rlLoadingCont.visibility = View.GONE
            }
        }
    }
}
