/*
 * Holds one wallpaper record that Gson reads from JSON, with each property bound to its JSON key
 * through SerializedName.
 */
package com.garrimex.wallpaper.liveWallpaper.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin also creates a no-argument constructor. View count,
 * download count and date stay strings, exactly as the JSON sends them.
 */
data class WallpaperData(
    @SerializedName("id")
    @Expose
    var id: Int = 0,

    @SerializedName("name")
    @Expose
    val name: String = "",

    @SerializedName("category_name")
    @Expose
    val category_name: String = "",

    @SerializedName("wallpaper_url")
    @Expose
    val wallpaper_url: String = "",

    @SerializedName("created_date")
    @Expose
    val created_date: String = "",

    @SerializedName("view_count")
    @Expose
    val view_count: String = "",

    @SerializedName("download_count")
    @Expose
    val download_count: String = "",

    @SerializedName("wallpaper_type")
    @Expose
    val wallpaper_type: Int = 1,
)
