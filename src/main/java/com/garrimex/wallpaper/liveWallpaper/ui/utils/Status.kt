package com.garrimex.wallpaper.liveWallpaper.ui.utils

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
