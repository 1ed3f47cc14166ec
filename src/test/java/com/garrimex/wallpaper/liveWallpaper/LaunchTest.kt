/*
 * Checks that SplashActivity shows the current time as two-digit hours and minutes with an AM or
 * PM marker. It then starts FirstActivity and finishes itself once simulated time passes its
 * delay.
 */
package com.garrimex.wallpaper.liveWallpaper

import android.widget.TextView
import com.garrimex.wallpaper.liveWallpaper.ui.firstActivity.FirstActivity
import com.garrimex.wallpaper.liveWallpaper.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Test
    fun splashShowsTheTimeThenOpensFirstActivity() {
        TestBackend.point()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The pattern needs exactly two digits on each side of the colon, as in 09:05. An hour
        // without its leading zero would fail.
        assertTrue(splash.findViewById<TextView>(R.id.time).text.matches(Regex("\\d\\d:\\d\\d")))
        assertTrue(splash.findViewById<TextView>(R.id.txt_mode).text.toString() in setOf("AM", "PM"))

        // idleFor moves Robolectric's clock forward instead of sleeping, so the splash's delayed
        // start runs at once.
        idleFor(4500)
        assertEquals(FirstActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
