/*
 * Forwards wallpaper requests to HomeRepository and exposes the repository's own LiveData, so
 * results reach the screen through those holders rather than return values; the view model keeps
 * no state of its own.
 */
package com.garrimex.wallpaper.liveWallpaper.ui.fragments.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrimex.wallpaper.liveWallpaper.data.model.WallpaperModel
import com.garrimex.wallpaper.liveWallpaper.data.model.WallpaperRequest
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.Wallpapers
import com.garrimex.wallpaper.liveWallpaper.data.repository.HomeRepository
import com.garrimex.wallpaper.liveWallpaper.ui.utils.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel(private val repository: HomeRepository) : ViewModel() {

    fun getWallpapers(categoryId: String,pageNum: Int) {
        repository.getPaginatedWallpapers(categoryId,pageNum)
    }

    /**
     * Runs this load on the IO dispatcher, off the main thread, whereas the paginated overload
     * above calls the repository on the caller's thread.
     */
    fun getWallpapers(params: WallpaperRequest) {
        CoroutineScope(Dispatchers.IO).launch {
            repository.getWallpapers(params)
        }
    }

    fun wallpapers(): MutableLiveData<Resource<WallpaperModel>>{
        return repository.wallpapers
    }

    fun wallpapersList(): MutableLiveData<Resource<Wallpapers>> = repository.wallpaperList

}
