package com.garrimex.wallpaper.liveWallpaper

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import backend.WallpaperBackend
import com.garrimex.wallpaper.liveWallpaper.api.APIClient
import com.garrimex.wallpaper.liveWallpaper.api.APIInterface
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.WallpaperData
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.Wallpapers
import com.garrimex.wallpaper.liveWallpaper.data.repository.HomeRepository
import com.garrimex.wallpaper.liveWallpaper.ui.firstActivity.FirstActivity
import com.garrimex.wallpaper.liveWallpaper.ui.utils.SessionManager
import com.garrimex.wallpaper.liveWallpaper.ui.utils.Status
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** One backend stand-in per test JVM; each test points the freshly created app (backend and media) at it. */
object TestBackend {
    /**
     * Port 0 picks a free port. The lazy start happens on first use, and the server is kept for
     * the whole JVM.
     */
    val server: WallpaperBackend by lazy { WallpaperBackend.start(0) }

    /**
     * Call this before building anything that reads base_url or media_url.
     */
    fun point() {
        SessionManager.put("base_url", server.url())
        SessionManager.put("media_url", server.url())
    }
}

/** Runs the main looper until [done] holds: Retrofit answers on OkHttp's thread and posts back. */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        // Fails instead of hanging when the condition never holds.
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        // The short real sleep gives the network thread time to post its answer.
        Thread.sleep(10)
    }
}

/**
 * Advances the main looper's clock by ms and runs tasks falling due, with no real waiting.
 */
fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** FirstActivity as SplashActivity opens it, with the backend stand-in serving. */
fun openFirst(): ActivityController<FirstActivity> =
    Robolectric.buildActivity(FirstActivity::class.java).also { TestBackend.point() }.setup()

/** "All categories" on FirstActivity, once its categories are in (the interstitial fails): the Intent it starts. */
fun allCategoriesIntent(): Intent {
    val first = openFirst().get()
    idleUntil { first.list.isNotEmpty() }
    first.findViewById<View>(R.id.tv_all_cat).performClick()
    // peek leaves the intent in place for nextStartedActivity to take.
    idleUntil { shadowOf(first).peekNextStartedActivity() != null }
    return shadowOf(first).nextStartedActivity
}

fun openMain(intent: Intent = allCategoriesIntent()): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java, intent).setup()

private fun backendApi(): APIInterface {
    TestBackend.point()
    // The client is built after point, so it takes the server's base URL.
    return APIClient.getClient(RuntimeEnvironment.getApplication())!!.create(APIInterface::class.java)
}

/** Page 1 of [categoryId] as HomeRepository builds it for the grid. */
fun gridPage(categoryId: String): Wallpapers {
    val repo = HomeRepository(backendApi())
    // The result arrives through LiveData on the main looper, hence the polling.
    repo.getPaginatedWallpapers(categoryId, 1)
    idleUntil { repo.wallpaperList.value?.status == Status.SUCCESS }
    return repo.wallpaperList.value!!.data!!
}

/** The Intent HomeFragment.showFullScreenWallpaper builds for a tap on [model] among [wallpapers]. */
fun gridTapIntent(target: Class<out Activity>, model: WallpaperData, wallpapers: Wallpapers): Intent =
    Intent(RuntimeEnvironment.getApplication(), target).putExtras(Bundle().apply {
        putString("id", model.id)
        putString("categoryId", model.categoryId)
        putString("url", model.wallpaperUrl)
        // Keys and types mirror HomeFragment.showFullScreenWallpaper, so a change there must be
        // made here too.
        putParcelable("wallpaper", wallpapers)
    })

/** A first-page wallpaper of [categoryId] as the backend stand-in holds it now, counts included. */
fun backendWallpaper(categoryId: String, id: String): WallpaperData =
    backendApi().getWallpapers(categoryId, 1).execute().body()!!.data.first { it.id == id }
