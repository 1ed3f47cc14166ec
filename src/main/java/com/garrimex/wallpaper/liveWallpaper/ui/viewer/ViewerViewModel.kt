package com.garrimex.wallpaper.liveWallpaper.ui.viewer

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.WallpaperModel
import com.garrimex.wallpaper.liveWallpaper.data.repository.WallpaperViewerRepository
import com.garrimex.wallpaper.liveWallpaper.ui.utils.Resource

/**
 * Counts views and downloads and loads further pages for the detail and live screens; each page
 * arrives through wallpapers().
 */
class ViewerViewModel(
    context: Context,
    private val repository: WallpaperViewerRepository
) : ViewModel() {

    fun updateViewCount(id: String) {
        repository.updateViewCount(id)
    }

    fun updateDownloadCount(id: String) {
        repository.updateDownloadCount(id)
    }

    fun wallpapers(): MutableLiveData<Resource<WallpaperModel>> {
        return repository.wallpapers
    }

    fun getWallpapers(categoryId: String, page: Int) {
        repository.getPaginatedWallpapers(categoryId, page)
    }
}
