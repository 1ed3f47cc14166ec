package com.garrimex.wallpaper.liveWallpaper

import android.os.Looper
import backend.WallpaperBackend
import com.garrimex.wallpaper.liveWallpaper.ui.utils.SessionManager
import org.robolectric.Shadows.shadowOf

/** One backend stand-in per test JVM; each test points the freshly created app at it. */
object TestBackend {
    val server: WallpaperBackend by lazy { WallpaperBackend.start(0) }

    fun point() = SessionManager.put("base_url", server.url())
}

/** Runs the main looper until [done] holds: Retrofit answers on OkHttp's thread and posts back. */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
