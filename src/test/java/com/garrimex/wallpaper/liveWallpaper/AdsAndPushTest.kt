package com.garrimex.wallpaper.liveWallpaper

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.garrimex.wallpaper.liveWallpaper.base.AppController
import com.garrimex.wallpaper.liveWallpaper.services.FCMServices
import com.garrimex.wallpaper.liveWallpaper.ui.openAds.OpenAdsActivity
import com.garrimex.wallpaper.liveWallpaper.ui.utils.SessionManager
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdsStandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdsAndPushTest {

    @After
    fun reset() {
        AdsStandIn.fill = false
        FirebaseRemoteConfig.getInstance().setValueForTest("app_open_ad", "false")
        AppController.openAppAd = null
        AppController.isShowingAd = false
    }

    @Test
    fun loadedAdsFillBannersExitDialogAndInterstitialCloseNavigates() {
        AdsStandIn.fill = true
        val first = openFirst().get()
        idleUntil { first.list.isNotEmpty() }
        assertTrue(first.findViewById<ViewGroup>(R.id.ad_view).getChildAt(0) is AdView)
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.fl_ad).visibility)

        first.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<ViewGroup>(R.id.rl_ads_container).getChildAt(0) is TemplateView)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.fl_ad_cont).visibility)
        dialog.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(dialog.isShowing)

        first.findViewById<View>(R.id.tv_all_cat).performClick()
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.rl_loading_cont).visibility)
        idleFor(100)
        assertEquals(View.GONE, first.findViewById<View>(R.id.rl_loading_cont).visibility)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(first).nextStartedActivity).setup().get()
        idleFor(100)
        assertTrue(main.findViewById<ViewGroup>(R.id.fl_ad_cont).getChildAt(0) is AdView)
    }

    @Test
    fun failedAdsEmptyTheirSlotsAndNothingLoadsOncePurchased() {
        val main = openMain().get()
        idleFor(100)
        assertEquals(0, main.findViewById<ViewGroup>(R.id.fl_ad_cont).childCount)

        SessionManager.putBool("is_ad_purchased", true)
        AdsStandIn.fill = true
        val first = openFirst().get()
        idleFor(100)
        assertEquals(View.GONE, first.findViewById<View>(R.id.fl_ad).visibility)
        assertEquals(0, first.findViewById<ViewGroup>(R.id.ad_view).childCount)
        first.findViewById<View>(R.id.tv_all_cat).performClick()
        // no interstitial is loaded: navigation goes on at once
        assertEquals(MainActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        first.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.fl_ad_cont).visibility)
    }

    @Test
    fun appOpenAdShowsOnReturnToForegroundAndFinishesOnDismiss() {
        // Robolectric keeps process-wide singletons between tests, a real process has one app:
        // earlier tests' AppControllers leave ProcessLifecycleOwner and a used AppInitializer.
        val registry = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
        (observers.get(registry) as Iterable<Map.Entry<LifecycleObserver, *>>).map { it.key }
            .filter { it !== RuntimeEnvironment.getApplication() }.forEach(registry::removeObserver)
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.garrimex.wallpaper.liveWallpaper.androidx-startup")
        FirebaseRemoteConfig.getInstance().setValueForTest("app_open_ad", "true")
        AdsStandIn.fill = true
        val first = openFirst()
        idleFor(100)
        assertNotNull(AppController.openAppAd)

        first.pause().stop()
        idleFor(1000)
        first.restart().resume()
        idleFor(100)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val intent = app.nextStartedActivity
        assertEquals(OpenAdsActivity::class.java.name, intent.component!!.className)
        val ads = Robolectric.buildActivity(OpenAdsActivity::class.java, intent).create().get()
        assertFalse(ads.isFinishing)
        idleFor(100)
        assertTrue(ads.isFinishing)
        assertNull(AppController.openAppAd)
        assertFalse(AppController.isShowingAd)
        // leave the process in the background for whoever sets the provider up next
        first.pause().stop().destroy()
        idleFor(1000)
    }

    @Test
    fun pushMessagePostsNotificationThatOpensMainActivity() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A data-only message shows nothing; a title without a body is shown with empty text.
        Robolectric.buildService(FCMServices::class.java, Intent().putExtra("category", "Nature")).create().startCommand(0, 1)
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
        Robolectric.buildService(FCMServices::class.java, Intent().putExtra("gcm.notification.title", "Only a title")).create().startCommand(0, 1)
        assertEquals("", shadowOf(manager).allNotifications.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        val message = Intent().putExtra("gcm.notification.title", "New wallpapers")
            .putExtra("gcm.notification.body", "Fresh picks are in")
        Robolectric.buildService(FCMServices::class.java, message).create().startCommand(0, 1)
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("New wallpapers", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Fresh picks are in", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(context.getString(R.string.channel_id), notification.channelId)
        assertNotNull(manager.getNotificationChannel(notification.channelId))
        val tap = shadowOf(notification.contentIntent)
        assertTrue(tap.isActivityIntent)
        assertEquals(MainActivity::class.java.name, tap.savedIntent.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, tap.savedIntent).setup().get()
        assertFalse(main.isFinishing)
    }
}
