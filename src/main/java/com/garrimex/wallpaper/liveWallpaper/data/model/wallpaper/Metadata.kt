/*
 * Wraps one Pagination block so Gson can read it from JSON and it can pass through a Parcel, where
 * it takes up exactly the three ints Pagination writes, with nothing of its own.
 */
package com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Metadata(
    @Expose
    @SerializedName("pagination")
    val pagination: Pagination = Pagination(
        0, 0,
        0
    ),
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This delegates wholly to Pagination, so reading must call Pagination.CREATOR at this
        // same position in the parcel.
        pagination.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Metadata> {
            override fun createFromParcel(parcel: Parcel): Metadata {
                return Metadata(Pagination.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Metadata?> {
                return arrayOfNulls(size)
            }
        }
    }
}
