package com.garrimex.wallpaper.liveWallpaper.ui.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * App settings in one SharedPreferences file; with(context) must run first (AppController does it
 * at start).
 */
object SessionManager {
    private const val PREFS_NAME = "wallpaper_prefs"

    lateinit var preferences: SharedPreferences

    fun with(context: Context) {
        preferences = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun get(key: String, default: String): String {
        return preferences.getString(key, default) ?: default
    }

    fun put(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun getBool(key: String, default: Boolean): Boolean {
        return preferences.getBoolean(key, default)
    }

    fun putBool(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
