/*
 * Reports an ad's outcome: closed normally, or failed with an error.
 */
package com.garrimex.wallpaper.liveWallpaper.interfaces

interface AdsCallback {

    fun onAdClose()

    fun onError()
}
