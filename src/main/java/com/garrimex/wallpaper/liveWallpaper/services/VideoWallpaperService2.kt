/*
 * Plays a looping video as a live wallpaper through ExoPlayer, with one player per engine.
 * onSurfaceCreated picks the source: the file Utils.getVideo returns if there is one, otherwise
 * the URL stored under live_wallpaper_url. Unlike VideoWallpaperService, the player is built
 * synchronously inside that callback, so it exists before the following onSurfaceChanged.
 * Visibility pauses and resumes it, and surface destruction releases it.
 */
package com.garrimex.wallpaper.liveWallpaper.services

import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.garrimex.wallpaper.liveWallpaper.ui.utils.SessionManager
import com.garrimex.wallpaper.liveWallpaper.ui.utils.Utils

class VideoWallpaperService2 : WallpaperService() {

    override fun onCreateEngine(): Engine {
        return VideoEngine()
    }

    inner class VideoEngine : Engine() {
        private var player: ExoPlayer? = null
        private var surface: Surface? = null

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            surface = holder.surface
            // The isValid check avoids attaching a surface that has already been torn down.
            if (surface!=null && surface!!.isValid) {
                player?.setVideoSurface(surface)
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) {
                player?.playWhenReady = true
            } else {
                player?.playWhenReady = false
            }
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            surface = holder.surface

            val videoUrl = SessionManager.get("live_wallpaper_url","")
            val localUrl = Utils.getVideo(videoUrl,this@VideoWallpaperService2)
            Log.d("localUrl","localUrl=> $localUrl")

            if (localUrl!=null){
                initializePlayer(localUrl.absolutePath)
            }else{
                // The fallback streams the saved value directly, so whatever was stored must be a
                // URI ExoPlayer can open.
                initializePlayer(SessionManager.get("live_wallpaper_url", ""))
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            releasePlayer()
            surface = null
        }

        /**
         * Any previous player is released first, so a second onSurfaceCreated replaces playback
         * instead of duplicating it.
         */
        fun initializePlayer(videoUri: String) {
            releasePlayer()

            player = ExoPlayer.Builder(this@VideoWallpaperService2.applicationContext).build().apply {
                setMediaItem(MediaItem.fromUri(videoUri))
                setVideoSurface(surface)
                repeatMode = Player.REPEAT_MODE_ALL
                prepare()
                playWhenReady = true
            }
        }

        /**
         * Stopping before release and then nulling the field lets this run repeatedly, including
         * from initializePlayer when no player exists yet.
         */
        private fun releasePlayer() {
            player?.stop()
            player?.release()
            player = null
        }
    }
}
