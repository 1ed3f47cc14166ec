package com.garrimex.wallpaper.liveWallpaper.data.model

import android.os.Parcel
import android.os.Parcelable

import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.WallpaperData

/**
 * One entry of a mixed list: itemType 998 is a wallpaper (data is a wallpaper.WallpaperData), 999
 * an ad slot.
 */
data class AdsPlacerModel(
    var itemType: Int = 0,
    var data: Any? = null
) : Parcelable {

    /**
     * Wire format: itemType, a 1/0 flag for whether data is a WallpaperData, then that
     * WallpaperData. Any other kind of data is not parcelled and reads back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(itemType)
        // Only WallpaperData survives parcelling. Any other non-null data reads back as null.
        val wallpaper = data as? WallpaperData
        parcel.writeInt(if (wallpaper != null) 1 else 0)
        wallpaper?.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<AdsPlacerModel> {
        override fun createFromParcel(parcel: Parcel): AdsPlacerModel {
            val itemType = parcel.readInt()
            // Reads in writeToParcel's order: type, then flag, then the wallpaper only when the
            // flag is 1.
            val data = if (parcel.readInt() == 1) WallpaperData.CREATOR.createFromParcel(parcel) else null
            return AdsPlacerModel(itemType, data)
        }

        override fun newArray(size: Int): Array<AdsPlacerModel?> {
            return arrayOfNulls(size)
        }
    }
}
