/*
 * Describes one category that is read from JSON and can be passed between Android components.
 */
package com.garrimex.wallpaper.liveWallpaper.data.model.category

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, and id is read from the _id key.
 */
@Parcelize
data class CategoryData(
    @Expose
    @SerializedName("_id")
    val id: String,

    @Expose
    @SerializedName("name")
    val name: String
) : Parcelable
