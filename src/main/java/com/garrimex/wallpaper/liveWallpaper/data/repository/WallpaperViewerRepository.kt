/*
 * Reports views and downloads of a wallpaper to the server, and loads single pages of a category's
 * wallpapers into wallpapers. The two count updates are fire-and-forget, because their callbacks
 * ignore both success and failure. Page loads replace the held value on each call instead of
 * collecting pages, and no ad placeholders are added.
 */
package com.garrimex.wallpaper.liveWallpaper.data.repository

import androidx.lifecycle.MutableLiveData
import com.garrimex.wallpaper.liveWallpaper.api.APIInterface
import com.garrimex.wallpaper.liveWallpaper.data.model.BaseResponse
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.WallpaperModel
import com.garrimex.wallpaper.liveWallpaper.ui.utils.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WallpaperViewerRepository(private val apiInterface: APIInterface) {


    /**
     * Holds only the latest page result. Each call's loading state clears the data that was there
     * before.
     */
    var wallpapers = MutableLiveData<Resource<WallpaperModel>>()

    /**
     * Tells the server that a wallpaper was viewed. Success, HTTP errors and failures all leave
     * app state unchanged.
     */
    fun updateViewCount(wallpaperId: String) {
        apiInterface.updateViewCount(wallpaperId).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                call.cancel()
            }
        })
    }

    /**
     * Works like updateViewCount, but for downloads. Its result is likewise not observed anywhere
     * in this class.
     */
    fun updateDownloadCount(wallpaperId: String) {
        apiInterface.updateDownloadCount(wallpaperId).enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                call.cancel()
            }
        })
    }

    fun getPaginatedWallpapers(categoryId: String, pageNum: Int) {
        // Unlike HomeRepository, loading carries null data, so the previous page is not kept while
        // the next one loads.
        wallpapers.postValue(Resource.loading(0, null))
        apiInterface.getWallpapers(categoryId, pageNum).enqueue(object : Callback<WallpaperModel> {
            override fun onResponse(call: Call<WallpaperModel>, response: Response<WallpaperModel>) {
                if (response.isSuccessful) {
                    val wallpaperResponse: WallpaperModel? = response.body()
                    // A successful response with no body posts nothing, so the value stays at the
                    // loading state posted above.
                    if (wallpaperResponse != null) {
                        wallpapers.postValue(Resource.success(200, wallpaperResponse))
                    }
                } else {
                    when(response.code()){
                        404 -> wallpapers.postValue(Resource.error(404, "Not Found!", null))
                        401 -> wallpapers.postValue(Resource.error(401, "Unauthorized", null))
                        else -> wallpapers.postValue(Resource.error(501, "Unknown error", null))
                    }
                }
            }

            override fun onFailure(call: Call<WallpaperModel>, t: Throwable) {
                call.cancel()
                // Network and conversion failures arrive here and are reported as 400 with the
                // throwable's message.
                wallpapers.postValue(Resource.error(400, t.message.toString(), null))
            }
        })
    }


}
