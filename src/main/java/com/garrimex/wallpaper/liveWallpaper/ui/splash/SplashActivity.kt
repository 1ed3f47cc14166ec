/*
 * Launch screen that shows a random bundled image with the current time, waits, then moves on to
 * FirstActivity. If an app-open ad is held in AppController, it shows that ad first. In debug
 * builds it stores is_ad_purchased as true. isShowingAd is set just before the ad is shown and
 * cleared by either ad callback, after which FirstActivity starts after a further second. A Remote
 * Config fetch runs during the wait and only logs the banner_ad_hide value.
 */
package com.garrimex.wallpaper.liveWallpaper.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.garrimex.wallpaper.liveWallpaper.BuildConfig
import com.garrimex.wallpaper.liveWallpaper.R
import com.garrimex.wallpaper.liveWallpaper.base.AppController
import com.garrimex.wallpaper.liveWallpaper.databinding.ActivitySpalashBinding
import com.garrimex.wallpaper.liveWallpaper.ui.firstActivity.FirstActivity
import com.garrimex.wallpaper.liveWallpaper.ui.utils.SessionManager

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.random.Random

class SplashActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySpalashBinding
    private val images = arrayOf(
        "file:///android_asset/images/ss_1.jpg",
        "file:///android_asset/images/ss_2.jpg",
        "file:///android_asset/images/ss_3.jpg",
        "file:///android_asset/images/ss_4.jpeg",
        "file:///android_asset/images/ss_5.jpg"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpalashBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        supportActionBar?.hide()
        // On every debug launch this stores is_ad_purchased as true, and the value stays in
        // preferences afterwards.
        if (BuildConfig.DEBUG) {
            SessionManager.putBool("is_ad_purchased", true)
        }
        // hh:mm is 12-hour time, so 21:40 shows as 09:40, and the aa pattern on the next line
        // gives the PM marker shown beside it.
        val currentMinute = SimpleDateFormat("hh:mm", Locale.ENGLISH).format(Calendar.getInstance().time)
        val currentMode = SimpleDateFormat("aa", Locale.ENGLISH).format(Calendar.getInstance().time)
        // The upper bound is exclusive, so images.size lets every image be drawn.
        Glide.with(this).load(images[Random.nextInt(0, images.size)]).into(binding.ivSplash)
        binding.time.text = currentMinute
        binding.txtMode.text = currentMode

            // This is captured here because, inside the anonymous callback object below, this
            // refers to the callback rather than the activity.
            val activity = this@SplashActivity
            // The check for an ad runs only after 4500 ms, so an ad set in AppController during
            // the wait is still found. Without an ad, the app goes straight to FirstActivity.
            Handler(Looper.getMainLooper()).postDelayed({
                if (AppController.openAppAd != null) {
                    // The callback is set before show(), so a failure to show is seen too;
                    // both callbacks clear isShowingAd again.
                    AppController.openAppAd!!.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                AppController.isShowingAd = false
                                // After the ad closes, a 1000 ms pause passes before FirstActivity
                                // starts. The failure path below uses the same pause.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    startActivity(Intent(activity, FirstActivity::class.java))
                                    finish()
                                }, 1000)
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                super.onAdFailedToShowFullScreenContent(adError)
                                AppController.isShowingAd = false
                                Handler(Looper.getMainLooper()).postDelayed({
                                    startActivity(Intent(activity, FirstActivity::class.java))
                                    finish()
                                }, 1000)
                            }
                        }
                    // The flag is set just before show(), so it reads true for the whole time the
                    // ad is on screen.
                    AppController.isShowingAd = true
                    AppController.openAppAd!!.show(activity)
                } else {
                    startActivity(Intent(activity, FirstActivity::class.java))
                    finish()
                }
            }, 4500)

        // This runs right after the delayed task is posted, so the fetch proceeds during the 4500
        // ms splash wait.
        activateRemoteConfig()

    }

    /**
     * Sets a 3600-second minimum fetch interval, so fetches within an hour reuse the cached
     * values, then fetches and activates. The completion listener is tied to this activity and
     * only logs banner_ad_hide as a Boolean or logs an error marker.
     */
    private fun activateRemoteConfig() {
        val firebaseRemoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 3600
        }
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                val updated = firebaseRemoteConfig.getValue("banner_ad_hide")
                Log.d("remote_config", "Config params updated: ${updated.asBoolean()}")
            } else {
                Log.d("remote_config", "Config params updated: Error")
            }
        }
    }
}
