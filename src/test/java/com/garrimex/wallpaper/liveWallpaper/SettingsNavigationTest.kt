/*
 * Covers the settings screen, the drawer of MainActivity, the bottom-menu dialogs of FirstActivity
 * and back handling on both screens. MainActivity is reached through the All categories intent
 * that openMain builds from FirstActivity. The default night mode is static, process-wide state on
 * AppCompatDelegate, so the @After hook puts it back to light mode for later tests.
 */
package com.garrimex.wallpaper.liveWallpaper

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import com.garrimex.wallpaper.liveWallpaper.base.AppController
import com.garrimex.wallpaper.liveWallpaper.ui.settings.SettingsActivity
import com.garrimex.wallpaper.liveWallpaper.ui.utils.SessionManager
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsNavigationTest {

    /**
     * Runs even if the test fails midway, so a dark mode left on does not carry into later tests.
     */
    @After
    fun lightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

    /**
     * The dark-mode switch stores and applies the mode, recreates the screen, survives an app
     * restart, and can be turned back off. The test also checks the privacy link and the up
     * button.
     */
    @Test
    fun settingsStoresAndAppliesDarkModeOpensPrivacyAndGoesUp() {
        // Robolectric keeps earlier tests' activities registered with AppCompat; a night mode
        // change would recreate them too, which a real process never holds.
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
            .apply { isAccessible = true }.get(null).let { (it as MutableCollection<*>).clear() }
        val main = openMain()
        main.get().findViewById<View>(R.id.iv_settings).performClick()
        // Builds SettingsActivity from the intent MainActivity actually started, so the settings
        // screen gets the same extras the app sends.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        // Moves MainActivity to the background, as a real start of another screen would.
        main.pause().stop()
        val light = settings.get()
        light.findViewById<SwitchCompat>(R.id.swOnOff).performClick()
        // Simulated time lets the posted recreation run before the checks.
        idleFor(100)
        assertTrue(SessionManager.getBool("dark_mode", false))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // the screen is recreated dark and shows the stored state
        assertNotSame(light, settings.get())
        assertTrue(settings.get().findViewById<SwitchCompat>(R.id.swOnOff).isChecked)

        // a later start of the app applies the stored mode after its own MODE_NIGHT_NO
        val app = RuntimeEnvironment.getApplication() as AppController
        // Releases the player cache the app holds, because onCreate builds a new SimpleCache and
        // its folder can be used by only one instance at a time.
        app.simpleCache.release()
        // Running onCreate again stands in for a fresh start of the app, which first sets
        // MODE_NIGHT_NO and then applies the stored mode.
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        settings.get().findViewById<SwitchCompat>(R.id.swOnOff).performClick()
        idleFor(100)
        assertFalse(SessionManager.getBool("dark_mode", true))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())

        val screen = settings.get()
        screen.findViewById<View>(R.id.rl_privacy).performClick()
        // The privacy row opens the policy URL as the intent's data.
        assertEquals(screen.getString(R.string.policy_url), shadowOf(screen).nextStartedActivity.dataString)
        // The home menu item acts as up and finishes the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home)
        assertTrue(screen.isFinishing)
    }

    /**
     * Each drawer item starts its intent, and the drawer is closed again after the pick.
     */
    @Test
    fun drawerItemsStartTheirIntentsAndCloseTheDrawer() {
        val main = openMain().get()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        val menu = main.findViewById<NavigationView>(R.id.nav_view).menu
        // Robolectric draws no frames: computeScroll is what each frame's draw would run
        fun settle() = repeat(40) { drawer.computeScroll(); idleFor(16) }
        // Opens the drawer, picks the item, waits for the drawer to close, and returns the intent
        // the item started.
        fun pick(id: Int): Intent {
            drawer.openDrawer(GravityCompat.START)
            settle()
            assertTrue(drawer.isDrawerOpen(GravityCompat.START))
            menu.performIdentifierAction(id, 0)
            settle()
            assertFalse(drawer.isDrawerOpen(GravityCompat.START))
            return shadowOf(main).nextStartedActivity
        }
        assertEquals(main.getString(R.string.policy_url), pick(R.id.nav_privacy).dataString)
        assertEquals(SettingsActivity::class.java.name, pick(R.id.nav_settings).component!!.className)
        // Share is wrapped in a chooser. The inner send intent carries text with the store link.
        val chooser = pick(R.id.nav_share)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://play.google.com/store/apps/details"))
        // Rate us first tries the market: scheme for the app's own package.
        assertEquals("market://details?id=${main.packageName}", pick(R.id.nav_rate_us).dataString)

        // no store app: only a browser handles the web page
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${main.packageName}"))
        // Only a browser is registered, and only for the web page intent. With checkActivities on,
        // the market intent finds no handler, so the item falls back to the web page.
        shadowOf(main.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        assertEquals(web.dataString, pick(R.id.nav_rate_us).dataString)
    }

    /**
     * Each bottom-menu button opens a titled dialog. Cancel starts nothing, while the positive
     * button starts that button's intent.
     */
    @Test
    fun bottomNavDialogsStartTheirIntentOrCancel() {
        val first = openFirst().get()
        val expected = mapOf(
            R.id.privacy to "Privacy Policy",
            R.id.rate_us to "Rate App",
            R.id.share to "Share with Friend"
        )
        for ((id, title) in expected) {
            first.findViewById<View>(id).performClick()
            var dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(title, shadowOf(dialog).title)
            // The negative button closes the dialog and must not start any intent.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            idleFor(100)
            assertFalse(dialog.isShowing)
            assertNull(shadowOf(first).nextStartedActivity)

            first.findViewById<View>(id).performClick()
            dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // The positive button starts the intent checked below for this button's id.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idleFor(100)
            assertFalse(dialog.isShowing)
            val started = shadowOf(first).nextStartedActivity
            when (id) {
                R.id.privacy -> assertEquals(first.getString(R.string.policy_url), started.dataString)
                // The rate dialog's link is checked against this literal package id, not against
                // packageName as in the drawer test.
                R.id.rate_us -> assertEquals("market://details?id=com.garrimex.hd.liveWallpaper.wallcraft", started.dataString)
                else -> assertEquals(Intent.ACTION_SEND, started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
            }
        }
    }

    @Test
    fun backShowsExitDialogOnFirstAndReturnsToFirstTabOnMain() {
        val first = openFirst().get()
        // Lets the activity's pending posts run before back is pressed.
        idleFor(100)
        first.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The exit dialog's ad container stays hidden in this test.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.fl_ad_cont).visibility)
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(first.isFinishing)

        val main = openMain().get()
        val pager = main.findViewById<ViewPager>(R.id.viewPager)
        main.findViewById<TabLayout>(R.id.tabs).getTabAt(2)!!.select()
        assertEquals(2, pager.currentItem)
        // The first back on a later tab only moves the pager to tab 0 and keeps the activity open.
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, pager.currentItem)
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
