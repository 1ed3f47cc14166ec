package com.garrimex.wallpaper.liveWallpaper.ui.detailView

import androidx.lifecycle.Lifecycle

class BillingOfferDetailsCheck(private val activity: WallpaperDetailViewActivity) {

     /**
      * Only checks whether the activity is at least resumed; the branch is empty, so the call has
      * no visible effect.
      */
     fun run(){
        // Only the lifecycle state is queried; no UI is updated for offer details
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        }
    }
}
