/*
 * Builds the app's ViewModels by hand so that each one receives a repository wrapping the shared
 * APIInterface, and the viewer also receives a Context.
 */
package com.garrimex.wallpaper.liveWallpaper.base

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.garrimex.wallpaper.liveWallpaper.api.APIInterface
import com.garrimex.wallpaper.liveWallpaper.data.repository.HomeRepository
import com.garrimex.wallpaper.liveWallpaper.data.repository.SplashRepository
import com.garrimex.wallpaper.liveWallpaper.data.repository.WallpaperViewerRepository
import com.garrimex.wallpaper.liveWallpaper.ui.fragments.home.HomeViewModel
import com.garrimex.wallpaper.liveWallpaper.ui.splash.SplashViewModel
import com.garrimex.wallpaper.liveWallpaper.ui.viewer.ViewerViewModel

/**
 * The when branches return concrete ViewModels cast to T, an unchecked cast the compiler would
 * otherwise warn about.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelFactory(
    private val context: Context,
    private val apiInterface: APIInterface,
) : ViewModelProvider.Factory {

    /**
     * Branches are checked in order with isAssignableFrom, and each call builds a new repository;
     * a class outside the three known ones throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(SplashViewModel::class.java) -> {
                SplashViewModel(SplashRepository(apiInterface)) as T
            }
            modelClass.isAssignableFrom(HomeViewModel::class.java) -> {
                HomeViewModel(HomeRepository(apiInterface)) as T
            }
            modelClass.isAssignableFrom(ViewerViewModel::class.java) -> {
                // The context given to this factory is handed on to the ViewModel and held for as
                // long as that ViewModel lives.
                ViewerViewModel(
                    context,
                    WallpaperViewerRepository(apiInterface)
                ) as T
            }
            else -> throw IllegalArgumentException("Unknown class name")
        }
    }

}
