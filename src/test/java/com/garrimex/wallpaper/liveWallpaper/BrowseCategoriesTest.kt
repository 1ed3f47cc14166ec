package com.garrimex.wallpaper.liveWallpaper

import android.app.NotificationManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.garrimex.wallpaper.liveWallpaper.api.APIClient
import com.garrimex.wallpaper.liveWallpaper.api.APIInterface
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.Wallpapers
import com.garrimex.wallpaper.liveWallpaper.data.repository.HomeRepository
import com.garrimex.wallpaper.liveWallpaper.services.FCMServices
import com.garrimex.wallpaper.liveWallpaper.ui.detailView.WallpaperDetailViewActivity
import com.garrimex.wallpaper.liveWallpaper.ui.detailView.live.LiveWallpaperActivity
import com.garrimex.wallpaper.liveWallpaper.ui.fragments.home.HomeFragment
import com.garrimex.wallpaper.liveWallpaper.ui.fragments.home.HomeViewModel
import com.garrimex.wallpaper.liveWallpaper.ui.utils.SessionManager
import com.garrimex.wallpaper.liveWallpaper.ui.utils.Status
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowseCategoriesTest {

    private fun main(intent: Intent = allCategoriesIntent()) = openMain(intent).get()

    private fun tab(main: MainActivity, categoryId: String) = main.supportFragmentManager.fragments
        .filterIsInstance<HomeFragment>().first { it.requireArguments().getString(HomeFragment.ARG_CATEGORY_ID) == categoryId }

    /** Idles (frames included) until the grid holds [n] rows. */
    private fun rows(f: HomeFragment, n: Int) = idleUntil {
        idleFor(20)
        f.binding.rvWallpaper.adapter!!.itemCount == n
    }

    @Test
    fun mainActivityShowsOneTabPerCategoryWithDrawerToggleAndBanner() {
        val main = main()
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = main.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Nature", "Live", "Abstract", "Cars", "Animals"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(main.getString(R.string.nav_open), main.findViewById<Toolbar>(R.id.toolbar).navigationContentDescription)
        assertEquals(0, main.findViewById<android.view.ViewGroup>(R.id.fl_ad_cont).childCount)
    }

    @Test
    fun tabShowsTwoColumnGridWithAdRowAfterSixAndHidesShimmerOnSuccessAndError() {
        val intent = allCategoriesIntent()
        SessionManager.put("base_url", "http://127.0.0.1:1/")
        val broken = tab(main(intent), "cat-nature")
        idleUntil { broken.binding.shimmerLayout.visibility == View.GONE }
        assertEquals(0, broken.binding.rvWallpaper.adapter!!.itemCount)
        assertEquals(View.GONE, broken.binding.pbLoading.visibility)

        TestBackend.point()
        val f = tab(main(intent), "cat-nature")
        rows(f, 11)
        val rv = f.binding.rvWallpaper
        assertEquals(List(6) { 998 } + 999 + List(4) { 998 }, (0 until 11).map { rv.adapter!!.getItemViewType(it) })
        val grid = rv.layoutManager as GridLayoutManager
        assertEquals(listOf(2, 1, 2), listOf(grid.spanCount, grid.spanSizeLookup.getSpanSize(0), grid.spanSizeLookup.getSpanSize(6)))
        assertEquals(View.GONE, f.binding.shimmerLayout.visibility)
        // the wallpaper rows show the served thumbnail
        idleUntil { idleFor(20); rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.iv_wallpaper).drawable is BitmapDrawable }
    }

    @Test
    fun scrollingToTheEndLoadsNextPagesUntilTheLast() {
        val f = tab(main(), "cat-nature")
        val rv = f.binding.rvWallpaper
        val toEnd = { rv.scrollToPosition(rv.adapter!!.itemCount - 1) }
        rows(f, 11)
        toEnd()
        rows(f, 22)
        assertEquals(999, rv.adapter!!.getItemViewType(17))
        toEnd()
        rows(f, 27)
        val last = ViewModelProvider(f)[HomeViewModel::class.java].wallpapersList().value
        toEnd()
        repeat(20) { idleFor(20); Thread.sleep(10) }
        assertSame(last, ViewModelProvider(f)[HomeViewModel::class.java].wallpapersList().value)
        assertEquals(27, rv.adapter!!.itemCount)
    }

    @Test
    fun aFailedPageKeepsTheLoadedPagesAndTheNextPageIsAppended() {
        TestBackend.point()
        val repo = HomeRepository(APIClient.getClient(RuntimeEnvironment.getApplication())!!.create(APIInterface::class.java))
        fun load(categoryId: String, page: Int, status: Status): Int {
            val old = repo.wallpaperList.value
            repo.getPaginatedWallpapers(categoryId, page)
            idleUntil { repo.wallpaperList.value.let { it !== old && it?.status == status } }
            return repo.wallpaperList.value!!.data!!.list.size
        }
        assertEquals(11, load("cat-nature", 1, Status.SUCCESS))
        assertEquals(11, load("no-such-category", 2, Status.ERROR))
        assertEquals(22, load("cat-nature", 2, Status.SUCCESS))
    }

    @Test
    fun resumeOpensTheTabOfTheSavedCategory() {
        val intent = allCategoriesIntent().putExtra("from", "resume")
        SessionManager.put("save.wallpaper.category", """{"data":[{"_id":"a","name":"Abstract Art"},{"_id":"n","name":"Nature"},{"_id":"t","name":"Art"}]}""")
        SessionManager.put("resume_category", "Art")
        // tabs: Explore, Abstract Art, Nature, Art
        assertEquals(3, main(intent).findViewById<ViewPager>(R.id.viewPager).currentItem)
    }

    @Test
    fun tappingAWallpaperOpensDetailOrLiveAfterTheInterstitial() {
        val main = main()
        val f = tab(main, "cat-nature")
        rows(f, 11)
        f.binding.rvWallpaper.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(View.VISIBLE, f.binding.rlLoadingCont.visibility)
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(WallpaperDetailViewActivity::class.java.name, detail.component!!.className)
        assertEquals(listOf("wp-nature-01", "cat-nature", "media/w01.jpg"), listOf("id", "categoryId", "url").map { detail.getStringExtra(it) })
        assertEquals(11, detail.getParcelableExtra("wallpaper", Wallpapers::class.java)!!.list.size)
        assertEquals(View.GONE, f.binding.rlLoadingCont.visibility)

        main.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        val live = tab(main, "cat-live")
        rows(live, 4)
        live.binding.rvWallpaper.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val video = shadowOf(main).nextStartedActivity
        assertEquals(LiveWallpaperActivity::class.java.name, video.component!!.className)
        assertEquals("wp-live-01", video.getStringExtra("id"))
    }

    @Test
    fun mainActivityOpensFromThePushNotificationWithoutExtras() {
        Robolectric.buildService(FCMServices::class.java, Intent()
            .putExtra("gcm.notification.title", "New").putExtra("gcm.notification.body", "Fresh wallpapers"))
            .create().startCommand(0, 1)
        val nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val intent = shadowOf(shadowOf(nm).getNotification(2023).contentIntent).savedIntent
        assertNull(intent.extras)
        val main = main(intent)
        assertEquals(0, main.findViewById<TabLayout>(R.id.tabs).tabCount)
        assertFalse(main.isFinishing)
    }
}
