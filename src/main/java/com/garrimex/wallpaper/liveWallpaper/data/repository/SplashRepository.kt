/*
 * Loads the data used at start: the category list and two wallpaper lists, most viewed and most
 * downloaded, each into its own LiveData as a Resource. Every method posts a loading state,
 * enqueues one request, and from the callback posts one of three results. These are success, an
 * HTTP error (404 and 401 keep their code, any other code becomes 501), or a 400 when the call
 * itself fails. The three calls are independent, so they can be made in any order. Both wallpaper
 * lists are built like the home feed: each response is mixed with ad placeholders and appended to
 * the list already held.
 */
package com.garrimex.wallpaper.liveWallpaper.data.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.garrimex.wallpaper.liveWallpaper.api.APIInterface
import com.garrimex.wallpaper.liveWallpaper.data.model.AdsPlacerModel
import com.garrimex.wallpaper.liveWallpaper.data.model.category.CategoryModel
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.Metadata
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.WallpaperData
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.WallpaperModel
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.Wallpapers
import com.garrimex.wallpaper.liveWallpaper.ui.utils.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashRepository(private val apiInterface: APIInterface) {

    /**
     * Category result. It carries no earlier data through the loading or error states.
     */
    var category = MutableLiveData<Resource<CategoryModel>>()
    /**
     * Most-viewed wallpapers with ad slots. Error states drop the held list, so the next success
     * starts a new one.
     */
    var mostViewedList = MutableLiveData<Resource<Wallpapers>>()
    /**
     * Same shape and rules as mostViewedList, filled by getMostDownloaded.
     */
    var mostDownloadedList = MutableLiveData<Resource<Wallpapers>>()
    /**
     * Posts loading with no data, then success with the raw CategoryModel body. That body can be
     * null when a successful response has no content.
     */
    fun getCategory() {
        category.postValue(Resource.loading(0, null))
        apiInterface.getCategory().enqueue(object : Callback<CategoryModel>{
            override fun onResponse(call: Call<CategoryModel>, response: Response<CategoryModel>) {
                if(response.isSuccessful){
                    val categoryResponse = response.body()
                    category.postValue(Resource.success(200, categoryResponse))
                }else{
                    when(response.code()){
                        404 -> category.postValue(Resource.error(404, "Not Found!", null))
                        401 -> category.postValue(Resource.error(401, "Unauthorized", null))
                        else -> category.postValue(Resource.error(501, "Unknown error", null))
                    }
                }
            }

            override fun onFailure(call: Call<CategoryModel>, t: Throwable) {
                call.cancel()
                // Any failure without an HTTP response becomes code 400 carrying the throwable's
                // message. The finished call is cancelled before the error is posted.
                category.postValue(Resource.error(400, t.message.toString(), null))
            }

        })
    }

    /**
     * Requests the most-viewed wallpapers with no page parameter. A second successful call appends
     * its items after those already held instead of replacing them.
     */
    fun getMostViewed() {
        // The loading state keeps the held data, so observers can go on showing it and the
        // callback can extend it.
        mostViewedList.postValue(Resource.loading(0, mostViewedList.value?.data))
        apiInterface.getMostViewed().enqueue(object : Callback<WallpaperModel> {
                override fun onResponse(
                    call: Call<WallpaperModel>,
                    response: Response<WallpaperModel>
                ) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        var listTemp =
                            mostViewedList.value?.data?.list
                                ?: mutableListOf<AdsPlacerModel>()

                        Log.d("wallpapers", "Wallpaper Data => " + mostViewedList.value?.data?.list?.size)
                        Log.d("wallpapers", "Wallpaper Data => " + listTemp.size)

                        // item type 999 is an ad slot inserted before every sixth wallpaper, 998 a wallpaper
                        var counter = 0
                        // Ad positions come from a counter that starts at zero for each response.
                        // For example, 8 wallpapers give one ad, added when the counter reaches 6,
                        // for 9 new entries.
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
                        // When the body is null, no items are added, the metadata falls back to an
                        // empty Metadata, and success is still posted with whatever list was held.
                        val returnData = Wallpapers(listTemp, body?.metadata ?: Metadata())
                        mostViewedList.postValue(Resource.success(200, returnData))
                    } else {
                        when (response.code()) {
                            // Unlike the loading state, errors post null data, which drops the
                            // held list. A later success therefore builds its list from empty.
                            404 -> mostViewedList.postValue(Resource.error(404, "Not Found!", null))
                            401 -> mostViewedList.postValue(Resource.error(401, "Unauthorized", null))
                            else -> mostViewedList.postValue(Resource.error(501, "Unknown error", null))
                        }
                    }
                }

                override fun onFailure(call: Call<WallpaperModel>, t: Throwable) {
                    call.cancel()
                    mostViewedList.postValue(Resource.error(400, t.message.toString(), null))
                }

            })
    }

    /**
     * Follows the same request-and-merge steps as getMostViewed, but against the most-downloaded
     * endpoint and into mostDownloadedList.
     */
    fun getMostDownloaded() {
        mostDownloadedList.postValue(Resource.loading(0, mostDownloadedList.value?.data))
        apiInterface.getMostDownloaded().enqueue(object : Callback<WallpaperModel> {
            override fun onResponse(
                call: Call<WallpaperModel>,
                response: Response<WallpaperModel>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    var listTemp =
                        mostDownloadedList.value?.data?.list
                            ?: mutableListOf<AdsPlacerModel>()

                    // The size logged here includes any items kept from an earlier successful
                    // call, because listTemp is that same list.
                    Log.d("wallpapers", "Wallpaper Data => " + listTemp.size)

                    // item type 999 is an ad slot inserted before every sixth wallpaper, 998 a wallpaper
                    var counter = 0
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
                    // Metadata comes only from this response and falls back to an empty Metadata
                    // when the body is null.
                    val returnData = Wallpapers(listTemp, body?.metadata ?: Metadata())
                    mostDownloadedList.postValue(Resource.success(200, returnData))
                } else {
                    when (response.code()) {
                        // As with the most-viewed list, error states post null data, so the items
                        // gathered so far are dropped.
                        404 -> mostDownloadedList.postValue(Resource.error(404, "Not Found!", null))
                        401 -> mostDownloadedList.postValue(Resource.error(401, "Unauthorized", null))
                        else -> mostDownloadedList.postValue(Resource.error(501, "Unknown error", null))
                    }
                }
            }

            override fun onFailure(call: Call<WallpaperModel>, t: Throwable) {
                call.cancel()
                mostDownloadedList.postValue(Resource.error(400, t.message.toString(), null))
            }

        })
    }

}
