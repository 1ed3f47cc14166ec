/*
 * Wraps the category response and reads only its data array into CategoryData items.
 */
package com.garrimex.wallpaper.liveWallpaper.data.model.category

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CategoryModel(
    @Expose
    @SerializedName("data")
    val data: List<CategoryData>
)
