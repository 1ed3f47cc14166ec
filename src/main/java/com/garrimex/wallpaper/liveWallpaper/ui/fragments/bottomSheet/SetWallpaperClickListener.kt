package com.garrimex.wallpaper.liveWallpaper.ui.fragments.bottomSheet

/**
 * Each method receives the item position the sheet was opened for.
 */
interface SetWallpaperClickListener {

    fun onClickBothWallpaper(position: Int)
    fun onClickLockWallpaper(position: Int)
    fun onClickHomeWallpaper(position: Int)
}
