package com.garrimex.wallpaper.liveWallpaper.ui.utils

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
