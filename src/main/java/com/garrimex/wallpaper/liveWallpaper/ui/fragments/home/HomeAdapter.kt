package com.garrimex.wallpaper.liveWallpaper.ui.fragments.home

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.ads.nativetemplates.TemplateView
import com.garrimex.wallpaper.liveWallpaper.data.model.AdsPlacerModel
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.WallpaperData
import com.garrimex.wallpaper.liveWallpaper.databinding.CustomAdLayoutBinding
import com.garrimex.wallpaper.liveWallpaper.databinding.HomeItemBinding
import com.garrimex.wallpaper.liveWallpaper.helper.AdsManager
import com.garrimex.wallpaper.liveWallpaper.ui.utils.SessionManager

/**
 * Grid of one category: wallpaper cells (itemType 998) and native ad rows (999). The context must
 * be the activity, which the ad rows need.
 */
class HomeAdapter(
    private val context: Context,
    private val onItemClick: OnItemClick
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClick {
        fun onWallpaperClick(model: WallpaperData)
    }

    private var list: MutableList<AdsPlacerModel> = mutableListOf()

    /**
     * Keeps the caller's list as it is; the caller notifies the change.
     */
    fun setList(list: MutableList<AdsPlacerModel>) {
        this.list = list
    }

    override fun getItemViewType(position: Int): Int {
        return list[position].itemType
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == AD_ITEM) {
            AdViewHolder(CustomAdLayoutBinding.inflate(inflater, parent, false))
        } else {
            WallpaperViewHolder(HomeItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WallpaperViewHolder) {
            holder.bind(list[position].data as WallpaperData)
        }
    }

    inner class WallpaperViewHolder(private val binding: HomeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: WallpaperData) {
            Glide.with(context)
                .load(IMAGE_BASE_URL + model.thumbnailUrl)
                .into(binding.ivWallpaper)
            binding.root.setOnClickListener { onItemClick.onWallpaperClick(model) }
        }
    }

    /**
     * Each ad row loads its ad once, when the row is created; a recycled row keeps the ad it has.
     */
    inner class AdViewHolder(private val binding: CustomAdLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            val activity = context as? Activity
            if (activity == null) {
                binding.root.visibility = View.GONE
            } else {
                AdsManager.getInstance(activity).nativeMediumLoadAd(activity, object : AdsManager.NativeLoadCallback {
                    override fun onLoadAd(root: TemplateView) {
                        binding.rlNativeItem.removeAllViews()
                        binding.rlNativeItem.addView(root)
                        binding.root.visibility = View.VISIBLE
                    }

                    override fun onErrorAd() {
                        binding.rlNativeItem.removeAllViews()
                        binding.root.visibility = View.GONE
                    }
                })
            }
        }
    }

    companion object {
        const val AD_ITEM = 999
        private val IMAGE_BASE_URL: String get() = SessionManager.get("media_url", "https://wallpapers.example/")
    }
}
