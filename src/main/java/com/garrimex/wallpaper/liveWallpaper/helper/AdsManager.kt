package com.garrimex.wallpaper.liveWallpaper.helper

import android.app.Activity
import android.content.Context
import android.util.Log

import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.garrimex.wallpaper.liveWallpaper.R
import com.garrimex.wallpaper.liveWallpaper.databinding.NativeSmallAdLayoutBinding
import com.garrimex.wallpaper.liveWallpaper.ui.utils.SessionManager

/**
 * Loads banner, interstitial and native ads and reports each outcome to its listener. Once the
 * remove-ads purchase is stored ("is_ad_purchased") nothing loads and every request ends in its
 * error callback.
 */
class AdsManager private constructor(context: Context) {

    /**
     * onBannerLoaded hands over the AdView only once it has loaded; placing it in the screen is
     * the caller's job.
     */
    interface IBannerListener {
        fun onBannerLoaded(root: AdView)
        fun onBannerError(s: String)
    }

    interface IInterstitialAdListener {
        fun onAdClose()
        fun onError(errorMessage: String)
    }

    interface NativeLoadCallback {
        fun onLoadAd(root: TemplateView)
        fun onErrorAd()
    }

    interface OnAdsConfigChange {
        fun onAdsChange(updatedKeys: Set<String>)
    }

    /**
     * Read on every request rather than cached, so a purchase stored during the session stops the
     * next load.
     */
    private fun isAdPurchased(): Boolean = SessionManager.getBool("is_ad_purchased", false)

    /**
     * Remote config "banner_ad_hide" set to true turns banners off; missing, it reads false.
     */
    fun loadAdaptiveBanner(activity: Activity, adSize: AdSize, listener: IBannerListener) {
        // Checked before remote config, so a stored purchase wins over any config value.
        if (isAdPurchased()) {
            listener.onBannerError(AD_PURCHASED)
            return
        }
        if (FirebaseRemoteConfig.getInstance().getValue("banner_ad_hide").asBoolean()) {
            listener.onBannerError("Banner hidden by remote config")
            return
        }
        // A new AdView is built on each call; nothing is reused between banners.
        val adView = AdView(activity)
        adView.setAdSize(adSize)
        adView.setAdUnitId(activity.getString(R.string.banner_id))
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                listener.onBannerLoaded(adView)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.d(TAG, "Banner failed: " + error.message)
                listener.onBannerError(error.message)
            }
        })
        adView.loadAd(AdRequest.Builder().build())
    }

    fun loadBanner(activity: Activity, listener: IBannerListener) {
        // AdSize.BANNER is the fixed 320x50 size, not an adaptive one.
        loadAdaptiveBanner(activity, AdSize.BANNER, listener)
    }

    /**
     * Loads an interstitial and shows it as soon as it is there; the listener hears onAdClose when
     * it is dismissed, onError when it could not load or show.
     */
    fun showInterstitialAd(activity: Activity, listener: IInterstitialAdListener) {
        if (isAdPurchased()) {
            listener.onError(AD_PURCHASED)
            return
        }
        // Nothing is preloaded: each call loads a fresh ad and shows it when the load finishes.
        // When loading fails only onError is called, never onAdClose, so callers waiting on close
        // must also continue on error.
        InterstitialAd.load(
            activity,
            activity.getString(R.string.admob_interstitial_id),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            listener.onAdClose()
                        }

                        override fun onAdFailedToShowFullScreenContent(error: AdError) {
                            Log.d(TAG, "Interstitial failed to show: " + error.message)
                            listener.onError(error.message)
                        }
                    }
                    // The callback is set before show so that dismissal and show failures both
                    // reach the listener.
                    ad.show(activity)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.d(TAG, "Interstitial failed: " + error.message)
                    listener.onError(error.message)
                }
            })
    }

    /**
     * Loads a native ad into the small template; the TemplateView goes to the callback.
     */
    fun nativeMediumLoadAd(activity: Activity, callback: NativeLoadCallback) {
        if (isAdPurchased()) {
            callback.onErrorAd()
            return
        }
        AdLoader.Builder(activity, activity.getString(R.string.admob_native_id))
            .forNativeAd { nativeAd ->
                // The screen may be gone by the time the ad arrives; the ad is then released unused.
                if (activity.isDestroyed) {
                    nativeAd.destroy()
                    return@forNativeAd
                }
                // Inflated without a parent; the callback decides where the template goes.
                val binding = NativeSmallAdLayoutBinding.inflate(activity.layoutInflater)
                binding.myTemplate.setNativeAd(nativeAd)
                callback.onLoadAd(binding.myTemplate)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.d(TAG, "Native ad failed: " + error.message)
                    callback.onErrorAd()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /**
     * On each remote config update the fetched values are activated first, then the listener gets
     * the changed keys. The caller removes the returned registration when it is destroyed.
     */
    fun remoteConfigBannerUpdateListener(listener: OnAdsConfigChange): ConfigUpdateListenerRegistration {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        return remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                // The listener runs once activation completes, whether it succeeded or failed, so
                // the keys arrive even when activation fails.
                remoteConfig.activate().addOnCompleteListener {
                    listener.onAdsChange(configUpdate.updatedKeys)
                }
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                Log.w(TAG, "Config update error with code: " + error.code, error)
            }
        })
    }

    companion object {
        private const val TAG = "AdsManager"
        /**
         * Passed to the error callbacks when a stored purchase stops an ad from loading.
         */
        private const val AD_PURCHASED = "Ads removed by purchase"

        @Volatile
        private var instance: AdsManager? = null

        var showAd: Boolean = false

        fun getInstance(context: Context): AdsManager {
            // The first call creates the instance; later calls get the same instance whatever
            // context they pass.
            return instance ?: synchronized(this) {
                instance ?: AdsManager(context).also { instance = it }
            }
        }
    }
}
