/*
 * Downloads the model's image, decodes it to a bitmap and installs it as the device wallpaper,
 * then toasts the outcome and hides the loading overlay. The network and wallpaper work runs on
 * the calling thread, and only the UI updates are posted to the main thread.
 */
package com.garrimex.wallpaper.liveWallpaper.ui.detailView

import android.graphics.BitmapFactory
import android.view.View
import android.widget.Toast
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.WallpaperData
import com.garrimex.wallpaper.liveWallpaper.ui.utils.SessionManager
import java.io.IOException
import java.net.URL

class BothWallpaperSetter(private val model: WallpaperData,private val activity: WallpaperDetailViewActivity) {

    fun run(){
        try {
            // The address is the SessionManager value for media_url followed by thumbnailUrl, and
            // use closes the stream once decodeStream returns.
            val bitmap =
                URL(SessionManager.get("media_url", "https://media-bucket.example/") + model.thumbnailUrl).openConnection().getInputStream().use(BitmapFactory::decodeStream)
            val manager = activity.wallpaperManager
            // The one-argument setBitmap sets the home wallpaper, and also the lock screen on
            // devices that keep a separate one.
            manager.setBitmap(bitmap)
            activity.runOnUiThread {
                Toast.makeText(
                    activity,
                    "Successfully set wallpaper",
                    Toast.LENGTH_SHORT
                ).show()
                activity.binding.rlLoadingCont.visibility = View.GONE
            }
        } catch (e: IOException) {
            // Only IOException is handled here, and other exceptions reach the caller.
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
