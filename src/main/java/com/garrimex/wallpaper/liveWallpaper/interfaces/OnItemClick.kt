/*
 * Listener given a WallpaperData item, either to open it or to view all.
 */
package com.garrimex.wallpaper.liveWallpaper.interfaces

import com.garrimex.wallpaper.liveWallpaper.data.model.WallpaperData

interface OnItemClick {

    fun onItemClick(model: WallpaperData)

    fun onViewAllClick(model: WallpaperData)
}
