/*
 * Plays a looping video as a live wallpaper through ExoPlayer, with one player and the current
 * Surface held per engine. onSurfaceCreated picks the source: the file Utils.getVideo returns if
 * there is one, otherwise the URL saved in SessionManager. onSurfaceChanged re-attaches a valid
 * surface, visibility toggles playback, and onSurfaceDestroyed releases everything. Player
 * creation is posted to the main looper, so it runs only after onSurfaceCreated has returned.
 */
package com.garrimex.wallpaper.liveWallpaper.services

import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.garrimex.wallpaper.liveWallpaper.ui.utils.SessionManager
import com.garrimex.wallpaper.liveWallpaper.ui.utils.Utils

class VideoWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine {
        return VideoEngine()
    }

    inner class VideoEngine : Engine() {
        private var player: ExoPlayer? = null
        private var surface: Surface? = null

        /**
         * If this runs before the posted creation, player is still null, and initializePlayer
         * later attaches the stored surface field instead.
         */
        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            surface = holder.surface
            if (surface!=null && surface!!.isValid){
                player?.setVideoSurface(surface)
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) {
                // Pausing through playWhenReady keeps the prepared media and position, so the
                // video resumes where it stopped when the wallpaper is shown again.
                player?.playWhenReady = true
            } else {
                player?.playWhenReady = false
            }
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            surface = holder.surface

            val videoUrl = SessionManager.get("live_wallpaper_url","")
            val localUrl = Utils.getVideo(videoUrl,this@VideoWallpaperService)
            Log.d("localUrl","localUrl=> $localUrl")

            // The posted block reads the surface field when it runs, not when it is posted, so it
            // picks up any surface set in between.
            Handler(Looper.getMainLooper()).post {
                if (localUrl!=null){
                    initializePlayer(localUrl.absolutePath)
                }else{
                    initializePlayer(SessionManager.get("live_wallpaper_url", ""))
                }
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            releasePlayer()
            surface = null
        }

        /**
         * Releases any earlier player first, so repeated surface creations never leave two players
         * running; the new one starts at once and repeats its single item.
         */
        fun initializePlayer(videoUri: String) {
            releasePlayer()

            player = ExoPlayer.Builder(this@VideoWallpaperService.applicationContext).build().apply {
                setMediaItem(MediaItem.fromUri(videoUri))
                setVideoSurface(surface)
                repeatMode = Player.REPEAT_MODE_ALL
                prepare()
                playWhenReady = true
            }
        }

        private fun releasePlayer() {
            player?.stop()
            player?.release()
            player = null
        }
    }
}
