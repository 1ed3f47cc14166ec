package com.garrimex.wallpaper.liveWallpaper.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Plain status reply, as the increment-views and increment-downloads calls answer.
 */
data class BaseResponse(
    @SerializedName("status")
    @Expose
    var status: Int,

    @SerializedName("message")
    @Expose
    var message: String
)
