/*
 * Supplies the detail ViewPager with one page per wallpaper in data, inflating each page on demand
 * and loading its image with Glide. The page object handed back is the inflated root view itself,
 * which isViewFromObject compares by identity and destroyItem removes from the container. Image
 * URLs are the stored media base joined with each item's wallpaperUrl.
 */
package com.garrimex.wallpaper.liveWallpaper.ui.detailView

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.WallpaperData
import com.garrimex.wallpaper.liveWallpaper.databinding.WallpaperImageViewerBinding
import com.garrimex.wallpaper.liveWallpaper.ui.utils.SessionManager

/**
 * Pages of the detail pager, one full image each; the spinner shows until the image has loaded
 * or failed.
 */
class DetailImageAdapter(private val activity: WallpaperDetailViewActivity) : PagerAdapter() {

    val data: MutableList<WallpaperData> = mutableListOf()

    /**
     * Replaces the pages with the given list (the whole list so far, not only a new page).
     */
    fun addItem(list: List<WallpaperData>) {
        data.clear()
        data.addAll(list)
        // Because the list is replaced whole, the count the pager reads afterwards is the new
        // list's size.
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = WallpaperImageViewerBinding.inflate(LayoutInflater.from(activity), container, true)
        // Set explicitly so each page starts with the spinner visible whatever the layout's
        // default.
        binding.pbLoading.visibility = View.VISIBLE
        Glide.with(activity)
            .load(IMAGE_BASE_URL + data[position].wallpaperUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.pbLoading.visibility = View.GONE
                    // Returning false lets Glide go on with its own failure handling for the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.pbLoading.visibility = View.GONE
                    return false
                }
            })
            .into(binding.ivWallpaper)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    companion object {
        /**
         * A getter, so the base is read from SessionManager on every page load and a changed
         * media_url applies to the next page created.
         */
        private val IMAGE_BASE_URL: String get() = SessionManager.get("media_url", "https://wallpapers.example/")
    }
}
