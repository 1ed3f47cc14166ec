@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class LockWallpaperCoroutine(
    @Suppress(
        "PropertyName"
    ) @JvmField var `$model`: WallpaperData,
    @Suppress(
        "PropertyName"
    ) @JvmField var `$activity`: WallpaperDetailViewActivity,
    completion: Continuation<LockWallpaperCoroutine>?
) :
    SuspendLambda(2, completion as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    @JvmField var label = 0

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        // Only label 0 runs the body; the block has no suspension point, so any resume after
        // invoke is an error.
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            // Runs on the calling dispatcher; the network read and decode block, so it must not be
            // the main thread.
            val inputStream: InputStream =
                URL(SessionManager.get("media_url", "https://wallpaper-assets.example/") + `$model`.thumbncailUrl).openConnection()
                    .getInputStream()
            val bitmap = inputStream.use(BitmapFactory::decodeStream)
            val wallpaperManager: WallpaperManager = `$activity`.wallpaperManager
            // FLAG_LOCK sets only the lock screen; the null crop hint uses the whole bitmap.
            wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)
            // Toast and view changes must run on the main thread, so both outcomes post back
            // through runOnUiThread.
            `$activity`.runOnUiThread(Runnable {
                Toast.makeText(`$activity`, "Successfully set wallpaper", Toast.LENGTH_SHORT).show()
                `$activity`.binding.rlLoadingCont.visibility = View.GONE
            })
        } catch (e: IOException) {
            println(e)
            `$activity`.runOnUiThread(Runnable {
                Toast.makeText(
                    `$activity`,
                    "system error occurred. Please try again later.",
                    Toast.LENGTH_SHORT
                ).show()
                `$activity`.binding.rlLoadingCont.visibility = View.GONE
            })
        }
        return Unit
    }

    /**
     * Each invoke builds a fresh instance with label 0, capturing the same model and activity.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return LockWallpaperCoroutine(`$model`, `$activity`, completion as Continuation<LockWallpaperCoroutine>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as LockWallpaperCoroutine).invokeSuspend(Result.success(Unit))
}
