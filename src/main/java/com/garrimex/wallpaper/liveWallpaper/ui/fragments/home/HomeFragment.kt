/*
 * Shows one category's wallpapers in a two-column grid and loads more pages through HomeViewModel
 * as the user scrolls to the end. The category comes from the arguments, the first page is
 * requested once the view exists, and every later change arrives through the view model's
 * LiveData. Each success replaces both the adapter's list and the wallpapers copy, which the span
 * lookup, the scroll listener and the detail screen read. A tapped wallpaper shows an interstitial
 * ad first.
 */
package com.garrimex.wallpaper.liveWallpaper.ui.fragments.home

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrimex.wallpaper.liveWallpaper.api.APIClient
import com.garrimex.wallpaper.liveWallpaper.api.APIInterface
import com.garrimex.wallpaper.liveWallpaper.base.ViewModelFactory
import com.garrimex.wallpaper.liveWallpaper.data.model.category.CategoryData
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.Metadata
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.WallpaperData
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.Wallpapers
import com.garrimex.wallpaper.liveWallpaper.databinding.FragmentHomeBinding
import com.garrimex.wallpaper.liveWallpaper.helper.AdsManager
import com.garrimex.wallpaper.liveWallpaper.ui.detailView.WallpaperDetailViewActivity
import com.garrimex.wallpaper.liveWallpaper.ui.detailView.live.LiveWallpaperActivity
import com.garrimex.wallpaper.liveWallpaper.ui.utils.Status
import com.garrimex.wallpaper.liveWallpaper.ui.utils.gone
import com.garrimex.wallpaper.liveWallpaper.ui.utils.visible

class HomeFragment : Fragment() {

    /**
     * Starts empty so the span lookup and scroll check have a list before the first page arrives;
     * its pagination metadata decides whether another page exists.
     */
    private var wallpapers: Wallpapers = Wallpapers(mutableListOf(), Metadata())
    private var categoryId = "672fb82c05a999fb6f3b0939"
    private var categoryName = "New"
    private var pageNum = 1
    /**
     * Blocks duplicate page requests while one is in flight, since onScrolled fires many times;
     * cleared on SUCCESS or ERROR.
     */
    private var isLoadingPage = false
    private lateinit var pageViewModel: HomeViewModel
    private lateinit var adapter: HomeAdapter
    /**
     * Lazy, so requireContext runs on first use, after the fragment is attached.
     */
    private val adsManager: AdsManager by lazy {
        AdsManager.getInstance(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    lateinit var binding: FragmentHomeBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        // Arguments come from newInstance; without them the fragment uses the same default id as
        // the field.
        categoryId = arguments?.getString(ARG_CATEGORY_ID) ?: "672fb82c05a999fb6f3b0939"
        categoryName = arguments?.getString(ARG_SECTION) ?: "672fb82c05a999fb6f3b0939"
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if APIClient returns no client.
        val apiInterface = APIClient.getClient(requireContext())!!.create(APIInterface::class.java)
        pageViewModel = ViewModelProvider(this, ViewModelFactory(requireContext(), apiInterface)).get(HomeViewModel::class.java)
        // Only the first page starts here; later pages come from the scroll listener.
        pageViewModel.getWallpapers(categoryId,pageNum)

        adapter = HomeAdapter(requireContext(), object : HomeAdapter.OnItemClick {
            override fun onWallpaperClick(model: WallpaperData) {
                // Both ad callbacks hide the overlay and open the wallpaper, so a failed ad still
                // reaches the detail screen.
                binding.rlLoadingCont.visible()
                adsManager.showInterstitialAd(requireActivity(), object : AdsManager.IInterstitialAdListener {
                    override fun onAdClose() {
                        binding.rlLoadingCont.gone()
                        showFullScreenWallpaper(model)
                    }
                    override fun onError(errorMessage: String) {
                        binding.rlLoadingCont.gone()
                        showFullScreenWallpaper(model)
                    }
                })
            }
        })

        val layoutManager = GridLayoutManager(requireActivity(), 2)
        binding.rvWallpaper.layoutManager = layoutManager
        binding.rvWallpaper.adapter = adapter

        // Indexes wallpapers.list by adapter position, so that list must hold the same items as
        // the adapter's.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // ad items take the full row width
                if (wallpapers.list[position].itemType == HomeAdapter.AD_ITEM) {
                    return 2
                }
                return 1
            }
        }

        pageViewModel.wallpapersList().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    binding.shimmerLayout.showShimmer(true)
                    binding.pbLoading.visible()
                }
                Status.SUCCESS -> {
                    isLoadingPage = false
                    binding.pbLoading.gone()
                    binding.shimmerLayout.hideShimmer()
                    binding.shimmerLayout.gone()

                    it.data?.let {wallpaperData ->
                        Log.i("wallpaperInfo", "Total size of wallpaper: ${wallpaperData.list.size}")
                        // Both lists are updated before notifyDataSetChanged, so the relayout sees
                        // matching items in the adapter and the span lookup.
                        adapter.setList(wallpaperData.list)
                        wallpapers = wallpaperData
                        adapter.notifyDataSetChanged()
                    }
                }
                Status.ERROR -> {
                    isLoadingPage = false
                    binding.shimmerLayout.hideShimmer()
                    binding.shimmerLayout.gone()
                    binding.pbLoading.gone()
                }
            }
        }

        initScrollListener()

    }



    private fun initScrollListener() {
        binding.rvWallpaper.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // With an empty list, size - 1 is -1, the same value returned when no item is
                // fully visible.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == wallpapers.list.size-1) {
                    Log.i("loadMore","Load More ${wallpapers.metadata}")
                    // Requests the next page only while one remains and none is loading. For
                    // example, page 3 of 3 stops here.
                    if (!isLoadingPage && wallpapers.metadata.pagination.currentPage < wallpapers.metadata.pagination.totalPages) {
                        isLoadingPage = true
                        // Uses the delivered page number, not pageNum: currentPage 2 requests page
                        // 3.
                        pageViewModel.getWallpapers(categoryId, wallpapers.metadata.pagination.currentPage + 1)
                    }
                }
            }
        })
    }

    /**
     * Sends the tapped item's id, category id and URL plus the whole current result; only a
     * category named exactly "Live" opens LiveWallpaperActivity.
     */
    fun showFullScreenWallpaper(model: WallpaperData) {
        val bundle = Bundle().apply {
            putString("id",model.id)
            putString("categoryId",model.categoryId)
            putString("url",model.wallpaperUrl)
            putParcelable("wallpaper",wallpapers)
        }
        if (categoryName == "Live")
            startActivity(Intent(context, LiveWallpaperActivity::class.java).putExtras(bundle))
        else
            startActivity(Intent(context, WallpaperDetailViewActivity::class.java).putExtras(bundle))
    }

    companion object {
        private const val ARG_SECTION = "category_section"
        const val ARG_CATEGORY_ID = "category_id"

        @JvmStatic
        fun newInstance(category: CategoryData): HomeFragment {
            return HomeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SECTION, category.name)
                    putString(ARG_CATEGORY_ID, category.id)
                }
            }
        }
    }
}
