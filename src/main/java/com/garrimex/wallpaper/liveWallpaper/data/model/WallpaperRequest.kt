/*
 * Holds a single category name for a wallpaper request.
 */
package com.garrimex.wallpaper.liveWallpaper.data.model

data class WallpaperRequest(
    val category_name: String
)
