/*
 * Sets up process-wide services at startup and shows an app-open ad each time the app returns to
 * the foreground. onCreate registers this object for activity and process lifecycle events,
 * configures ads, picks the night mode from saved settings and builds a media cache. Activity
 * callbacks keep currentActivity on the latest started activity, and the process ON_START event
 * hands it to AppOpenAdManager, which loads one ad at a time into the shared companion slot and
 * loads again after each show or failure.
 */
package com.garrimex.wallpaper.liveWallpaper.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.garrimex.wallpaper.liveWallpaper.R
import com.garrimex.wallpaper.liveWallpaper.helper.AdsManager
import com.garrimex.wallpaper.liveWallpaper.ui.firstActivity.FirstActivity
import com.garrimex.wallpaper.liveWallpaper.ui.openAds.OpenAdsActivity
import com.garrimex.wallpaper.liveWallpaper.ui.utils.SessionManager

import java.io.File

class AppController : Application(), Application.ActivityLifecycleCallbacks,
    LifecycleObserver {
    private lateinit var appOpenAdManager: AppOpenAdManager
    private val TAG = "AppController"
    /**
     * Guards against overlapping loads; set just before AppOpenAd.load and cleared in both load
     * callbacks.
     */
    private var isLoadingAd = false

    private var currentActivity: Activity? = null
    private val adsManager by lazy { AdsManager.getInstance(applicationContext) }
    /**
     * Assigned in onCreate, so reading it before the Application is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var simpleCache: SimpleCache

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        SessionManager.with(this)

        val requestConfiguration = RequestConfiguration.Builder()
            .setTestDeviceIds(listOf("EB0E11E86C2CB20993BD8D86CC507EBC", "B3AF6AC3E4AD28AA64E991F4E7158487"))
            .build()
        MobileAds.setRequestConfiguration(requestConfiguration)
        MobileAds.initialize(this) {}
        appOpenAdManager = AppOpenAdManager()
        // The saved dark_mode flag decides the final mode and replaces the default set above; a
        // missing flag counts as false, giving light mode.
        if (!SessionManager.getBool("dark_mode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
        // A 100MB Cache Size
        val exoPlayerCacheSize = (100 * 1024 * 1024).toLong()
        // Least Recently Used Cache Evictor Class
        val leastRecentlyUsedCacheEvictor = LeastRecentlyUsedCacheEvictor(exoPlayerCacheSize)
        val exoDatabaseProvider = StandaloneDatabaseProvider(this)
        // SimpleCache For the Initalization of the cache
        simpleCache = SimpleCache(
            File(cacheDir, "media"),
            leastRecentlyUsedCacheEvictor,
            exoDatabaseProvider
        )
    }


    /**
     * ProcessLifecycleOwner sends ON_START when the first activity starts after all had stopped,
     * so this runs on each return to the foreground, not on every activity change.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // Null until the first activity starts, and again once it is destroyed, so nothing shows
        // on a cold start before onActivityStarted runs.
        currentActivity?.let { activity ->
            appOpenAdManager.showAdIfAvailable(activity,
                object : OnShowAdCompleteListener {
                    override fun onShowAdComplete() {
                    }
                })
        }

    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }


    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only when the destroyed activity is the one held, so a newer started activity is
        // not lost when an older one is destroyed.
        if (currentActivity == activity) currentActivity = null
    }

    private fun isAdAvailable(): Boolean {
        return openAppAd != null
    }

    /**
     * Inner so it can read and write the controller's isLoadingAd and call startActivity on the
     * Application.
     */
    inner class AppOpenAdManager {
        private val remoteConfig = FirebaseRemoteConfig.getInstance()
        fun loadAd(context: Context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd || isAdAvailable()) {
                return
            }
            // Loading also stops if is_ad_purchased is set or the app_open_ad remote config value
            // is false; a missing purchase flag counts as false.
            if (SessionManager.getBool("is_ad_purchased", false)) {
                Log.d("AD_TAG", "Ad Purchased")
                return
            }

            if (!remoteConfig.getValue("app_open_ad").asBoolean()) {
                Log.d("AD_LOG", "remote config false")
                return
            }

            isLoadingAd = true

            val request = AdRequest.Builder().build()

            AppOpenAd.load(
                context,
                context.resources.getString(R.string.app_open),
                request,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        Log.d("AD_LOG", "Ad was loaded.")
                        openAppAd = ad
                        isLoadingAd = false
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        Log.d("AD_LOG", loadAdError.message)
                        isLoadingAd = false
                    }
                }
            )
        }

        fun showAdIfAvailable(
            activity: Activity,
            onShowAdCompleteListener: OnShowAdCompleteListener
        ) {
            if (isShowingAd) {
                Log.d("AD_LOG", "The app open ad is already showing.")
                return
            }

            if (!isAdAvailable()) {
                Log.d("AD_LOG", "The app open ad is not ready yet.")
                // The listener fires at once so the caller is not left waiting, and a load starts
                // so an ad can be ready for the next foreground event.
                onShowAdCompleteListener.onShowAdComplete()
                loadAd(activity)
                return
            }

            val fullScreenContentCallback =
                object : FullScreenContentCallback() {

                    override fun onAdDismissedFullScreenContent() {
                        openAppAd = null
                        isShowingAd = false
                        // Compared by simple class name; when the ad was shown over
                        // SplashActivity, the app moves on to FirstActivity and closes the splash
                        // screen.
                        if (activity.javaClass.simpleName == "SplashActivity") {
                            startActivity(
                                Intent(
                                    activity,
                                    FirstActivity::class.java
                                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                            activity.finish()
                        }
                        onShowAdCompleteListener.onShowAdComplete()
                        // Clearing openAppAd first lets this load pass the isAdAvailable check and
                        // fetch the next ad.
                        loadAd(activity)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        Log.d("AD_LOG", adError.message)
                        openAppAd = null
                        isShowingAd = false
                        onShowAdCompleteListener.onShowAdComplete()
                        loadAd(activity)

                    }

                    override fun onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d("AD_LOG", "Ad showed fullscreen content.")
                    }
                }

            // Attached before anything is shown, so that both dismissal and failure reset
            // openAppAd and isShowingAd.
            openAppAd?.fullScreenContentCallback = fullScreenContentCallback
            if (activity.javaClass.simpleName == "add your activity name") {
                isShowingAd = true
                openAppAd?.show(activity)
            }
            isShowingAd = true
            // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called on the
            // Application context, not on an Activity.
            startActivity(Intent(activity, OpenAdsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

    }

    companion object {
        /**
         * Kept in the companion so the loaded ad and the showing flag belong to the process and
         * can be reached without an AppController instance.
         */
        var openAppAd: AppOpenAd? = null
        var isShowingAd: Boolean = false
    }

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }


}
