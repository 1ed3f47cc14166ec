package com.garrimex.wallpaper.liveWallpaper.ui.detailView

import android.app.WallpaperManager
import android.graphics.BitmapFactory
import android.view.View
import android.widget.Toast
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.WallpaperData
import com.garrimex.wallpaper.liveWallpaper.ui.utils.SessionManager
import java.io.IOException
import java.io.InputStream
import java.net.URL

class LockWallpaperSetter(private val model: WallpaperData, private val activity: WallpaperDetailViewActivity) {

    fun run() {
        try {
            // Runs on the calling dispatcher; the network read and decode block, so it must not be
            // the main thread.
            val inputStream: InputStream =
                URL(SessionManager.get("media_url", "https://wallpaper-assets.example/") + model.thumbnailUrl).openConnection()
                    .getInputStream()
            val bitmap = inputStream.use(BitmapFactory::decodeStream)
            val wallpaperManager: WallpaperManager = activity.wallpaperManager
            // FLAG_LOCK sets only the lock screen; the null crop hint uses the whole bitmap.
            wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)
            // Toast and view changes must run on the main thread, so both outcomes post back
            // through runOnUiThread.
            activity.runOnUiThread {
                Toast.makeText(activity, "Successfully set wallpaper", Toast.LENGTH_SHORT).show()
                activity.binding.rlLoadingCont.visibility = View.GONE
            }
        } catch (e: IOException) {
            println(e)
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
