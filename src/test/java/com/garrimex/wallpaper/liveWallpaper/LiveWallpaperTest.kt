/*
 * Tests the live wallpaper path. It opens LiveWallpaperActivity with the intent a Live-tab tap
 * builds, then follows each video page's streaming or cached playback and the view and download
 * counts kept on the backend. It also covers ViewerViewModel paging, the set button choosing
 * between the two VideoWallpaperService classes, each engine's ExoPlayer lifecycle, and the Utils
 * video cache. The server keeps its counts across tests in the same JVM, so every count check
 * compares against a value read earlier in the same test.
 */
package com.garrimex.wallpaper.liveWallpaper

import android.app.WallpaperManager
import android.content.ComponentName
import android.media.MediaPlayer
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.Metadata
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.Pagination
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.WallpaperData
import com.garrimex.wallpaper.liveWallpaper.services.VideoWallpaperService
import com.garrimex.wallpaper.liveWallpaper.services.VideoWallpaperService2
import com.garrimex.wallpaper.liveWallpaper.ui.detailView.live.LiveWallpaperActivity
import com.garrimex.wallpaper.liveWallpaper.ui.detailView.live.LiveWallpaperAdapter
import com.garrimex.wallpaper.liveWallpaper.ui.utils.SessionManager
import com.garrimex.wallpaper.liveWallpaper.ui.utils.Status
import com.garrimex.wallpaper.liveWallpaper.ui.utils.Utils
import com.garrimex.wallpaper.liveWallpaper.ui.viewer.ViewerViewModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LiveWallpaperTest {
    /**
     * The application's cacheDir is where Utils keeps downloaded videos.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Relative media path: it is appended to the server URL for requests, and under /backend/ it
     * names the test resource the server serves.
     */
    private val video = "media/v01.mp4"

    /**
     * Fetches page 1 again on each call, so the counts include every increment made so far.
     */
    private fun counts(id: String) = backendWallpaper("cat-live", id)

    /** LiveWallpaperActivity opened by a tap on [id] in the Live tab. */
    private fun open(id: String, totalPages: Int = 1): LiveWallpaperActivity {
        // Page 1 of the Live category as HomeRepository builds it for the grid.
        val wallpapers = gridPage("cat-live")
        // The Live category has one page; a second page is pretended by its metadata.
        if (totalPages > 1) wallpapers.metadata = Metadata(Pagination(1, totalPages, 10))
        // first throws if the id is not on page 1, which fails the test early.
        val model = wallpapers.list.map { it.data as WallpaperData }.first { it.id == id }
        val intent = gridTapIntent(LiveWallpaperActivity::class.java, model, wallpapers)
        return Robolectric.buildActivity(LiveWallpaperActivity::class.java, intent).setup().get()
    }

    /**
     * The pager opens on the tapped video, streams it while it is not cached, and counts one view
     * for each page shown.
     */
    @Test
    fun pagerOpensOnTappedVideoStreamsItAndCountsEachPageShown() {
        TestBackend.point()
        // Baselines are read before opening, because the shared server already holds counts from
        // earlier tests.
        val before = listOf("wp-live-03", "wp-live-04").map { counts(it).views.toInt() }
        // A file stands where the video cache goes, so the pager cannot cache the video meanwhile.
        File(app.cacheDir, "videos").writeText("")
        val pager = open("wp-live-03").findViewById<ViewPager2>(R.id.viewpager)
        // wp-live-03 sits at index 2 of page 1, so the pager must open there.
        assertEquals(2, pager.currentItem)
        // ViewPager2 holds its pages in an internal RecyclerView as its first child, and that is
        // where the holder at position 2 is found.
        val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)
        val page = (holder as LiveWallpaperAdapter.ViewHolder).binding
        // Not cached: the URL is streamed.
        val url = TestBackend.server.url() + video
        // The cache cannot be created, so the player is handed the remote URL itself.
        assertEquals(url, shadowOf(page.playerView).videoPath)
        assertEquals(View.VISIBLE, page.thumbnailView.visibility)
        assertEquals(View.VISIBLE, page.loadingIndicator.visibility)
        // The platform prepares the video.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo())
        // Calls the listener the page registered on the player view, as a real prepare would. The
        // page then hides its thumbnail and spinner.
        shadowOf(page.playerView).onPreparedListener.onPrepared(MediaPlayer().apply { setDataSource(url); prepare() })
        assertEquals(View.GONE, page.thumbnailView.visibility)
        assertEquals(View.GONE, page.loadingIndicator.visibility)

        idleUntil { counts("wp-live-03").views.toInt() == before[0] + 1 }
        // Swiping to index 3 shows wp-live-04, whose view should be counted next.
        pager.currentItem = 3
        idleUntil { counts("wp-live-04").views.toInt() == before[1] + 1 }
        // The pause and extra idle give any duplicate request time to land, so the final check
        // would see a double count.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before.map { it + 1 }, listOf("wp-live-03", "wp-live-04").map { counts(it).views.toInt() })
    }

    @Test
    fun lastPageLoadsTheNextOnlyWhileOneRemains() {
        TestBackend.point()
        for (pages in 1..2) {
            val activity = open("wp-live-01", pages)
            activity.findViewById<ViewPager2>(R.id.viewpager).currentItem = 3
            val loaded = ViewModelProvider(activity)[ViewerViewModel::class.java].wallpapers()
            if (pages == 1) {
                shadowOf(Looper.getMainLooper()).idle()
                // No request was made, so the LiveData never received a value.
                assertNull(loaded.value)
            } else {
                idleUntil { loaded.value?.status == Status.SUCCESS }
                // The loaded result's pagination shows page 2 was the one asked for.
                assertEquals(2, loaded.value!!.data!!.metadata.pagination.currentPage)
            }
        }
    }

    @Test
    fun setStoresTheCachedUrlOpensPickerForTheInactiveServiceAndCountsDownload() {
        TestBackend.point()
        val before = counts("wp-live-02").downloads.toInt()
        val activity = open("wp-live-02")
        val url = TestBackend.server.url() + video
        // Waits until the pager has downloaded the opened video into the cache, so the service can
        // play the local file.
        idleUntil { Utils.getVideo(url, app) != null }
        val set = activity.findViewById<View>(R.id.btn_set_wallpaper)
        // Clicks set and returns the class name of the live wallpaper component in the started
        // picker intent, or null when nothing was started.
        fun picked(): String? {
            set.performClick()
            val intent = shadowOf(activity).nextStartedActivity ?: return null
            assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.action)
            return intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)!!.className
        }
        // With no live wallpaper active, the picker targets the first service.
        assertEquals(VideoWallpaperService::class.java.name, picked())
        // The session keeps the remote URL, not the cached path. The service resolves it to the
        // cached file, as the player check below shows.
        assertEquals(url, SessionManager.get("live_wallpaper_url", ""))
        // The picked service plays the file the pager cached.
        val engine = Robolectric.setupService(VideoWallpaperService::class.java).onCreateEngine()
        engine.onSurfaceCreated(engine.surfaceHolder)
        shadowOf(Looper.getMainLooper()).idle()
        // The player was given the cached file's absolute path, not the URL.
        assertEquals(Utils.getVideo(url, app)!!.absolutePath, player(engine)!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Releases this engine's player before the next part of the test.
        engine.onSurfaceDestroyed(engine.surfaceHolder)

        // The system makes the first service the active wallpaper.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT")
        // Once the first service is active, the picker must target the second one.
        WallpaperManager.getInstance(app).setWallpaperComponent(ComponentName(app, VideoWallpaperService::class.java))
        assertEquals(VideoWallpaperService2::class.java.name, picked())

        // No picker on the device.
        shadowOf(app).checkActivities(true)
        assertNull(picked())
        assertEquals("Failed to set live wallpaper", ShadowToast.getTextOfLatestToast())
        // All three clicks are counted, the failed one included, which gives before + 3.
        idleUntil { counts("wp-live-02").downloads.toInt() == before + 3 }

        // Opened without a list: nothing to set.
        val empty = Robolectric.buildActivity(LiveWallpaperActivity::class.java).setup().get()
        empty.findViewById<View>(R.id.btn_set_wallpaper).performClick()
        assertEquals("Image not loaded please try again later.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(empty).nextStartedActivity)
    }

    /**
     * Reads the engine's private player field by reflection. It is null after the engine releases
     * the player.
     */
    private fun player(engine: WallpaperService.Engine) =
        engine.javaClass.getDeclaredField("player").apply { isAccessible = true }.get(engine) as ExoPlayer?

    @Test
    fun enginesPlayStoredVideoLoopingPauseWhenHiddenAndReleaseOnSurfaceLoss() {
        // Each engine plays the stored video on a loop, pauses while hidden, and releases the
        // player when its surface goes away.
        TestBackend.point()
        val served = TestBackend.server.url() + video
        // Puts the served video into the cache, so the second service has a local file to play.
        Utils.downloadVideo(served, app)
        // A URL on the reserved .example domain is never downloaded here, so it has no cached
        // copy.
        val remote = "https://wallpaper-media.example/$video"
        // Each row gives the service, the URL stored in the session, and the URI its player is
        // expected to get. The first service plays the stored URL as it is, and the second plays
        // the cached file.
        for ((service, stored, played) in listOf(
            Triple(VideoWallpaperService::class.java, remote, remote),
            Triple(VideoWallpaperService2::class.java, served, Utils.getVideo(served, app)!!.absolutePath),
        )) {
            SessionManager.put("live_wallpaper_url", stored)
            val engine = Robolectric.setupService(service).onCreateEngine()
            engine.onSurfaceCreated(engine.surfaceHolder)
            shadowOf(Looper.getMainLooper()).idle()
            val player = player(engine)!!
            assertEquals(played, player.currentMediaItem!!.localConfiguration!!.uri.toString())
            // REPEAT_MODE_ALL makes the single video loop.
            assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)
            assertTrue(player.playWhenReady)
            // Hiding pauses the player through playWhenReady, and showing it again resumes.
            engine.onVisibilityChanged(false)
            assertEquals(false, player.playWhenReady)
            engine.onVisibilityChanged(true)
            assertTrue(player.playWhenReady)
            engine.onSurfaceDestroyed(engine.surfaceHolder)
            assertTrue(player.isReleased)
            // After release, the engine also drops its reference to the player.
            assertNull(player(engine))
        }
    }

    @Test
    fun downloadedVideoIsFoundInTheCacheAndAFailedOneIsNot() {
        TestBackend.point()
        val url = TestBackend.server.url() + video
        assertNull(Utils.getVideo(url, app))
        Utils.downloadVideo(url, app)
        // The bytes are compared with the resource the server sends for this path.
        val bytes = javaClass.getResourceAsStream("/backend/$video")!!.readBytes()
        assertArrayEquals(bytes, Utils.getVideo(url, app)!!.readBytes())

        // The server has no such file, so the download fails.
        val missing = TestBackend.server.url() + "media/none.mp4"
        Utils.downloadVideo(missing, app)
        assertNull(Utils.getVideo(missing, app))
        // Only the one good video is in the cache directory, so the failed download left no
        // partial file.
        assertEquals(1, Utils.getVideo(url, app)!!.parentFile!!.list()!!.size)
    }
}
