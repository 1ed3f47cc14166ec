package com.garrimex.wallpaper.liveWallpaper.ui.detailView

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.WallpaperData
import com.garrimex.wallpaper.liveWallpaper.databinding.DetailItemBinding
import com.garrimex.wallpaper.liveWallpaper.interfaces.OnItemSelect
import com.garrimex.wallpaper.liveWallpaper.ui.utils.SessionManager

/**
 * Thumbnail strip under the detail pager; a tap reports the thumbnail's position to the activity.
 * The list is the activity's own, which it grows and then notifies.
 */
class DetailsAdapter(
    private val activity: WallpaperDetailViewActivity,
    private val list: List<WallpaperData>
) : RecyclerView.Adapter<DetailsAdapter.ViewHolder>() {

    private val onItemSelect: OnItemSelect = activity

    inner class ViewHolder(val binding: DetailItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(DetailItemBinding.inflate(LayoutInflater.from(activity), parent, false))
        holder.binding.root.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onItemSelect.onItemSelected(position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(activity)
            .load(IMAGE_BASE_URL + list[position].thumbnailUrl)
            .into(holder.binding.ivWallpaper)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    companion object {
        private val IMAGE_BASE_URL: String get() = SessionManager.get("media_url", "https://wallpapers.example/")
    }
}
