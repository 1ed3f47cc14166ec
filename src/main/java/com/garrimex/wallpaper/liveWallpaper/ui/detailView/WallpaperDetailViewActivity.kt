/*
 * Shows a swipeable full-screen pager of wallpapers with a matching horizontal thumbnail strip,
 * and lets the user set, share, preview or download the current image. The list starts from the
 * Wallpapers bundle in the launch intent. More pages come in through ViewerViewModel when the
 * strip is scrolled to its end, and each page is appended to the shared list that feeds both
 * adapters. Downloads are gated behind a dialog: a rewarded ad is tried first, then a rewarded
 * interstitial, and a purchase through BillingWrapper is the other option. The lockBack flag and
 * the loading overlay hold the screen still while an ad loads.
 */
package com.garrimex.wallpaper.liveWallpaper.ui.detailView

import android.Manifest
import android.app.WallpaperManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.garrimex.wallpaper.liveWallpaper.R
import com.garrimex.wallpaper.liveWallpaper.api.APIClient
import com.garrimex.wallpaper.liveWallpaper.api.APIInterface
import com.garrimex.wallpaper.liveWallpaper.base.AppController
import com.garrimex.wallpaper.liveWallpaper.base.ViewModelFactory
import com.garrimex.wallpaper.liveWallpaper.data.model.AdsPlacerModel
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.Metadata
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.WallpaperData
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.Wallpapers
import com.garrimex.wallpaper.liveWallpaper.databinding.ActivityWallpaperDetailViewBinding
import com.garrimex.wallpaper.liveWallpaper.databinding.RewardAdsDialogBinding
import com.garrimex.wallpaper.liveWallpaper.databinding.WallpaperPreviewBinding
import com.garrimex.wallpaper.liveWallpaper.helper.AdsManager
import com.garrimex.wallpaper.liveWallpaper.helper.billing.BillingWrapper
import com.garrimex.wallpaper.liveWallpaper.helper.billing.OnBillingLibResponseListener
import com.garrimex.wallpaper.liveWallpaper.interfaces.OnItemSelect
import com.garrimex.wallpaper.liveWallpaper.ui.fragments.bottomSheet.FragmentSetAsWallpaper
import com.garrimex.wallpaper.liveWallpaper.ui.fragments.bottomSheet.SetWallpaperClickListener
import com.garrimex.wallpaper.liveWallpaper.ui.utils.SessionManager
import com.garrimex.wallpaper.liveWallpaper.ui.utils.Status
import com.garrimex.wallpaper.liveWallpaper.ui.utils.Utils
import com.garrimex.wallpaper.liveWallpaper.ui.viewer.ViewerViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WallpaperDetailViewActivity : AppCompatActivity(), OnItemSelect, SetWallpaperClickListener {
    private val TAGs: String = "WallpaperViewerActivity::class.java.simpleName"
    /**
     * Each list entry is a WallpaperData. It comes from the intent's items with itemType 998 or
     * from pages appended on SUCCESS, and it is the index base for rvWallpaper, onItemSelected and
     * the end-of-list check.
     */
    lateinit var binding: ActivityWallpaperDetailViewBinding
    private var list: MutableList<WallpaperData> = mutableListOf()
    /**
     * Id of the wallpaper opened from the previous screen; it is matched against list to pick the
     * starting page.
     */
    private var wallpaperId: String = "0"
    private lateinit var viewModel: ViewerViewModel
    lateinit var wallpaperManager: WallpaperManager
    /**
     * Replaced from the intent extras whenever extras exist, with "Home" as that fallback; it
     * names the category requested for later pages.
     */
    private var categoryId = "Exclusive"
    private lateinit var adapter: DetailsAdapter
    private lateinit var mCardAdapter: DetailImageAdapter

    var urlToDownload: String = ""
    var lockBack: Boolean = false     //To stop the back if Rewarded Ad is loading

    val remoteConfig = Firebase.remoteConfig
    private var configUpdateRegistration: ConfigUpdateListenerRegistration? = null

    /**
     * Holds the item list and pagination metadata; the scroll listener reads metadata.pagination
     * to decide whether another page exists.
     */
    private var wallpapers: Wallpapers = Wallpapers(ArrayList(), Metadata())
    /**
     * Filled at the end of onCreate from the display metrics and used by previewDialog to size the
     * preview image to the whole screen.
     */
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    /**
     * True from the moment a next page is requested until the observer sees SUCCESS or ERROR, so
     * one request is in flight at a time.
     */
    private var isLoadingPage = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWallpaperDetailViewBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)
        supportActionBar?.hide()
        // Edge-to-edge drawing is on, so the root view pads itself by the system bar insets to
        // keep content out from under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        intent.extras?.let { bundle ->
            wallpaperId = bundle.getString("id", "0")
            categoryId = bundle.getString("categoryId", "Home")
            wallpapers =
                bundle.getParcelable<Wallpapers>("wallpaper") ?: Wallpapers(ArrayList(), Metadata())
            // Only items with itemType 998 are unwrapped into list; any other item type in the
            // bundle is left out of the pager and the strip.
            wallpapers.list.forEach { model ->
                if (model.itemType == 998) {
                    list.add(model.data as WallpaperData)
                }
            }
            Log.d("selectedWallpaper", "selectedWallpaper: $wallpapers")
        }

        val apiInterface = APIClient.getClient(this)!!.create(APIInterface::class.java)
        viewModel =
            ViewModelProvider(this, ViewModelFactory(application, apiInterface)).get(ViewerViewModel::class.java)

        wallpaperManager = WallpaperManager.getInstance(this)
        // The strip adapter gets the same list object that SUCCESS appends to, so
        // notifyDataSetChanged is enough for it to show new pages.
        adapter = DetailsAdapter(this, list)
        mCardAdapter = DetailImageAdapter(this)
        binding.viewPager.adapter = mCardAdapter
        mCardAdapter.addItem(list)

        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvWallpaper.layoutManager = layoutManager
        binding.rvWallpaper.adapter = adapter
        binding.shimmerLayout.hideShimmer()
        binding.shimmerLayout.visibility = View.GONE

        // If no wallpaper has the passed id, firstOrNull gives null and indexOf gives -1, and that
        // value is handed to both the pager and the strip.
        val selectedWallpaper = list.firstOrNull { it.id == wallpaperId }
        val position = list.indexOf(selectedWallpaper)
        try {
            binding.viewPager.currentItem = position
            binding.rvWallpaper.scrollToPosition(position)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }

        // The view count is sent for the opening wallpaper at once; later strip taps send their
        // own counts through onItemSelected.
        viewModel.updateViewCount(wallpaperId)
        viewModel.wallpapers().observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    binding.shimmerLayout.showShimmer(true)
                    binding.shimmerLayout.visibility = View.VISIBLE
                }

                Status.SUCCESS -> {
                    isLoadingPage = false
                    // New items are added in two forms: wrapped as AdsPlacerModel(998, …) in
                    // wallpapers.list, matching the intent filter above, and as plain
                    // WallpaperData in list.
                    it.data?.let { data ->
                        wallpapers.list.addAll(data.data.map { model ->
                            AdsPlacerModel(
                                998,
                                model
                            )
                        })
                        // Replacing the metadata advances pagination.currentPage, which stops the
                        // scroll listener from asking for the same page twice.
                        wallpapers.metadata = data.metadata
                        list.addAll(data.data)
                        mCardAdapter.addItem(list)
                        adapter.notifyDataSetChanged()
                    }
                    binding.shimmerLayout.hideShimmer()
                    binding.shimmerLayout.visibility = View.GONE
                }

                Status.ERROR -> {
                    isLoadingPage = false
                    binding.shimmerLayout.hideShimmer()
                    binding.shimmerLayout.visibility = View.GONE
                }
            }
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Keeps the thumbnail strip in step with the pager when the user swipes between
                // pages.
                binding.rvWallpaper.scrollToPosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                Log.d("state", "State Changed: $state")
                // Every change of drag state collapses the motion layout back to its start, so the
                // action panel closes as soon as the user swipes.
                binding.motionLayout.transitionToStart()
            }
        })


        binding.btnSetWallpaper.setOnClickListener {
            binding.motionLayout.transitionToStart()
            if (mCardAdapter.data.isEmpty()) {
                Toast.makeText(this, "Image not loaded please try again later.", Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }
            // The page is captured before the interstitial shows, so the listener acts on the
            // wallpaper that was current when the button was tapped.
            val pos = binding.viewPager.currentItem
            binding.motionLayout.transitionToStart()
            binding.rlLoadingCont.visibility = View.VISIBLE
            binding.txtLoading.text = "Loading Please wait..."
            // The flag is set on AdsManager before showInterstitialAd is called, so it is in place
            // by the time that call runs.
            AdsManager.showAd = true
            adsManager.showInterstitialAd(this@WallpaperDetailViewActivity, WallpaperClickAdListener(this@WallpaperDetailViewActivity, pos))
        }

        binding.btnShare.setOnClickListener {
            binding.motionLayout.transitionToStart()
            if (mCardAdapter.data.isEmpty()) {
                Toast.makeText(this, "Image not loaded please try again later.", Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }

            // The overlay shows at once. The current page is read only when the delayed task runs
            // 500 ms later.
            binding.rlLoadingCont.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed({
                shareImageClick(binding.viewPager.currentItem)
            }, 500)
        }

        binding.btnDownload.setOnClickListener {
            binding.motionLayout.transitionToStart()
            if (mCardAdapter.data.isEmpty()) {
                Toast.makeText(this, "Image not loaded please try again later.", Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }
            // The full URL is the stored media_url prefix, or a default when none is stored, plus
            // the item's wallpaperUrl. Download and preview build it the same way.
            showDialog(SessionManager.get("media_url", "https://wallpapers.example/") + mCardAdapter.data[binding.viewPager.currentItem].wallpaperUrl)
            // Update download count
            viewModel.updateDownloadCount(mCardAdapter.data[binding.viewPager.currentItem].id.toString())
        }
        // Only the download count is sent here, as soon as the dialog opens and whatever the user
        // then picks in it.
        binding.ivBack.setOnClickListener { finish() }

        // A click listener makes the overlay clickable, so it takes taps that would otherwise
        // reach the buttons beneath it while work is in progress.
        binding.rlLoadingCont.setOnClickListener {
            //Handle touches while loading
        }

        // Banner, remote-config listener, pagination listener and billing are all set up once
        // here; the billing callbacks later fill inAppProducts for the download dialog.
        loadBanner()
        remoteConfigUpdateListener()
        initScrollListener()
        billingSetup()
        // Preview button
        binding.btnPreview.setOnClickListener {
            if (mCardAdapter.data.isEmpty()) {
                Toast.makeText(this, "Image not loaded please try again later.", Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }
            previewDialog(SessionManager.get("media_url", "https://wallpapers.example/") + mCardAdapter.data[binding.viewPager.currentItem].wallpaperUrl)
        }

        // The display size is read after everything else in onCreate. It is still set before any
        // preview click can be handled, because clicks arrive only after onCreate returns.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels
        val animation = AnimationUtils.loadAnimation(this, R.anim.zoom_in_fade_in)
        binding.btnPreview.startAnimation(animation)
    }

    private fun initScrollListener() {
        binding.rvWallpaper.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: with 20 items, last fully visible index 19, currentPage 1 and
                // totalPages 3, page 2 is requested. Once it arrives, currentPage becomes 2 and
                // the list grows, so index 19 no longer matches.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // This fires on every scroll event while the last item is fully visible. A page
                // still loading blocks another request, and the currentPage < totalPages check
                // stops requests once the final page has arrived.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == list.size - 1) {
                    //bottom of list!
                    if (!isLoadingPage && wallpapers.metadata.pagination.currentPage < wallpapers.metadata.pagination.totalPages) {
                        isLoadingPage = true
                        viewModel.getWallpapers(
                            categoryId,
                            wallpapers.metadata.pagination.currentPage + 1
                        )
                    }
                }
            }
        })
    }

    /**
     * Called by the strip adapter on a thumbnail tap. It moves the pager and counts a view for the
     * item at that index in list.
     */
    override fun onItemSelected(position: Int) {
        binding.viewPager.currentItem = position
        viewModel.updateViewCount(list[position].id)
    }

    /**
     * On API 24 and later a bottom sheet offers the target; the position travels as a string under
     * "itemPos". Older devices use the system "Set As" chooser with a saved copy of the image.
     */
    fun setWallpaperClick(position: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val bundle = Bundle()
            bundle.putString("itemPos", position.toString())
            val bottomSheetFragment = FragmentSetAsWallpaper()
            bottomSheetFragment.arguments = bundle
            bottomSheetFragment.show(supportFragmentManager, bottomSheetFragment.tag)
        } else {
            val selectedItem = mCardAdapter.data[position]
            binding.rlLoadingCont.visibility = View.VISIBLE
            binding.txtLoading.text = "Applying Wallpaper! Please wait..."

            // Glide's submit().get() blocks until the bitmap is ready, so the fetch runs on a
            // background dispatcher, as in shareImageClick.
            CoroutineScope(Dispatchers.IO).launch {
                // A null result means fetchBitmap has already shown the error toast and hidden the
                // overlay, so the coroutine just stops.
                val savedBmp = fetchBitmap(selectedItem) ?: return@launch
                // This file sits directly in filesDir and is overwritten each time; share writes
                // to a different file under filesDir/media.
                val cachePath = File(applicationContext.filesDir, "share_image.png")
                Log.d("imgFile", cachePath.path)
                try {
                    val stream: OutputStream = FileOutputStream(cachePath)
                    savedBmp.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    stream.flush()
                    stream.close()
                } catch (e: Exception) {
                    Log.e(javaClass.simpleName, "Error writing bitmap", e)
                }

                // ATTACH_DATA with an image type lets the chooser list apps that can take the
                // image, such as wallpaper or contact-photo apps.
                val intent = Intent("android.intent.action.ATTACH_DATA")
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.setDataAndType(Uri.fromFile(cachePath), "image/*")
                intent.putExtra("mimeType", "image/*");
                startActivity(Intent.createChooser(intent, "Set As:"))
                // The overlay is hidden on the main thread because this coroutine runs on an IO
                // thread.
                runOnUiThread {
                    binding.rlLoadingCont.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The three SetWallpaperClickListener callbacks differ only in which setter class they run:
     * home, lock or both screens.
     */
    override fun onClickHomeWallpaper(position: Int) {
        binding.rlLoadingCont.visibility = View.VISIBLE
        binding.txtLoading.text = "Applying Wallpaper! Please wait..."
        val selectedImage = mCardAdapter.data[position]
        // The setter runs on an IO thread in GlobalScope, so it is not cancelled when this
        // activity is destroyed.
        GlobalScope.launch(Dispatchers.IO) {
            HomeWallpaperSetter(selectedImage, this@WallpaperDetailViewActivity).run()
        }
        // The download count is sent right away on the main thread, without waiting for the
        // wallpaper setter to finish.
        viewModel.updateDownloadCount(selectedImage.id)
    }

    override fun onClickLockWallpaper(position: Int) {
        binding.rlLoadingCont.visibility = View.VISIBLE
        binding.txtLoading.text = "Applying Wallpaper! Please wait..."
        val selectedImage = mCardAdapter.data[position]
        GlobalScope.launch(Dispatchers.IO) {
            LockWallpaperSetter(selectedImage, this@WallpaperDetailViewActivity).run()
        }
        viewModel.updateDownloadCount(selectedImage.id)
    }

    override fun onClickBothWallpaper(position: Int) {
        binding.rlLoadingCont.visibility = View.VISIBLE
        binding.txtLoading.text = "Applying Wallpaper! Please wait..."
        val selectedImage = mCardAdapter.data[position]
        GlobalScope.launch(Dispatchers.IO) {
            BothWallpaperSetter(selectedImage, this@WallpaperDetailViewActivity).run()
        }
        viewModel.updateDownloadCount(selectedImage.id)
    }

    private fun shareImageClick(pos: Int) {
        val selectedItem = mCardAdapter.data[pos]
        // Both the fetch and the file write in share run on the Default dispatcher; share switches
        // to the UI thread itself to hide the overlay.
        CoroutineScope(Dispatchers.Default).launch {
            val savedBmp = fetchBitmap(selectedItem) ?: return@launch
            share(savedBmp)
        }
    }

    /**
     * The full-size image, fetched off the main thread. On failure it is null, and the overlay is
     * hidden with the same toast as a failed wallpaper set.
     */
    private fun fetchBitmap(item: WallpaperData): Bitmap? = try {
        // submit().get() waits for Glide to finish, which is why every caller invokes this from a
        // coroutine rather than the main thread.
        Glide.with(this)
            .asBitmap()
            .load(SessionManager.get("media_url", "https://wallpapers.example/") + item.wallpaperUrl)
            .submit()
            .get()
    } catch (e: Exception) {
        Log.e(javaClass.simpleName, "Error loading bitmap", e)
        runOnUiThread {
            Toast.makeText(this, "system error occurred. Please try again later.", Toast.LENGTH_SHORT).show()
            binding.rlLoadingCont.visibility = View.GONE
        }
        null
    }

    private fun share(bitmap: Bitmap) {
        //save the image to internal storage
        val outputDir = File(applicationContext.filesDir, "media")
        // mkdir creates only the one missing level, which is enough because filesDir already
        // exists.
        if (!outputDir.exists()) {
            outputDir.mkdir()
        }
        val cachePath = File(outputDir, "share_image.png")
        Log.d("imgFile", cachePath.path)
        // A failed write is only logged, and the intent is still sent with whatever the file
        // holds.
        try {
            val stream: OutputStream = FileOutputStream(cachePath)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.flush()
            stream.close()
        } catch (e: Exception) {
            Log.e(javaClass.simpleName, "Error writing bitmap", e)
        }
        val sharingIntent = Intent()
        sharingIntent.setAction(Intent.ACTION_SEND)
        // With this flag the receiving app can read the content URI without holding any storage
        // permission.
        sharingIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // FileProvider throws IllegalArgumentException unless this authority matches a provider
        // declared in the manifest and the file lies under one of its configured paths.
        val uri = FileProvider.getUriForFile(
            this,
            "com.garrimex.hd.liveWallpaper.wallcraft",
            cachePath
        )
        runOnUiThread {
            binding.rlLoadingCont.visibility = View.GONE
        }
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri)
        sharingIntent.setType("image/*")
        sharingIntent.putExtra(
            Intent.EXTRA_TEXT,
            "Image shared by: https://play.google.com/store/apps/details?id=com.garrimex.hd.liveWallpaper.wallcraft"
        )
        // The share intent is started directly, without a chooser, from the background thread this
        // method runs on.
        startActivity(sharingIntent)
    }

    private fun showDialog(linkUrl: String) {
        // The URL is kept in the public urlToDownload field rather than passed along; the download
        // handlers started later receive only the activity.
        urlToDownload = linkUrl
        val dialog = AlertDialog.Builder(this, R.style.dialogAnimation)
            .create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dialogBinding = RewardAdsDialogBinding.inflate(layoutInflater)
        dialog.setView(dialogBinding.root)
        dialogBinding.btnOK.setOnClickListener {
            // If permission is missing, the dialog stays open. A grant later is handled by
            // PermissionDownloadHandler, not by this click.
            if (isPermissionGranted()) {
                lockBack = true
                loadRewardedAd()
                dialog.dismiss()
            } else Toast.makeText(
                this,
                "Please give external storage permission to save wallpaper",
                Toast.LENGTH_SHORT
            ).show()
        }
        dialogBinding.ivCancel.setOnClickListener { dialog.dismiss() }
        // The billing flow starts for the product at index 0, and only once product details have
        // arrived; the dialog closes in either case.
        dialogBinding.btnTry.setOnClickListener {
            if (inAppProducts.isNotEmpty())
                billingWrapper.launchBillingFlow(0, this)
            dialog.dismiss()
        }
        // Back and outside taps cannot close this dialog, so only OK, cancel or the purchase
        // button dismiss it.
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun loadRewardedAd() {
        binding.rlLoadingCont.visibility = View.VISIBLE
        binding.txtLoading.text = "Loading Please wait.\nAd is loading..."
        val adRequest = AdRequest.Builder().build()

        // Use the reward ad id.
        RewardedAd.load(
            this,
            resources.getString(R.string.reward_id),
            adRequest,
            object : RewardedAdLoadCallback() {
                // A failed rewarded ad falls back to the rewarded interstitial. The overlay and
                // lockBack stay set until that second load finishes.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    loadRewardInterstitial()
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    // The download handler starts only from the reward callback, so closing the ad
                    // before the reward is earned starts no download.
                    ad.show(this@WallpaperDetailViewActivity) { rewardItem ->
                        // Handle the reward.
                        CoroutineScope(Dispatchers.Main).launch {
                            RewardedAdDownloadHandler(this@WallpaperDetailViewActivity).run()
                        }
                        AppController.isShowingAd = false
                        val rewardAmount = rewardItem.amount
                        Toast.makeText(
                            this@WallpaperDetailViewActivity, "You get Rewarded successfully. Now image is downloading",
                            Toast.LENGTH_SHORT
                        ).show()
                        Log.d("Reward", "My Reward amount: $rewardAmount")
                    }
                    // These lines run as soon as show is called, without waiting for the ad to
                    // close; isShowingAd is true while the ad is up and cleared in the reward
                    // callback.
                    binding.rlLoadingCont.visibility = View.GONE
                    lockBack = false
                    AppController.isShowingAd = true
                }
            })
    }

    private fun remoteConfigUpdateListener() {
        configUpdateRegistration = remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                Log.d("remote_config", "Updated keys: " + configUpdate.updatedKeys)

                // Only a change to banner_ad_hide matters here. activate() makes the fetched
                // values live before the banner is loaded again.
                if (configUpdate.updatedKeys.contains("banner_ad_hide")) {
                    remoteConfig.activate().addOnCompleteListener {
                        loadBanner()
                    }
                }
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                Log.w("TAG", "Config update error with code: " + error.code, error)
            }
        })
    }

    /**
     * Each load replaces the contents of rlAdCont. An error clears the container, so a hidden or
     * failed banner leaves no stale ad showing.
     */
    private fun loadBanner() {
        adsManager.loadAdaptiveBanner(this, Utils.getAdSize(this), object : AdsManager.IBannerListener {
            override fun onBannerLoaded(root: AdView) {
                binding.rlAdCont.removeAllViews()
                binding.rlAdCont.addView(root)
            }

            override fun onBannerError(s: String) {
                binding.rlAdCont.removeAllViews()
            }
        })
    }

    private fun loadRewardInterstitial() {
        // Use an activity context to get the rewarded ad.
        RewardedInterstitialAd.load(this, resources.getString(R.string.admob_reward_interstitial_id),
            AdRequest.Builder().build(), object : RewardedInterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    // Ad successfully loaded.
                    AppController.isShowingAd = true
                    ad.show(this@WallpaperDetailViewActivity) { rewardItem ->
                        // Handle the reward.
                        CoroutineScope(Dispatchers.Main).launch {
                            RewardInterstitialDownloadHandler(this@WallpaperDetailViewActivity).run()
                        }
                        AppController.isShowingAd = false
                        val rewardAmount = rewardItem.amount
                        Toast.makeText(
                            this@WallpaperDetailViewActivity, "You get Rewarded successfully. Now image is downloading",
                            Toast.LENGTH_SHORT
                        ).show()
                        Log.d("Reward", "My Reward amount: $rewardAmount")
                    }
                    binding.rlLoadingCont.visibility = View.GONE
                    lockBack = false
                }

                // This is the end of the fallback chain: the overlay is hidden, back presses work
                // again and isShowingAd is reset.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Ad failed to load.
                    binding.rlLoadingCont.visibility = View.GONE
                    Toast.makeText(
                        this@WallpaperDetailViewActivity,
                        "Load was no loaded. Please try again",
                        Toast.LENGTH_SHORT
                    ).show()
                    lockBack = false
                    AppController.isShowingAd = false
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The registration is removed so that config updates no longer call loadBanner on a
        // destroyed activity.
        configUpdateRegistration?.remove()
    }

    /**
     * lockBack is set when the user accepts the download dialog and cleared when an ad loads or
     * the fallback fails.
     */
    override fun onBackPressed() {
        //Disables back press while the Rewarded Ad is loading
        if (!lockBack) {
            super.onBackPressed()
        }
    }

    private fun isPermissionGranted(): Boolean {
        val permissionList: MutableList<String> = ArrayList()
        // On Android Q and later no permission is added, so the list stays empty and the method
        // returns true. Below Q it returns true at once when write access is already granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE) else return true
        }
        // Dexter works asynchronously. The return value below only says whether a request was
        // needed, and a later grant goes through PermissionDownloadHandler.
        Dexter.withContext(this)
            .withPermissions(permissionList)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        CoroutineScope(Dispatchers.Main).launch {
                            PermissionDownloadHandler(this@WallpaperDetailViewActivity).run()
                        }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    list: MutableList<PermissionRequest>,
                    permissionToken: PermissionToken
                ) {
                    // The request goes ahead without a custom rationale, so the system permission
                    // prompt is shown again.
                    permissionToken.continuePermissionRequest()
                }
            }).check()
        return permissionList.isEmpty()
    }

    private fun previewDialog(linkUrl: String) {
        // Unlike the download dialog, this one is full screen and can be closed with back or an
        // outside tap.
        val dialog = AlertDialog.Builder(
            this,
            R.style.fullScreenDialogTheme
        )
            .create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogBinding = WallpaperPreviewBinding.inflate(layoutInflater)
        dialog.setView(dialogBinding.root)
        val layoutParams = dialogBinding.ivSplash.layoutParams
        layoutParams.width = screenWidth
        layoutParams.height = screenHeight
        dialogBinding.ivSplash.layoutParams = layoutParams
        // The image is loaded straight into the view from the URL, with no overlay and no download
        // count.
        Glide.with(this).load(linkUrl).into(dialogBinding.ivSplash)

        dialogBinding.ivBack.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(true)
        dialog.show()
    }

    //Billing library
    val inAppProducts: ArrayList<ProductDetails> = arrayListOf()
    /**
     * Both are created on first use. adsManager is first touched in loadBanner during onCreate,
     * billingWrapper in billingSetup.
     */
    val adsManager by lazy { AdsManager.getInstance(this) }
    val billingWrapper by lazy { BillingWrapper.getInstance() }

    private fun billingSetup() {
        // The subscription list is empty and the in-app list has one id, so only the remove-ad
        // product is queried.
        val subscriptionSkuList: List<String?> = ArrayList()
        val inAppSkuList: MutableList<String> = ArrayList()
        inAppSkuList.add(resources.getString(R.string.remove_ad_in_app))

        // The wallpaper is initialized and given its ids before the listener is attached, and
        // queryOffers runs last so its callbacks reach the listener.
        billingWrapper.initialize(this)
        billingWrapper.setSubscriptionProductIds(subscriptionSkuList)
        billingWrapper.setInAppProductIds(inAppSkuList)

        val listener = object : OnBillingLibResponseListener {
            override fun onPurchaseSuccess(purchase: Purchase) {
                //Purchase successful
                SessionManager.putBool("is_ad_purchased", true)
                Toast.makeText(
                    this@WallpaperDetailViewActivity,
                    "Product purchase successfully",
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onPurchaseError(er: String) {
                //Purchase error occurred
                Toast.makeText(
                    this@WallpaperDetailViewActivity,
                    "Product purchase error. Please try again",
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onSubsOfferDetails(subscriptionOfferDetails: List<ProductDetails>) {
                //Subscription Details
                Log.d(
                    "purchaseTAG",
                    "onSubsOfferDetails: list size: " + subscriptionOfferDetails.size
                )
                if (subscriptionOfferDetails.isNotEmpty()) {
                    if (subscriptionOfferDetails[0].subscriptionOfferDetails!!.isNotEmpty()) {
                        subscriptionOfferDetails[0].subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
                        subscriptionOfferDetails[1].subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice

                    }
                }
            }

            override fun onInAppOfferDetails(inAppOfferDetails: MutableList<ProductDetails>) {
                //Inapp purchase Details
                Log.d("purchaseTAG", "onInAppOfferDetails: list size: " + inAppOfferDetails.size)
                // An empty reply keeps the previous products; a non-empty one replaces them fully,
                // so the list never holds duplicates.
                if (inAppOfferDetails.isNotEmpty()) {
                    inAppProducts.clear()
                    inAppProducts.addAll(inAppOfferDetails)
                    //Check if Product is already purchase or not
                    if (!SessionManager.getBool("is_ad_purchased", false)) {
                        // lifecycleScope cancels this coroutine when the activity is destroyed.
                        lifecycleScope.launch {
                            BillingOfferDetailsCheck(this@WallpaperDetailViewActivity).run()
                        }
                    }
                }
            }

        }
        // Any exception during listener setup or the offer query is printed and swallowed, so the
        // screen works on without billing.
        try {
            billingWrapper.setBillingListener(listener)
            billingWrapper.queryOffers()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
