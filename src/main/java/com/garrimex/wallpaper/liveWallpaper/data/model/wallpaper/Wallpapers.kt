/*
 * Holds a mutable list of AdsPlacerModel items together with the response metadata, and flattens
 * both into a Parcel. The parcel holds a count, then each item in list order, then the three
 * pagination ints from the metadata.
 */
package com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper

import android.os.Parcel
import android.os.Parcelable

import com.garrimex.wallpaper.liveWallpaper.data.model.AdsPlacerModel

data class Wallpapers(
    var list: MutableList<AdsPlacerModel> = mutableListOf(),
    var metadata:Metadata
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        list.forEach {
            it.writeToParcel(parcel,flags)
        }
        metadata.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Wallpapers> {
        override fun createFromParcel(parcel: Parcel): Wallpapers {
            // The count written first tells the reader how many items to read before the metadata.
            // A size of zero skips the loop and reads the metadata directly.
            val size=parcel.readInt()
            val list= mutableListOf<AdsPlacerModel>()
            for (i in 0 until size){
                list.add(AdsPlacerModel.createFromParcel(parcel))
            }
            val metadata=Metadata.CREATOR.createFromParcel(parcel)
            return Wallpapers(list,metadata)
        }

        override fun newArray(size: Int): Array<Wallpapers?> {
            return arrayOfNulls(size)
        }
    }
}
