/*
 * Shows the main screen: a navigation drawer, a toolbar and a tab strip tied to a ViewPager whose
 * pages come from the category list in the launching intent. onCreate inflates the layout, builds
 * the pager adapter and wires the drawer. It can then reopen the saved category tab, load an
 * adaptive banner and register for remote-config updates that reload that banner. bannerListener
 * puts each loaded AdView into the ad container. The config registration is kept so onDestroy can
 * remove it.
 */
package com.garrimex.wallpaper.liveWallpaper

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.garrimex.wallpaper.liveWallpaper.data.model.category.CategoryData
import com.garrimex.wallpaper.liveWallpaper.databinding.ActivityMainBinding
import com.garrimex.wallpaper.liveWallpaper.databinding.ContentMainBinding
import com.garrimex.wallpaper.liveWallpaper.helper.AdsManager
import com.garrimex.wallpaper.liveWallpaper.ui.main.SectionsPagerAdapter
import com.garrimex.wallpaper.liveWallpaper.ui.settings.SettingsActivity
import com.garrimex.wallpaper.liveWallpaper.ui.utils.SessionManager
import com.garrimex.wallpaper.liveWallpaper.ui.utils.Utils

/**
 * The activity is its own drawer listener, so onNavigationItemSelected receives the taps
 * registered in onCreate.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    private lateinit var binding: ActivityMainBinding
    /**
     * This is the same object as binding.appBar.contMain, assigned once in onCreate, and the code
     * below uses both paths.
     */
    private lateinit var contentBinding: ContentMainBinding
    private lateinit var sectionsPagerAdapter: SectionsPagerAdapter

    private lateinit var actionBarDrawerToggle: ActionBarDrawerToggle
    /**
     * Stays null until onCreate registers, and is held only so onDestroy can remove the listener.
     */
    private var configUpdateRegistration: ConfigUpdateListenerRegistration? = null

    /**
     * Both the first load and every reload from a config change pass through here; clearing first
     * keeps a single banner in the container, and an error empties it.
     */
    val bannerListener: AdsManager.IBannerListener = object : AdsManager.IBannerListener {
        override fun onBannerLoaded(root: AdView) {
            binding.appBar.contMain.flAdCont.removeAllViews()
            binding.appBar.contMain.flAdCont.addView(root)
        }

        override fun onBannerError(s: String) {
            binding.appBar.contMain.flAdCont.removeAllViews()
        }
    }

    /**
     * Resolved on first access, which is the banner load near the end of onCreate.
     */
    val adsManager by lazy { AdsManager.getInstance(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        contentBinding = binding.appBar.contMain

        // Keeps the display awake while this activity's window is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Removes the cache directory with all its contents each time onCreate runs.
        cacheDir.deleteRecursively()

        // A missing "list" extra becomes an empty list, so the adapter always gets a non-null
        // list.
        val categories = intent.getParcelableArrayListExtra<CategoryData>("list") ?: arrayListOf()
        Log.i("category", "Categories: $categories")

        // The adapter's tabs list is what viewAll and the resume restore index into.
        sectionsPagerAdapter = SectionsPagerAdapter(lifecycle, supportFragmentManager, categories)
        contentBinding.viewPager.adapter = sectionsPagerAdapter
        // With this off, the pager does not save or restore its own state when the parent
        // hierarchy does, so the visible page comes only from the code below or the default.
        contentBinding.viewPager.isSaveFromParentEnabled = false
        binding.appBar.tabs.setupWithViewPager(contentBinding.viewPager)

        setSupportActionBar(binding.appBar.toolbar)
        // The non-null assertion relies on setSupportActionBar having run on the line above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBarDrawerToggle = ActionBarDrawerToggle(
            this, binding.drawerLayout,
            R.string.nav_open, R.string.nav_close
        )
        binding.drawerLayout.addDrawerListener(actionBarDrawerToggle)
        // Called after the listener is added so the toggle icon matches the drawer's current open
        // or closed state.
        actionBarDrawerToggle.syncState()
        binding.navView.setNavigationItemSelectedListener(this)
        binding.appBar.ivSettings.setOnClickListener { startActivity(Intent(this, SettingsActivity::class.java)) }

        val bundle = intent.extras
        // A launch without extras, as from a notification, or without a "from" value is treated
        // as "all", which skips restoring the tab.
        val from = bundle?.getString("from", "all") ?: "all"
        if (from == "resume") {
            // "no_def" is the default returned when nothing has been saved, and it skips the
            // restore.
            val category = SessionManager.get("resume_category", "no_def")
            if (category != "no_def") {
                // The tab whose title is the saved category is picked.
                val categoryName = sectionsPagerAdapter.tabs.firstOrNull {
                    // For example, with tabs ["Nature", "Cars"] and a saved "Cars", the match is
                    // "Cars", its index is 1 and the pager opens the second page.
                    it == category
                }
                // As in viewAll, the index in tabs is the pager item; no match gives -1 for
                // currentItem.
                contentBinding.viewPager.currentItem = sectionsPagerAdapter.tabs.indexOf(categoryName)
            }
        }

        adsManager.loadAdaptiveBanner(this, Utils.getAdSize(this), bannerListener)
        // The returned registration is stored for removal in onDestroy.
        configUpdateRegistration = adsManager.remoteConfigBannerUpdateListener(object : AdsManager.OnAdsConfigChange {
            override fun onAdsChange(updatedKeys: Set<String>) {
                // Only updates that include the "banner_ad" key reload the banner; other keys are
                // ignored.
                if (updatedKeys.contains("banner_ad")) {
                    adsManager.loadAdaptiveBanner(
                        this@MainActivity,
                        Utils.getAdSize(this@MainActivity),
                        bannerListener
                    )
                }
            }
        })

        // Back first returns to the first tab and only finishes the activity from there.
        onBackPressedDispatcher.addCallback {
            // For example, on page 2 the first Back moves to page 0 and a second Back finishes.
            if (binding.appBar.contMain.viewPager.currentItem != 0) {
                binding.appBar.contMain.viewPager.currentItem = 0
            } else {
                finish()
            }
        }
    }

    /**
     * For example, with tabs ["Nature", "Cars"], viewAll("Cars") selects page 1.
     */
    fun viewAll(categoryName: String) {
        // An unknown name gives -1.
        contentBinding.viewPager.currentItem = sectionsPagerAdapter.tabs.indexOf(categoryName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the registration stops later config updates from reloading a banner into this
        // destroyed activity.
        configUpdateRegistration?.remove()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the settings menu item is handled here; any other item goes to the drawer toggle,
        // which handles the home icon.
        if (item.itemId == R.id.menu_settings) {
            startActivity(Intent(this, SettingsActivity::class.java))
            return true
        }
        return actionBarDrawerToggle.onOptionsItemSelected(item)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_privacy -> {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://policy.example/privacy.html")
                    )
                )
                // Every handled drawer item closes the drawer before returning true.
                binding.drawerLayout.closeDrawer(GravityCompat.START)
                return true
            }

            R.id.nav_settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
                binding.drawerLayout.closeDrawer(GravityCompat.START)
                return true
            }

            R.id.nav_share -> {
                // Any exception thrown while building or starting the share is swallowed, and the
                // drawer still closes.
                try {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(
                        Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name)
                    )
                    intent.putExtra(
                        Intent.EXTRA_TEXT, """
                     Let me recommend you this application
                     
                     https://play.google.com/store/apps/details?id=com.example.app
                     """.trimIndent()
                    )
                    // The chooser asks the user to pick the receiving app each time.
                    startActivity(Intent.createChooser(intent, "choose one"))
                } catch (ignored: Exception) {
                }
                binding.drawerLayout.closeDrawer(GravityCompat.START)
                return true
            }

            R.id.nav_rate_us -> {
                rateUs(this.packageName)
                binding.drawerLayout.closeDrawer(GravityCompat.START)
                return true
            }

            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }


    private fun rateUs(id: String) {
        // The market scheme is handled by an installed store app, if one exists.
        val uri: Uri = Uri.parse("market://details?id=$id")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            // NO_HISTORY keeps the store activity off the history stack once the user leaves it,
            // and NEW_DOCUMENT with MULTIPLE_TASK opens it in its own task.
            goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            )
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // When no app handles the market scheme, the same listing opens through an https
            // address instead.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$id")
                )
            )
        }
    }
}
