/*
 * Describes one wallpaper entry as Gson reads it from JSON, with string fields that default to
 * empty or "0". It copies the entry through a Parcel as seven strings in a fixed order.
 */
package com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Views, downloads and likes are held as strings, not numbers, so callers must parse them before
 * any arithmetic. The defaults apply only when an instance is built without those arguments.
 */
data class WallpaperData(
    @Expose
    @SerializedName("_id")
    val id: String = "",
    @Expose
    @SerializedName("wallpaperUrl")
    val wallpaperUrl: String = "",
    @Expose
    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String = "",
    @Expose
    @SerializedName("categoryId")
    val categoryId: String = "",
    @Expose
    @SerializedName("views")
    val views: String = "0",
    @Expose
    @SerializedName("downloads")
    val downloads: String = "0",
    @Expose
    @SerializedName("likes")
    val likes: String = "0"
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here (id, wallpaperUrl, thumbnailUrl, categoryId, views, downloads, likes) is
        // the contract createFromParcel reads back by position.
        parcel.writeString(id)
        parcel.writeString(wallpaperUrl)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(categoryId)
        parcel.writeString(views)
        parcel.writeString(downloads)
        parcel.writeString(likes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WallpaperData> {
            override fun createFromParcel(parcel: Parcel): WallpaperData {
                // Every property is a non-null String, so each read matches a non-null value
                // written above. Arguments evaluate left to right, so each string lands back in
                // its original field.
                return WallpaperData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<WallpaperData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
