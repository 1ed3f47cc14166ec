/*
 * Shows the full-screen app-open ad held in AppController over a splash screen with a random
 * bundled image and the current 12-hour time and AM/PM marker. If no ad is held, it clears the
 * shared flags and closes at once. Otherwise it shows the ad and closes when the ad is dismissed
 * or fails to show. Each of these paths sets openAppAd to null and isShowingAd to false before
 * finishing.
 */
package com.garrimex.wallpaper.liveWallpaper.ui.openAds

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.garrimex.wallpaper.liveWallpaper.base.AppController
import com.garrimex.wallpaper.liveWallpaper.databinding.ActivityOpenAdsBinding

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.random.Random

class OpenAdsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOpenAdsBinding
    private val images = arrayOf(
        "file:///android_asset/images/ss_1.jpg",
        "file:///android_asset/images/ss_2.jpg",
        "file:///android_asset/images/ss_3.jpg",
        "file:///android_asset/images/ss_4.jpeg",
        "file:///android_asset/images/ss_5.jpg"
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOpenAdsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        // hh is the 12-hour clock, so 14:05 shows as 02:05, and the aa pattern on the next line
        // gives PM.
        val currentMinute = SimpleDateFormat("hh:mm", Locale.ENGLISH).format(Calendar.getInstance().time)
        val currentMode = SimpleDateFormat("aa", Locale.ENGLISH).format(Calendar.getInstance().time)
        // nextInt's upper bound is exclusive, so images.size lets every image be picked.
        Glide.with(this).load(images[Random.nextInt(0, images.size)]).into(binding.ivSplash)
        binding.time.text = currentMinute
        binding.txtMode.text = currentMode
        if (AppController.openAppAd != null) {
            // Both callbacks set openAppAd to null after use, so a later check finds no ad held
            // and the same ad is not shown again. Both also clear isShowingAd.
            AppController.openAppAd!!.show(this)
            AppController.openAppAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    AppController.openAppAd = null
                    AppController.isShowingAd = false
                    finish()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    AppController.openAppAd = null
                    AppController.isShowingAd = false
                    finish()
                }
            }
        } else {
            AppController.openAppAd = null
            AppController.isShowingAd = false
            finish()
        }

    }
}
