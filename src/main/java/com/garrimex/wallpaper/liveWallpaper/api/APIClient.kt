package com.garrimex.wallpaper.liveWallpaper.api

import android.content.Context

import com.garrimex.wallpaper.liveWallpaper.BuildConfig
import com.garrimex.wallpaper.liveWallpaper.ui.utils.SessionManager

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit on the backend base URL: the "base_url" setting when one is stored, else
 * BuildConfig.BASE_URL. The instance is kept and rebuilt only when that URL changes.
 */
object APIClient {
    private var retrofit: Retrofit? = null
    private var retrofitBaseUrl: String? = null

    fun getClient(context: Context): Retrofit? {
        SessionManager.with(context)
        val baseUrl = SessionManager.get("base_url", BuildConfig.BASE_URL)
        // A changed "base_url" rebuilds on the next call. Retrofit instances already handed out
        // keep the old URL.
        if (retrofit == null || retrofitBaseUrl != baseUrl) {
            retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            // Set only after build() returns, so a rejected URL leaves the previous pair intact.
            retrofitBaseUrl = baseUrl
        }
        return retrofit
    }
}
