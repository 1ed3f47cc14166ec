/*
 * Holds page-position numbers from the JSON pagination block and moves them through a Parcel as
 * three ints.
 */
package com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Pagination(
    @Expose
    @SerializedName("currentPage")
    val currentPage: Int,
    @Expose
    @SerializedName("totalPages")
    val totalPages: Int,
    @Expose
    @SerializedName("maxItemsPerPage")
    val maxItemsPerPage: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order is currentPage, totalPages, maxItemsPerPage, and createFromParcel relies
        // on that exact order; for example, Pagination(2, 10, 20) is written as the ints 2, 10,
        // 20.
        parcel.writeInt(currentPage)
        parcel.writeInt(totalPages)
        parcel.writeInt(maxItemsPerPage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Pagination> {
            override fun createFromParcel(parcel: Parcel): Pagination {
                // Kotlin evaluates arguments left to right, so the three reads fill the
                // constructor parameters in the order they were written.
                return Pagination(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Pagination?> {
                return arrayOfNulls(size)
            }
        }
    }
}
