package com.garrimex.wallpaper.liveWallpaper.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of getDashboardData: status, message and the wallpapers under "data".
 */
data class DashboardModel(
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
