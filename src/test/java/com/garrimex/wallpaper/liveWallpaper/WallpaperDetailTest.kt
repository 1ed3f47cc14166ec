/*
 * Tests the wallpaper detail screen, opened with the intent a tap on a Nature grid item builds. It
 * checks that the pager and thumbnail strip stay in step and load later pages, and that views and
 * downloads are counted on the server. The set-as-wallpaper sheet, share, the ad-gated download,
 * the remove-ads purchase and the preview dialog are covered too. Counts are compared against
 * values read earlier in the same test, since the server keeps them across tests. The @After hook
 * resets the static ad flags the tests change.
 */
package com.garrimex.wallpaper.liveWallpaper

import android.app.WallpaperManager
import android.content.ContentUris
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.garrimex.wallpaper.liveWallpaper.base.AppController
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.WallpaperData
import com.garrimex.wallpaper.liveWallpaper.helper.AdsManager
import com.garrimex.wallpaper.liveWallpaper.helper.billing.BillingWrapper
import com.garrimex.wallpaper.liveWallpaper.ui.detailView.DetailImageAdapter
import com.garrimex.wallpaper.liveWallpaper.ui.detailView.WallpaperDetailViewActivity
import com.garrimex.wallpaper.liveWallpaper.ui.fragments.bottomSheet.FragmentSetAsWallpaper
import com.garrimex.wallpaper.liveWallpaper.ui.utils.SessionManager
import com.google.android.gms.ads.AdsStandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WallpaperDetailTest {

    /**
     * AdsStandIn.fill, AdsManager.showAd and AppController.isShowingAd are static, so they are
     * reset after every test to keep later tests from seeing a filled or showing ad.
     */
    @After
    fun reset() {
        AdsStandIn.fill = false
        AdsManager.showAd = false
        AppController.isShowingAd = false
    }

    /**
     * The pager and strip open on the tapped item and follow each other, and each page load is
     * asked for only once.
     */
    @Test
    fun pagerAndStripOpenOnTheTapStayInStepAndLoadTheNextPage() {
        val v2 = nature("wp-nature-02").views.toInt()
        val v4 = nature("wp-nature-04").views.toInt()
        // Opens on index 1, which is wp-nature-02, whose view count is expected to rise by one.
        val a = openDetail(1)
        val pager = a.binding.viewPager
        assertEquals(1, pager.currentItem)
        assertTrue(1 in strip(a))
        // Showing the first page counts one view for it on the server.
        idleUntil { nature("wp-nature-02").views.toInt() == v2 + 1 }
        // the pager page and the strip row show the served image
        idleUntil {
            frame()
            listOf(pager.findViewById<ImageView>(R.id.iv_wallpaper), a.binding.rvWallpaper.findViewHolderForAdapterPosition(1)!!
                .itemView.findViewById<ImageView>(R.id.iv_wallpaper)).all { it.drawable is BitmapDrawable }
        }

        // Tapping strip row 3 moves the pager to 3 and counts a view for wp-nature-04.
        a.binding.rvWallpaper.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(3, pager.currentItem)
        idleUntil { nature("wp-nature-04").views.toInt() == v4 + 1 }

        // Index 9 is the last of page 1's ten items, so the strip follows and page 2 is loaded,
        // which gives 20 items.
        pager.currentItem = 9
        frame()
        assertTrue(9 in strip(a))
        idleUntil { a.binding.rvWallpaper.adapter!!.itemCount == 20 }
        frame()
        // The pager's data holds ids 01 to 20 in order, with no duplicates.
        assertEquals((1..20).map { "wp-nature-%02d".format(it) }, (pager.adapter as DetailImageAdapter).data.map { it.id })
        assertEquals(View.GONE, a.binding.shimmerLayout.visibility)

        // the strip reaches its end twice before page 3 arrives: page 3 is asked for once
        val rv = a.binding.rvWallpaper
        // Scrolling to the end, back 200 px, and to the end again hits the end twice before page 3
        // arrives.
        rv.scrollBy(100_000, 0)
        rv.scrollBy(-200, 0)
        rv.scrollBy(100_000, 0)
        idleUntil { rv.adapter!!.itemCount >= 25 }
        // The extra frames give a duplicate page 3 request time to land. One request adds 5 items
        // for 25 in all, while a second would give 30.
        repeat(20) { frame(); Thread.sleep(10) }
        assertEquals((1..25).map { "wp-nature-%02d".format(it) }, (pager.adapter as DetailImageAdapter).data.map { it.id })
    }

    /**
     * Home, lock and both each set the served 64 px image on the right targets. An unreachable
     * media host ends in the error toast and leaves the wallpapers as they were.
     */
    @Test
    fun setWallpaperHomeLockAndBothSetTheServedImageAndAnUnreachableHostEndsInTheErrorToast() {
        val d3 = nature("wp-nature-03").downloads.toInt()
        val a = openDetail(2)
        // The shadow WallpaperManager keeps the bitmap set for each flag, so each target can be
        // checked on its own.
        val wm = shadowOf(WallpaperManager.getInstance(a))
        // Clicks set on item 2, wp-nature-03, picks the given option in the bottom sheet, and
        // waits for the given toast with the overlay hidden.
        fun set(option: Int, toast: String) {
            ShadowToast.reset()
            a.binding.viewPager.currentItem = 2
            a.binding.btnSetWallpaper.performClick()
            assertEquals(View.VISIBLE, a.binding.rlLoadingCont.visibility)
            // the wallpaper is the one shown at the click, even when the pager moves during the ad
            a.binding.viewPager.currentItem = 5
            // The sheet appears only after the ad step, and the overlay is hidden by then.
            idleUntil { sheet(a) != null }
            assertEquals(View.GONE, a.binding.rlLoadingCont.visibility)
            sheet(a)!!.requireView().findViewById<View>(option).performClick()
            assertEquals(View.VISIBLE, a.binding.rlLoadingCont.visibility)
            assertEquals("Applying Wallpaper! Please wait...", a.binding.txtLoading.text.toString())
            idleUntil { ShadowToast.getTextOfLatestToast() == toast && a.binding.rlLoadingCont.visibility == View.GONE }
        }
        set(R.id.ll_home, "Successfully set wallpaper")
        val home = wm.getBitmap(WallpaperManager.FLAG_SYSTEM)!!
        assertEquals(listOf(64, 64), listOf(home.width, home.height))
        // Setting only the home screen leaves the lock screen without a bitmap.
        assertNull(wm.getBitmap(WallpaperManager.FLAG_LOCK))
        set(R.id.ll_lock, "Successfully set wallpaper")
        val lock = wm.getBitmap(WallpaperManager.FLAG_LOCK)!!
        assertEquals(listOf(64, 64), listOf(lock.width, lock.height))
        // Setting the lock screen keeps the same home bitmap object.
        assertSame(home, wm.getBitmap(WallpaperManager.FLAG_SYSTEM))
        set(R.id.ll_both, "Successfully set wallpaper")
        val both = wm.getBitmap(WallpaperManager.FLAG_SYSTEM)
        // Both sets one new bitmap for both flags.
        assertTrue(both !== home && both !== lock)
        assertSame(both, wm.getBitmap(WallpaperManager.FLAG_LOCK))

        // Port 1 on loopback refuses connections, so the image fetch fails.
        SessionManager.put("media_url", "http://127.0.0.1:1/")
        set(R.id.ll_home, "system error occurred. Please try again later.")
        assertSame(both, wm.getBitmap(WallpaperManager.FLAG_SYSTEM))
        // All four set attempts are counted on wp-nature-03, the failed one included, even though
        // the pager had moved to 5 each time.
        idleUntil { nature("wp-nature-03").downloads.toInt() == d3 + 4 }
    }

    /**
     * Share writes the served image to a file and sends it through the FileProvider. A failed
     * fetch shows the error toast and sends nothing.
     */
    @Test
    fun shareWritesTheServedImageAndSendsItThroughTheFileProviderAndAFailedFetchEndsInTheErrorToast() {
        val a = openDetail(0)
        a.binding.btnShare.performClick()
        assertEquals(View.VISIBLE, a.binding.rlLoadingCont.visibility)
        // Moves simulated time forward before polling for the started intent.
        idleFor(500)
        idleUntil { shadowOf(a).peekNextStartedActivity() != null && a.binding.rlLoadingCont.visibility == View.GONE }
        val send = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The stream URI is a content URI whose authority is this FileProvider's.
        assertEquals(listOf("content", "com.garrimex.hd.liveWallpaper.wallcraft"), listOf(uri.scheme, uri.authority))
        // The shared file lives at media/share_image.png under filesDir, and its width of 64
        // matches the served image.
        val png = File(a.filesDir, "media/share_image.png")
        assertEquals(64, BitmapFactory.decodeFile(png.path).width)

        SessionManager.put("media_url", "http://127.0.0.1:1/")
        a.binding.btnShare.performClick()
        idleFor(500)
        idleUntil { a.binding.rlLoadingCont.visibility == View.GONE }
        assertEquals("system error occurred. Please try again later.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(a).nextStartedActivity)
    }

    /**
     * onBackPressed is deprecated, hence the suppression.
     */
    @Suppress("DEPRECATION")
    @Test
    fun downloadWithoutAdFillEndsInTheToastAndBackWaitsForTheAd() {
        val d5 = nature("wp-nature-05").downloads.toInt()
        val a = openDetail(4)
        // The download button first opens a dialog, and its OK button starts loading the rewarded
        // ad.
        a.binding.btnDownload.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btnOK).performClick()
        assertFalse(dialog.isShowing)
        assertEquals("Loading Please wait.\nAd is loading...", a.binding.txtLoading.text.toString())
        // Back while the ad is loading must not finish the activity.
        a.onBackPressed()
        assertFalse(a.isFinishing)
        idleUntil { ShadowToast.getTextOfLatestToast() == "Load was no loaded. Please try again" }
        assertEquals(View.GONE, a.binding.rlLoadingCont.visibility)
        // The download is counted on the server even though no ad was shown.
        idleUntil { nature("wp-nature-05").downloads.toInt() == d5 + 1 }
        a.onBackPressed()
        // Once loading is over, back finishes the screen.
        assertTrue(a.isFinishing)
    }

    /**
     * With a filled ad the reward runs the download, which writes the served bytes into a finished
     * MediaStore image row.
     */
    @Test
    fun rewardRunsTheDownloadHandlerWhichSavesTheServedImage() {
        val a = openDetail(0)
        // Robolectric's FakeMediaProvider takes the insert (rows from 1); its file descriptors need a
        // JDK module opening the host lacks, so the shadow resolver takes the output stream.
        val saved = ByteArrayOutputStream()
        val row = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)
        // Everything the app writes to row 1 lands in this buffer instead of a file descriptor.
        shadowOf(a.contentResolver).registerOutputStream(row, saved)
        // With fill on, the ad loads and grants the reward.
        AdsStandIn.fill = true
        a.binding.btnDownload.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOK).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "Successfully downloaded" }
        assertTrue(ShadowToast.showedToast("You get Rewarded successfully. Now image is downloading"))
        assertEquals(View.GONE, a.binding.rlLoadingCont.visibility)
        // The saved bytes equal the first Nature image as the server sends it.
        assertArrayEquals(javaClass.getResource("/backend/media/w01.jpg")!!.readBytes(), saved.toByteArray())
        a.contentResolver.query(row, arrayOf("relative_path", "mime_type", "is_pending"), null, null, null)!!.use { c ->
            assertTrue(c.moveToFirst())
            // The row sits under Pictures/<app name> as image/jpeg, and is_pending 0 shows the
            // write was completed.
            assertEquals(listOf("Pictures/" + a.getString(R.string.app_name), "image/jpeg", "0"), (0..2).map { c.getString(it) })
        }
    }

    /**
     * Try does nothing beyond closing the dialog when no product details are loaded. A purchase
     * stores the flag, and the next remote-config update removes the banner.
     */
    @Test
    fun tryIsSkippedWithoutProductDetailsAndAPurchaseRemovesTheAds() {
        AdsStandIn.fill = true
        val a = openDetail(0)
        // With fill on, the banner container holds one ad view.
        assertEquals(1, a.binding.rlAdCont.childCount)
        a.binding.btnDownload.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        ShadowToast.reset()
        dialog.findViewById<View>(R.id.btnTry).performClick()
        frame()
        assertFalse(dialog.isShowing)
        // No toast was shown, which confirms the purchase flow was skipped.
        assertEquals(0, ShadowToast.shownToastCount())

        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        // A purchased, already acknowledged remove_ad purchase built from raw JSON.
        val purchase = Purchase("""{"productId":"remove_ad","purchaseState":0,"purchaseToken":"t","acknowledged":true}""", "s")
        // Calls the billing listener directly, as the billing client would after a purchase.
        BillingWrapper.getInstance().onPurchasesUpdated(ok, mutableListOf(purchase))
        assertTrue(SessionManager.getBool("is_ad_purchased", false))
        assertEquals("Product purchase successfully", ShadowToast.getTextOfLatestToast())
        // A Remote Config update for banner_ad_hide makes the screen check the stored purchase
        // flag again and drop the banner.
        FirebaseRemoteConfig.getInstance().notifyUpdateForTest(setOf("banner_ad_hide"))
        frame()
        assertEquals(0, a.binding.rlAdCont.childCount)
    }

    /**
     * The preview dialog fills the display with the served image and its back button closes it.
     * Without wallpapers, preview only shows a toast.
     */
    @Test
    fun previewFillsTheDisplayWithTheServedImageAndBackClosesItAndNeedsALoadedImage() {
        val a = openDetail(0)
        a.binding.btnPreview.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val image = dialog.findViewById<ImageView>(R.id.iv_splash)
        // The preview image is sized to the full display width and height.
        assertEquals(a.resources.displayMetrics.widthPixels, image.layoutParams.width)
        assertEquals(a.resources.displayMetrics.heightPixels, image.layoutParams.height)
        idleUntil { image.drawable is BitmapDrawable }
        dialog.findViewById<View>(R.id.iv_back).performClick()
        assertFalse(dialog.isShowing)

        // opened with no wallpapers: no preview
        Robolectric.buildActivity(WallpaperDetailViewActivity::class.java).setup().get().binding.btnPreview.performClick()
        assertEquals("Image not loaded please try again later.", ShadowToast.getTextOfLatestToast())
        // No new dialog was opened, because the latest one is still the closed preview.
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }

    /** The detail screen opened by a grid tap on the [tap]-th Nature wallpaper of page 1. */
    private fun openDetail(tap: Int): WallpaperDetailViewActivity {
        // Page 1 of the Nature category as the grid builds it, ads included.
        val wallpapers = gridPage("cat-nature")
        // tap counts only items with itemType 998, so openDetail(1) is the second wallpaper
        // whatever other rows lie between.
        val model = wallpapers.list.filter { it.itemType == 998 }[tap].data as WallpaperData
        val intent = gridTapIntent(WallpaperDetailViewActivity::class.java, model, wallpapers)
        // The extra frame lets the pager and strip lay out before the test reads them.
        return Robolectric.buildActivity(WallpaperDetailViewActivity::class.java, intent).setup().get().also { frame() }
    }

    /**
     * One frame here is 100 ms of simulated looper time.
     */
    private fun frame() = idleFor(100)

    /**
     * Adapter positions of the strip rows currently on screen, used to check that a position has
     * scrolled into view.
     */
    private fun strip(a: WallpaperDetailViewActivity): IntRange {
        val lm = a.binding.rvWallpaper.layoutManager as LinearLayoutManager
        return lm.findFirstVisibleItemPosition()..lm.findLastVisibleItemPosition()
    }

    /**
     * The set-as-wallpaper bottom sheet if it is attached, otherwise null.
     */
    private fun sheet(a: WallpaperDetailViewActivity) =
        a.supportFragmentManager.fragments.filterIsInstance<FragmentSetAsWallpaper>().firstOrNull()

    /**
     * The wallpaper's current counts from page 1 of the Nature category on the server.
     */
    private fun nature(id: String) = backendWallpaper("cat-nature", id)
}
