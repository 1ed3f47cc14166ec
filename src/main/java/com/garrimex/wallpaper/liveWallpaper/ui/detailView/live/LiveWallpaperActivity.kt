/*
 * Shows a swipeable pager of live wallpapers passed in through the intent, opens on the tapped one
 * and lets the user hand the current item to the system live-wallpaper picker. The intent's mixed
 * list is filtered into the plain list the adapter shows. Each page selection reports a view
 * through ViewerViewModel, and reaching the last page asks that view model for the next page of
 * the category. Its observer appends the results to both the mixed list and the plain list,
 * keeping them in step. A banner ad is loaded into a container below the pager.
 */
package com.garrimex.wallpaper.liveWallpaper.ui.detailView.live

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.AdView
import com.garrimex.wallpaper.liveWallpaper.R
import com.garrimex.wallpaper.liveWallpaper.api.APIClient
import com.garrimex.wallpaper.liveWallpaper.api.APIInterface
import com.garrimex.wallpaper.liveWallpaper.base.ViewModelFactory
import com.garrimex.wallpaper.liveWallpaper.data.model.AdsPlacerModel
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.Metadata
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.WallpaperData
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.Wallpapers
import com.garrimex.wallpaper.liveWallpaper.databinding.ActivityLiveWallpaperBinding
import com.garrimex.wallpaper.liveWallpaper.helper.AdsManager
import com.garrimex.wallpaper.liveWallpaper.services.VideoWallpaperService
import com.garrimex.wallpaper.liveWallpaper.services.VideoWallpaperService2
import com.garrimex.wallpaper.liveWallpaper.ui.utils.SessionManager
import com.garrimex.wallpaper.liveWallpaper.ui.utils.Status
import com.garrimex.wallpaper.liveWallpaper.ui.utils.Utils
import com.garrimex.wallpaper.liveWallpaper.ui.viewer.ViewerViewModel

class LiveWallpaperActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLiveWallpaperBinding
    private lateinit var viewModel: ViewerViewModel

    /**
     * Placeholder with an empty list until onCreate replaces it with the intent's parcel; its
     * metadata holds the pagination read before each next-page request.
     */
    private var wallpapers = Wallpapers(mutableListOf<AdsPlacerModel>(), Metadata())
    /**
     * Only wallpaper entries, in pager order; the adapter is built on this same list, so anything
     * appended here appears after notifyDataSetChanged.
     */
    private var list = mutableListOf<WallpaperData>()
    private var wallpaperId = "0"
    private var categoryId = "Exclusive"
    /**
     * Set when a next-page request starts and cleared on SUCCESS or ERROR, so more last-page
     * selections during a fetch start no second request.
     */
    private var isLoadingPage = false

    private val adsManager: AdsManager by lazy { AdsManager.getInstance(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveWallpaperBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)
        supportActionBar?.hide()
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        wallpapers = intent.extras?.getParcelable("wallpaper")
            ?: Wallpapers(mutableListOf<AdsPlacerModel>(), Metadata())
        // When the intent has no extras, toString on the null result yields the string "null"
        // rather than the "0" default.
        wallpaperId = intent.extras?.getString("id", "0").toString()
        categoryId = intent.extras?.getString("categoryId", "Home").toString()

        // item type 998 marks wallpaper entries in the mixed wallpaper/ad list
        for (model in wallpapers.list) {
            if (model.itemType == 998) {
                list.add(model.data as WallpaperData)
            }
        }

        val adapter = LiveWallpaperAdapter(this, list)
        binding.viewpager.adapter = adapter
        // Gives -1 when no entry has the id, since indexOf of a null match finds nothing; with the
        // id on the third entry it gives 2.
        val position = list.indexOf(list.find { it.id == wallpaperId })


        // The !! makes onCreate throw if the client comes back null.
        val apiService = APIClient.getClient(this)!!.create(APIInterface::class.java)
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(application, apiService)
        )[ViewerViewModel::class.java]

        try {
            binding.viewpager.setCurrentItem(position, false)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
        // The pager reports page 0 itself after layout, so only a later start page is counted here.
        if (position > 0) viewModel.updateViewCount(wallpaperId)

        binding.viewpager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The position always indexes list, because the adapter's items are this list.
                val newWallpaper = list[position]
                viewModel.updateViewCount(newWallpaper.id)
                // Reaching the last loaded page triggers the next fetch, but only while
                // currentPage is below totalPages and no page is loading; with currentPage 2 of 5
                // it requests page 3.
                if (position == list.size - 1) {
                    if (!isLoadingPage && wallpapers.metadata.pagination.currentPage < wallpapers.metadata.pagination.totalPages) {
                        // Set before the request so a fetch is never started twice for the same
                        // page.
                        isLoadingPage = true
                        viewModel.getWallpapers(
                            categoryId,
                            wallpapers.metadata.pagination.currentPage + 1
                        )
                    }
                }

            }
        })

        // Handles both the first and later page loads; the progress bar shows only while a page is
        // loading.
        viewModel.wallpapers().observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    binding.pbLoadMore.visibility = View.VISIBLE
                }

                Status.SUCCESS -> {
                    isLoadingPage = false
                    if (it.data != null) {
                        for (data in it.data.data) {
                            // Wraps each new item with the same 998 type, so the mixed list keeps
                            // matching what the filter in onCreate would produce.
                            wallpapers.list.add(AdsPlacerModel(998, data))
                        }
                        // Replacing the metadata advances currentPage, so the next last-page check
                        // asks for the page after this one, or for nothing once it equals
                        // totalPages.
                        wallpapers.metadata = it.data.metadata
                        list.addAll(it.data.data)
                        // Redraws every page, not just the appended range.
                        adapter.notifyDataSetChanged()
                    }
                    binding.pbLoadMore.visibility = View.GONE
                }

                Status.ERROR -> {
                    isLoadingPage = false
                    binding.pbLoadMore.visibility = View.GONE
                }
            }
        }

        binding.btnSetWallpaper.setOnClickListener { view ->
            // Without a parcelled list there is no wallpaper to set.
            val data = list.getOrNull(binding.viewpager.currentItem) ?: run {
                Toast.makeText(this, "Image not loaded please try again later.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The stored base is joined directly to the relative wallpaper path with no separator
            // added.
            val imageUrl = SessionManager.get("media_url", "https://wallpaper-media.example/")
            SessionManager.put("live_wallpaper_url", imageUrl + data.wallpaperUrl)

            val wallpaperManager = WallpaperManager.getInstance(this)

            val componentName = ComponentName(this, VideoWallpaperService::class.java)
            try {
                // wallpaperInfo is null when no live wallpaper is set, so the comparison fails and
                // the first service is offered; if the first service is already active, the second
                // one is offered instead.
                if (wallpaperManager.wallpaperInfo?.component != componentName) {
                    val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    intent.putExtra(
                        WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        ComponentName(this, VideoWallpaperService::class.java)
                    )
                    startActivity(intent)
                } else {
                    val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    intent.putExtra(
                        WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        ComponentName(this, VideoWallpaperService2::class.java)
                    )
                    startActivity(intent)
                }
            } catch (e: Exception) {
                Toast.makeText(
                    this,
                    "Failed to set live wallpaper",
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Runs whether or not the picker opened, because the catch block does not return.
            viewModel.updateDownloadCount(list[binding.viewpager.currentItem].id)

        }
        // Plays once when the screen is created, not on each page change.
        val animation = AnimationUtils.loadAnimation(this, R.anim.zoom_in_fade_in)
        binding.btnSetWallpaper.startAnimation(animation)

        adsManager.loadAdaptiveBanner(this, Utils.getAdSize(this), object :
            AdsManager.IBannerListener {
            override fun onBannerLoaded(root: AdView) {
                // Clears any earlier banner so the container holds only this one.
                binding.rlAdCont.removeAllViews()
                binding.rlAdCont.addView(root)
            }

            override fun onBannerError(s: String) {
                // Leaves the container empty when the banner fails.
                binding.rlAdCont.removeAllViews()
            }

        })

        // Closes this screen and returns to whatever launched it.
        binding.ivBack.setOnClickListener { finish() }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
