/*
 * Shows each WallpaperData as a looping video page, with its thumbnail and a loading indicator
 * covering the player until the video is prepared. ViewHolder.bind builds the video and thumbnail
 * URLs from the SessionManager "media_url" prefix. It plays the file from Utils.getVideo when one
 * exists, and otherwise streams the URL while Utils.downloadVideo runs on an IO coroutine. bind
 * runs from onBindViewHolder and again from onViewAttachedToWindow, so a page prepares again each
 * time it comes on screen, and onViewDetachedFromWindow stops playback when it leaves.
 */
package com.garrimex.wallpaper.liveWallpaper.ui.detailView.live

import android.content.Context
import android.media.MediaPlayer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.WallpaperData
import com.garrimex.wallpaper.liveWallpaper.databinding.LiveWallpaperItemBinding
import com.garrimex.wallpaper.liveWallpaper.ui.utils.SessionManager
import com.garrimex.wallpaper.liveWallpaper.ui.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * items is only read by position here, so its size is the item count and its indices are the valid
 * positions.
 */
class LiveWallpaperAdapter(
    val context: Context,
    private val items: List<WallpaperData>
) : RecyclerView.Adapter<LiveWallpaperAdapter.ViewHolder>() {
    val dataSourceFactory: CacheDataSource.Factory = Utils.getCacheDataSourceFactory(context)
    var renderersFactory: DefaultRenderersFactory =
        DefaultRenderersFactory(context).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
    inner class ViewHolder(val binding: LiveWallpaperItemBinding) : RecyclerView.ViewHolder(binding.root) {

        lateinit var exoPlayer: ExoPlayer

        fun bind(videoItem: WallpaperData) {
            // wallpaperUrl is relative and gets the session prefix in front; the thumbnail below
            // uses the same prefix.
            val videoUrl = SessionManager.get("media_url", "https://media.wallpapers.example/") + videoItem.wallpaperUrl


            Glide.with(context)
                .load(SessionManager.get("media_url", "https://media.wallpapers.example/") + videoItem.thumbnailUrl) // Load the thumbnail URL
                .into(binding.thumbnailView)

            // Play the cached file if present, otherwise stream it and download it in the background
            val cachedVideo = Utils.getVideo(videoUrl, this@LiveWallpaperAdapter.context)

            if(cachedVideo!=null){
                binding.playerView.setVideoPath(cachedVideo.absolutePath)
            }else{
                // The download runs on its own IO coroutine, so playback starts from the remote
                // URL without waiting for it.
                CoroutineScope(Dispatchers.IO).launch {
                    Utils.downloadVideo(videoUrl, this@LiveWallpaperAdapter.context)
                }
                binding.playerView.setVideoPath(videoUrl)
            }


          // Set visibility
            binding.loadingIndicator.visibility = View.VISIBLE
            // Both overlays are reset to visible on every bind because a reattached holder may
            // still have them hidden from an earlier prepare.
            binding.thumbnailView.visibility = View.VISIBLE


            // Video is ready, hide loading indicator and thumbnail
            var preparedListener= MediaPlayer.OnPreparedListener { mp ->
                mp.isLooping = true
                binding.loadingIndicator.visibility = View.GONE
                binding.thumbnailView.visibility = View.GONE
                mp.start()
            }



            // The listener fires once the VideoView has prepared the source, so the overlays stay
            // up until the video can actually play.
            binding.playerView.setOnPreparedListener (preparedListener)

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LiveWallpaperItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        Log.d("holderTesting", "onViewRecycled "+holder.layoutPosition)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // layoutPosition indexes items, so the holder is bound again with its current item and
        // preparation restarts after a detach stopped it.
        holder.bind(items[holder.layoutPosition])
        Log.d("holderTesting", "onViewAttachedToWindow "+holder.layoutPosition)

    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Stopping playback here is why attach has to call bind again rather than just resume.
        holder.binding.playerView.stopPlayback()
        Log.d("holderTesting", "onViewDetachedFromWindow "+holder.layoutPosition)

    }

    override fun getItemCount(): Int = items.size

}
