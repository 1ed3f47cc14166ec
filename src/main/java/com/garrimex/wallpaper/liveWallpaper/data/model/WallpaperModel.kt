/*
 * Wraps a wallpaper list response: a numeric status and message beside the records.
 */
package com.garrimex.wallpaper.liveWallpaper.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only data has a default value, an empty mutable list.
 */
data class WallpaperModel(
    @SerializedName("status")
    @Expose
    var status: Int,

    @SerializedName("message")
    @Expose
    var message: String,

    @SerializedName("data")
    @Expose
    var data: MutableList<WallpaperData> = mutableListOf()
)
