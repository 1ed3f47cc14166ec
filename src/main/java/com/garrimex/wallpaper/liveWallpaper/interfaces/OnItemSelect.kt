/*
 * Listener told the position of an item that was selected.
 */
package com.garrimex.wallpaper.liveWallpaper.interfaces

interface OnItemSelect {

    fun onItemSelected(position: Int)
}
