/*
 * Home screen that loads categories through the splash view model, then sends the user to category
 * browsing or to the most-downloaded and most-viewed wallpaper detail screens, each behind an
 * interstitial ad. Click handlers read the view model's current LiveData values. The category list
 * is cached in a field once the observer reports success, then passed on as a parcelable extra. A
 * banner is loaded at start and reloaded when remote config changes the banner key, and that
 * listener is removed in onDestroy. Back presses open an exit confirmation dialog, and a remote
 * config flag shows a maintenance image.
 */
package com.garrimex.wallpaper.liveWallpaper.ui.firstActivity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.ads.AdView
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.garrimex.wallpaper.liveWallpaper.MainActivity
import com.garrimex.wallpaper.liveWallpaper.R
import com.garrimex.wallpaper.liveWallpaper.api.APIClient
import com.garrimex.wallpaper.liveWallpaper.api.APIInterface
import com.garrimex.wallpaper.liveWallpaper.base.ViewModelFactory
import com.garrimex.wallpaper.liveWallpaper.data.model.category.CategoryData
import com.garrimex.wallpaper.liveWallpaper.data.model.wallpaper.Wallpapers
import com.garrimex.wallpaper.liveWallpaper.databinding.ActivityFirstBinding
import com.garrimex.wallpaper.liveWallpaper.helper.AdsManager
import com.garrimex.wallpaper.liveWallpaper.helper.ExitDialogBuilder
import com.garrimex.wallpaper.liveWallpaper.ui.detailView.WallpaperDetailViewActivity
import com.garrimex.wallpaper.liveWallpaper.ui.splash.SplashViewModel
import com.garrimex.wallpaper.liveWallpaper.ui.utils.Status
import androidx.lifecycle.ViewModelProvider

class FirstActivity : AppCompatActivity() {
    lateinit var binding: ActivityFirstBinding
    lateinit var exitDialog: AlertDialog

    /**
     * Built on first access, which is the getCategory call in onCreate, so the API client and
     * factory are created there; ViewModelProvider hands back the same instance from this
     * activity's store on later lookups.
     */
    internal val viewModel:SplashViewModel by lazy {

        ViewModelProvider(
            this,
            ViewModelFactory(
                this, APIClient.getClient(this)!!.create(
                    APIInterface::class.java
                )
            )
        )[SplashViewModel::class.java]
    }

    /**
     * Stays empty until the category observer reports SUCCESS, so tapping all categories before
     * loading finishes sends an empty list to MainActivity.
     */
    var list : List<CategoryData> = ArrayList()
    private val remoteConfig: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig.getInstance() }
    private val adsManager by lazy { AdsManager.getInstance(this) }
    /**
     * Null until remoteConfigUpdateListener runs in onCreate; kept so onDestroy can unregister the
     * listener.
     */
    private var configUpdateRegistration: ConfigUpdateListenerRegistration? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFirstBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)
        // enableEdgeToEdge lets content draw behind the system bars, so the view with id main is
        // padded by their insets; returning the insets unconsumed still passes them to child
        // views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        supportActionBar?.hide()

        // The request starts before observing; LiveData then delivers the latest state to the new
        // observer, so a result that arrives first is not missed.
        viewModel.getCategory()

        viewModel.category().observe(this) {
           when(it.status){
               Status.LOADING ->{
                   binding.rlLoadingCont.visibility = View.VISIBLE
               }
               Status.SUCCESS ->{
                   binding.rlLoadingCont.visibility = View.GONE
                   // A missing payload becomes an empty list, so the intents built later never
                   // carry a null list.
                   list = it.data?.data?: ArrayList()
                   Log.d("category", "Categories: ")
               }
               Status.ERROR ->{
                   binding.rlLoadingCont.visibility = View.GONE
               }
           }
        }

        // The loading overlay is shown before the ad. Both callbacks hide it and start
        // MainActivity with the same extras, so navigation happens whether the ad closes normally
        // or fails.
        binding.tvAllCat.setOnClickListener {
            binding.rlLoadingCont.visibility = View.VISIBLE
            adsManager.showInterstitialAd(
                this,
                object : AdsManager.IInterstitialAdListener {
                    override fun onError(s: String) {
                        Log.i("adsManager", "Categories: $s")
                        binding.rlLoadingCont.visibility = View.GONE
                        // Copying into ArrayList<Parcelable> compiles only because CategoryData is
                        // Parcelable; the copy fixes the list contents at the moment of the tap.
                        startActivity(Intent(this@FirstActivity, MainActivity::class.java)
                            .putExtra("from","all")
                            .putParcelableArrayListExtra("list", ArrayList<Parcelable>(list)))
                    }

                    override fun onAdClose() {
                        binding.rlLoadingCont.visibility = View.GONE
                        Log.i("adsManager", "Categories: $list")
                        startActivity(Intent(this@FirstActivity, MainActivity::class.java)
                            .putExtra("from","all")
                            .putParcelableArrayListExtra("list", ArrayList<Parcelable>(list)))
                    }

                }
            )
        }

        binding.tvMostDownloaded.setOnClickListener{

            // A missing value or an empty list counts as zero and triggers a fetch. The ad
            // callbacks read the LiveData again when the ad ends, so a fetch that finishes during
            // the ad is used, while one still pending leads to the "No wallpaper found!" toast.
            val count=viewModel.getMostDownloadedWallpapers().value?.data?.list?.size ?:0

            if (count<=0)
                viewModel.getMostDownloaded()

            binding.rlLoadingCont.visibility = View.VISIBLE
            adsManager.showInterstitialAd(
                this,
                object : AdsManager.IInterstitialAdListener {
                    override fun onAdClose() {
                        binding.rlLoadingCont.visibility = View.GONE
                        showFullScreenWallpaper(
                            viewModel.getMostDownloadedWallpapers().value?.data
                        )
                    }

                    override fun onError(s: String) {
                        binding.rlLoadingCont.visibility = View.GONE
                        showFullScreenWallpaper(
                            viewModel.getMostDownloadedWallpapers().value?.data
                        )
                    }
                }
            )


        }
        binding.tvMostViewed.setOnClickListener {

            // Same zero-or-missing check as the most-downloaded button, applied to the most-viewed
            // data.
            val count=viewModel.getMostViewsWallpapers().value?.data?.list?.size ?:0

            if (count<=0)
                 viewModel.getMostViewsWallpapers()
            binding.rlLoadingCont.visibility = View.VISIBLE
            adsManager.showInterstitialAd(
                this,
                object : AdsManager.IInterstitialAdListener {
                    override fun onAdClose() {
                        binding.rlLoadingCont.visibility = View.GONE
                        showFullScreenWallpaper(
                            viewModel.getMostViewsWallpapers().value?.data
                        )
                    }

                    override fun onError(s: String) {
                        binding.rlLoadingCont.visibility = View.GONE
                        showFullScreenWallpaper(
                            viewModel.getMostViewsWallpapers().value?.data
                        )
                    }
                }
            )

        }
        binding.bottomNav.setOnItemSelectedListener {
            when(it.itemId){
                R.id.privacy -> onClickPrivacyPolicy()
                R.id.rate_us -> onClickRateUs()
                R.id.share -> onClickShareApp()
            }

            // Returning true marks the tapped item as selected; every item id, handled or not,
            // gets true.
            return@setOnItemSelectedListener true
        }

        remoteConfigUpdateListener()
        loadBanner()

        // Built once and reused on every back press. The Exit button dismisses the dialog before
        // finish so it is not left showing while the activity is destroyed.
        exitDialog = ExitDialogBuilder.Builder(this)
            .withTitle("Exit")
            .withMessage("Do you want to exit application?")
            .withButtonListener(
                "Exit",
                object : ExitDialogBuilder.OnOkClick{
                    override fun onClick(dialogs: AlertDialog) {
                        dialogs.dismiss()
                        finish()
                    }

                }
            )
            .build()

        // An enabled callback takes over the back action, so back only shows the dialog and the
        // activity closes only through the dialog's Exit button.
        onBackPressedDispatcher.addCallback {
            exitDialog.show()
        }

        // Read once in onCreate from the activated config. A missing key gives false, and later
        // config updates do not change the image while this activity is open.
        val isServerOff = remoteConfig.getValue("is_maintenance").asBoolean()

        if (isServerOff){
            binding.ivServerMaintenance.visibility = View.VISIBLE
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the config listener so an update after destruction does not call loadBanner
        // on this activity's binding.
        configUpdateRegistration?.remove()
    }

    private fun remoteConfigUpdateListener(){
        configUpdateRegistration = adsManager.remoteConfigBannerUpdateListener(object :
            AdsManager.OnAdsConfigChange {
            override fun onAdsChange(updatedKeys: Set<String>) {
                // Only a change to banner_ad reloads the banner; updates to other keys are ignored
                // here.
                if (updatedKeys.contains("banner_ad"))
                    loadBanner()
            }
        })
    }

    private fun loadBanner(){
        adsManager.loadBanner(
            this,
            object : AdsManager.IBannerListener {
                override fun onBannerLoaded(root: AdView) {
                    // Clearing first keeps a reload from stacking a second banner beside the old
                    // one.
                    binding.adView.removeAllViews()
                    binding.adView.addView(root)
                    binding.flAd.visibility = View.VISIBLE
                }

                override fun onBannerError(s: String) {
                    // On failure the old banner is removed and its container is hidden, so no
                    // stale or empty ad space stays visible.
                    binding.adView.removeAllViews()
                    binding.flAd.visibility = View.GONE
                }
            }
        )
    }

    private fun onClickRateUs() {
        val dialog = android.app.AlertDialog.Builder(this)
        dialog.setTitle("Rate App")
        dialog.setMessage("Please give your feedback about the application. We will consider your point of view at serious note.")
        dialog.setPositiveButton("Rate us") { dialogInterface, _ ->
            dialogInterface.cancel()
            // The market scheme opens the store app directly. If no activity handles it,
            // ActivityNotFoundException falls through to the web store URL below.
            val marketUri = Uri.parse("market://details?id=com.garrimex.hd.liveWallpaper.wallcraft")
            val intent = Intent(Intent.ACTION_VIEW, marketUri)
            try {
                // NO_HISTORY keeps the store page out of this task's back stack, and NEW_DOCUMENT
                // with MULTIPLE_TASK opens it as its own entry in recents.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.garrimex.hd.liveWallpaper.wallcraft"))) }
          }
        dialog.setNegativeButton("Cancel") { dialogInterface, _ -> dialogInterface.cancel() }
        dialog.show()
    }

    private fun onClickShareApp() {
        val dialog = android.app.AlertDialog.Builder(this)
        dialog.setTitle("Share with Friend")
        dialog.setMessage("App invite link will be share with your friend. Thanks for like our app.\nAre you sure?")
        dialog.setPositiveButton("Share") { dialogInterface, _ ->
            dialogInterface.cancel()
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.setType("text/plain")
            val shareSubText = ""
            val shareBodyText = "https://play.google.com/store/apps/details?id=com.garrimex.hd.liveWallpaper.wallcraft"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubText)
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText)
            // The chooser asks the user for a target app on every share instead of reusing a
            // default.
            startActivity(Intent.createChooser(shareIntent, "Share Using"))
        }
        dialog.setNegativeButton("Cancel") { dialogInterface, _ ->
            dialogInterface.cancel()
        }
        dialog.show()
    }

    private fun onClickPrivacyPolicy() {
        val dialog = android.app.AlertDialog.Builder(this)
        dialog.setTitle("Privacy Policy")
        dialog.setMessage("You will be redirect to Browser to open privacy policy.\nAre you sure?")
        dialog.setPositiveButton("Redirect") { dialogInterface, _ ->
            dialogInterface.cancel()
            // The policy address comes from a string resource, so it can change without touching
            // this code.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.policy_url))
                )
            )
        }
        dialog.setNegativeButton("Cancel") { dialogInterface, _ ->
            dialogInterface.cancel()
        }
        dialog.show()
    }

    /**
     * A null result or an empty wallpaper list shows a toast instead of opening the detail screen.
     * Both the most-downloaded and the most-viewed buttons pass categoryId "most_downloaded", with
     * id and url both "0".
     */
    internal fun showFullScreenWallpaper(wp: Wallpapers?) {
        if (wp!=null && wp.list.isNotEmpty()) {
            val bundle = Bundle()
            bundle.putString("id", "0")
            bundle.putString("categoryId", "most_downloaded")
            bundle.putString("url", "0")
            bundle.putParcelable("wallpaper", wp)
            val singleWallpaperView =
                Intent(this, WallpaperDetailViewActivity::class.java).putExtras(bundle)
            startActivity(singleWallpaperView)
        } else {
            Toast.makeText(this, "No wallpaper found!", Toast.LENGTH_SHORT).show()
        }
    }
}
