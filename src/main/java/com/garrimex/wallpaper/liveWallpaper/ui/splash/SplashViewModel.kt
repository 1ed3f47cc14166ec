/*
 * Exposes the splash repository's category and wallpaper LiveData to the UI. Creating the view
 * model starts the most-viewed and most-downloaded loads. Categories load only when getCategory is
 * called. Each get call only triggers the repository, and its result is read from the matching
 * LiveData getter.
 */
package com.garrimex.wallpaper.liveWallpaper.ui.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garrimex.wallpaper.liveWallpaper.data.model.category.CategoryModel
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.Wallpapers
import com.garrimex.wallpaper.liveWallpaper.data.repository.SplashRepository
import com.garrimex.wallpaper.liveWallpaper.ui.utils.Resource

class SplashViewModel(private val repository: SplashRepository) : ViewModel(){

    /**
     * This runs on construction, so both lists start loading before any observer attaches.
     * getMostViewed is private and is called only from here.
     */
    init {
        getMostViewed()
        getMostDownloaded()
    }

    fun getCategory() {
         // This method only triggers the repository call; the result is read through category().
         repository.getCategory()
    }

    fun category(): MutableLiveData<Resource<CategoryModel>> {
        return repository.category
    }

    fun getMostDownloadedWallpapers(): MutableLiveData<Resource<Wallpapers>> {
        return repository.mostDownloadedList
    }

    fun getMostViewsWallpapers(): MutableLiveData<Resource<Wallpapers>> {
        return repository.mostViewedList
    }


    fun getMostDownloaded(){
        repository.getMostDownloaded()
    }

    private fun getMostViewed(){
        repository.getMostViewed()
    }

}
