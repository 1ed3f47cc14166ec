/*
 * Fetches wallpapers for a category one page at a time and publishes them through wallpaperList as
 * a single growing list with ad placeholders mixed in. getPaginatedWallpapers first posts a
 * loading state that still carries the pages loaded so far, then enqueues the request. Its
 * callback either appends the new page to that same list and posts success, or posts an error that
 * keeps the earlier pages. Callers page by calling it again with the next page number, since
 * nothing here tracks the page.
 */
package com.garrimex.wallpaper.liveWallpaper.data.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.garrimex.wallpaper.liveWallpaper.api.APIInterface
import com.garrimex.wallpaper.liveWallpaper.data.model.AdsPlacerModel
import com.garrimex.wallpaper.liveWallpaper.data.model.WallpaperModel
import com.garrimex.wallpaper.liveWallpaper.data.model.WallpaperRequest
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.Metadata
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.WallpaperData
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.Wallpapers
import com.garrimex.wallpaper.liveWallpaper.ui.utils.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeRepository(private val apiInterface: APIInterface) {


    var wallpapers = MutableLiveData<Resource<WallpaperModel>>()
    suspend fun getWallpapers(params: WallpaperRequest) {
    }

    /**
     * Holds every page loaded so far as one flat list, plus the metadata of the last successful
     * response. The list object is reused and grown from page to page.
     */
    var wallpaperList = MutableLiveData<Resource<Wallpapers>>()

    fun getPaginatedWallpapers(categoryId: String, pageNum: Int) {
        // Posting the old data with the loading state keeps the shown list alive while the next
        // page is in flight, and lets the callback find it again through wallpaperList.value.
        wallpaperList.postValue(Resource.loading(0, wallpaperList.value?.data))
        apiInterface.getWallpapers(categoryId, pageNum)
            .enqueue(object : Callback<com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.WallpaperModel> {
                override fun onResponse(
                    call: Call<com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.WallpaperModel>,
                    response: Response<com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.WallpaperModel>
                ) {
                    // isSuccessful holds for HTTP codes 200 to 299. Any other code goes to the
                    // error branch below.
                    if (response.isSuccessful) {
                        val body = response.body()
                        // New items are added to the list already held in the current value, so
                        // the posted Wallpapers holds all pages. A fresh list is started only when
                        // nothing is held yet.
                        var listTemp =
                            wallpaperList.value?.data?.list
                                ?: mutableListOf<AdsPlacerModel>()

                        Log.d("wallpapers", "Wallpaper Data => " + wallpaperList.value?.data?.list?.size)
                        Log.d("wallpapers", "Wallpaper Data => " + listTemp.size)

                        // item type 999 is an ad slot inserted before every sixth wallpaper, 998 a wallpaper
                        var counter = 0
                        // The counter restarts at zero for each page, so ad slots are placed per
                        // page. For 14 wallpapers the counter runs from 0 to 13, and ads are added
                        // at 6 and 12, just before the 7th and 13th wallpaper, so 16 entries are
                        // appended.
                        body?.data?.forEach {
                            if (counter != 0 && counter % 6 == 0) {
                                listTemp.add(
                                    AdsPlacerModel().apply {
                                        itemType = 999
                                        data = WallpaperData()
                                    })
                            }

                            listTemp.add(
                                AdsPlacerModel().apply {
                                    itemType = 998
                                    data = it
                                })

                            counter++
                        }
                        Log.d("wallpapers", "Wallpaper Data => " + listTemp.size)
                        // A null body adds nothing and falls back to an empty Metadata, yet it
                        // still posts success with the earlier pages. Success is always posted as
                        // 200, whatever the actual code was.
                        val returnData = Wallpapers(listTemp, body?.metadata ?: Metadata())
                        wallpaperList.postValue(Resource.success(200, returnData))
                    } else {
                        // Only 404 and 401 keep their own code. Every other HTTP failure is
                        // reported as 501. Errors keep the pages already loaded, so the next page
                        // is still appended to them.
                        when (response.code()) {
                            404 -> wallpaperList.postValue(Resource.error(404, "Not Found!", wallpaperList.value?.data))
                            401 -> wallpaperList.postValue(Resource.error(401, "Unauthorized", wallpaperList.value?.data))
                            else -> wallpaperList.postValue(Resource.error(501, "Unknown error", wallpaperList.value?.data))
                        }
                    }
                }

                override fun onFailure(call: Call<com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.WallpaperModel>, t: Throwable) {
                    call.cancel()
                    // onFailure covers failures that produce no HTTP response, such as a lost
                    // connection. They are reported as 400 with the throwable's message, and the
                    // loaded pages are kept.
                    wallpaperList.postValue(Resource.error(400, t.message.toString(), wallpaperList.value?.data))
                }

            })
    }

}
