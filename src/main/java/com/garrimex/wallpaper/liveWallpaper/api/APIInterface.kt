/*
 * Declares the Retrofit endpoints the app calls; a generated implementation turns each method into
 * an HTTP request and returns a Call that the caller must execute or enqueue. Arguments travel as
 * a form field map, a request body, or path and query values.
 */
package com.garrimex.wallpaper.liveWallpaper.api

import com.garrimex.wallpaper.liveWallpaper.data.model.BaseResponse
import com.garrimex.wallpaper.liveWallpaper.data.model.DashboardModel
import com.garrimex.wallpaper.liveWallpaper.data.model.WallpaperModel
import com.garrimex.wallpaper.liveWallpaper.data.model.WallpaperRequest
import com.garrimex.wallpaper.liveWallpaper.data.model.category.CategoryModel

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface APIInterface {
    @GET("crickets/Wallpaper/get_live_wallpapers")
    fun getLiveWallpapers(): Call<WallpaperModel>

    @FormUrlEncoded
    @POST("crickets/Wallpaper/getDashboardData")
    fun getDashboardData(@FieldMap params: HashMap<String, String>): Call<DashboardModel>

    @GET("api/categories/get")
    fun getCategory(
    ): Call<CategoryModel>


    /**
     * Shares its path with getCategory, but is a POST whose WallpaperRequest is serialized as the
     * request body by the converter Retrofit is built with.
     */
    @POST("api/categories/get")
    fun getWallpapers(
        @Body params: WallpaperRequest ,
    ): Call<WallpaperModel>

    /**
     * Overloads getWallpapers by parameter list and returns the model from the wallpaper package,
     * not the imported one; page is sent as a page query value.
     */
    @GET("api/wallpapers/categories/{categoryId}?")
    fun getWallpapers(@Path("categoryId") categoryId: String, @Query("page") page: Int): Call<com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.WallpaperModel>

    /**
     * A leading slash makes Retrofit resolve the path from the host root and drop any path segment
     * in the base URL; the same holds for the three endpoints below.
     */
    @POST("/api/wallpapers/{wallpaperId}/increment-views")
    fun updateViewCount(
        @Path("wallpaperId") wallpaperId: String
    ): Call<BaseResponse>

    @POST("/api/wallpapers/{wallpaperId}/increment-downloads")
    fun updateDownloadCount(
        @Path("wallpaperId") wallpaperId: String
    ): Call<BaseResponse>

    @GET("/api/wallpapers/most-viewed")
    fun getMostViewed(
    ): Call<com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.WallpaperModel>

    @GET("/api/wallpapers/most-downloaded")
    fun getMostDownloaded(
    ): Call<com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.WallpaperModel>


}
