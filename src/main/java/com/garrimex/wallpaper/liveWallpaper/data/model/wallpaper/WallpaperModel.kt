/*
 * Top-level Gson response shape: a list of wallpaper entries plus the metadata carrying
 * pagination.
 */
package com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WallpaperModel(
    @Expose
    @SerializedName("data")
    val `data`: List<WallpaperData>,
    @Expose
    @SerializedName("metadata")
    val metadata: Metadata
)
