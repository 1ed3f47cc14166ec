/*
 * Robolectric tests of FirstActivity's home menu. Each test sets base_url in SessionManager before
 * building the activity, usually through TestBackend.point, so the activity's first requests go to
 * that server. idleUntil then turns the main looper until the view model's LiveData reach SUCCESS
 * or ERROR. Only after that are the loading overlay, the category names, the toasts and the
 * started intents checked. SessionManager and the Firebase Remote Config instance live for the
 * whole process, so the @After hook puts is_maintenance back to false for later tests.
 */
package com.garrimex.wallpaper.liveWallpaper

import android.view.View
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.WallpaperData
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.Wallpapers
import com.garrimex.wallpaper.liveWallpaper.ui.detailView.WallpaperDetailViewActivity
import com.garrimex.wallpaper.liveWallpaper.ui.firstActivity.FirstActivity
import com.garrimex.wallpaper.liveWallpaper.ui.utils.SessionManager
import com.garrimex.wallpaper.liveWallpaper.ui.utils.Status
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class HomeMenuTest {

    /**
     * Runs after every test. Without it, the true value set by maintenanceImageFollowsRemoteConfig
     * would stay in the shared Remote Config instance and carry into later tests.
     */
    @After
    fun resetRemoteConfig() = FirebaseRemoteConfig.getInstance().setValueForTest("is_maintenance", "false")

    /**
     * setup() drives create, start and resume, so the activity's requests are already sent when
     * this returns. Their answers only land once the main looper is turned.
     */
    private fun firstActivity(): FirstActivity = Robolectric.buildActivity(FirstActivity::class.java).setup().get()

    /**
     * The loading overlay must be gone and the categories listed in the server's order once the
     * category request succeeds.
     */
    @Test
    fun categoriesLoadBehindTheOverlay() {
        TestBackend.point()
        val activity = firstActivity()
        // Retrofit answers on another thread and posts back to the main looper, so the test polls
        // instead of asserting right away.
        idleUntil { activity.viewModel.category().value?.status == Status.SUCCESS }
        assertEquals(View.GONE, activity.binding.rlLoadingCont.visibility)
        // The expected list is the server's category order mapped to names, so any re-sorting in
        // the activity would fail the test.
        assertEquals(listOf("Nature", "Live", "Abstract", "Cars", "Animals"), activity.list.map { it.name })
    }

    @Test
    fun unreachableBackendHidesTheOverlayAndMostListsShowNoWallpaper() {
        // Port 1 on loopback normally refuses connections, so every request fails fast and both
        // LiveData end in ERROR instead of hanging.
        SessionManager.put("base_url", "http://127.0.0.1:1/")
        val activity = firstActivity()
        idleUntil { activity.viewModel.getMostViewsWallpapers().value?.status == Status.ERROR }
        idleUntil { activity.viewModel.category().value?.status == Status.ERROR }
        assertEquals(View.GONE, activity.binding.rlLoadingCont.visibility)
        assertTrue(activity.list.isEmpty())

        // The most-viewed LiveData holds ERROR with no list, so the click can only show the toast.
        // No detail screen may start.
        activity.binding.tvMostViewed.performClick()
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("No wallpaper found!", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        // Appending missing/ puts every request under a path the server does not serve, and the
        // HTTP 404 is expected to reach the resource's code field.
        SessionManager.put("base_url", TestBackend.server.url() + "missing/")
        val notFound = firstActivity()
        idleUntil { notFound.viewModel.category().value?.status == Status.ERROR }
        assertEquals(404, notFound.viewModel.category().value?.code)
        assertEquals(View.GONE, notFound.binding.rlLoadingCont.visibility)
    }

    /**
     * A server that answers 204 to everything must give two SUCCESS results with empty lists, not
     * errors.
     */
    @Test
    fun emptyAnswersGiveEmptyMostListsAndNoWallpaperFound() {
        // Port 0 lets the OS pick a free port, and a backlog of 0 takes the system default. The
        // handler answers every path with 204, and the -1 length means no body.
        val empty = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        empty.createContext("/") { it.sendResponseHeaders(204, -1); it.close() }
        empty.start()
        SessionManager.put("base_url", "http://127.0.0.1:${empty.address.port}/")
        val activity = firstActivity()
        val lists = listOf(activity.viewModel.getMostViewsWallpapers(), activity.viewModel.getMostDownloadedWallpapers())
        // Both lists are polled together because their requests finish in any order.
        idleUntil { lists.all { it.value?.status == Status.SUCCESS } }
        // An empty body has to arrive as SUCCESS with an empty list. A null data field would fail
        // here on the non-null assertion.
        assertTrue(lists.all { it.value!!.data!!.list.isEmpty() })
        activity.binding.tvMostDownloaded.performClick()
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("No wallpaper found!", ShadowToast.getTextOfLatestToast())
        empty.stop(0)
    }

    /**
     * Each "most" button opens the detail screen with its wallpapers sorted by that button's
     * count, highest first.
     */
    @Test
    fun mostDownloadedAndMostViewedOpenTheDetailWithTheBackendsOrder() {
        TestBackend.point()
        val activity = firstActivity()
        idleUntil {
            activity.viewModel.getMostDownloadedWallpapers().value?.status == Status.SUCCESS &&
                activity.viewModel.getMostViewsWallpapers().value?.status == Status.SUCCESS
        }
        // Each pair ties a button to the count its list is expected to be sorted by. The lambda
        // turns that count into an Int for comparison.
        for ((button, count) in listOf(
            activity.binding.tvMostDownloaded to { w: WallpaperData -> w.downloads.toInt() },
            activity.binding.tvMostViewed to { w: WallpaperData -> w.views.toInt() },
        )) {
            button.performClick()
            // The overlay is hidden once the click's work ends, which is when the started intent
            // can be read.
            idleUntil { activity.binding.rlLoadingCont.visibility == View.GONE }
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(WallpaperDetailViewActivity::class.java.name, started.component!!.className)
            // Only entries with itemType 998 are cast to WallpaperData, so the filter must come
            // before the map.
            val counts = started.getParcelableExtra<Wallpapers>("wallpaper")!!.list
                .filter { it.itemType == 998 }.map { count(it.data as WallpaperData) }
            assertTrue(counts.isNotEmpty())
            // A list equal to its descending sort is non-increasing: [9, 7, 7, 2] passes, while
            // [7, 9] does not.
            assertEquals(counts.sortedDescending(), counts)
        }
    }

    /**
     * The maintenance image is read when the activity is created, so each assertion builds a new
     * activity after the value is set.
     */
    @Test
    fun maintenanceImageFollowsRemoteConfig() {
        TestBackend.point()
        assertEquals(View.GONE, firstActivity().binding.ivServerMaintenance.visibility)
        FirebaseRemoteConfig.getInstance().setValueForTest("is_maintenance", "true")
        assertEquals(View.VISIBLE, firstActivity().binding.ivServerMaintenance.visibility)
    }
}
