/*
 * Settings screen with a dark-mode switch and a privacy-policy link. The switch starts from the
 * stored dark_mode flag. Each change writes the flag back through SessionManager and sets the
 * app-wide night mode to match. The policy row opens the policy_url string resource through
 * ACTION_VIEW.
 */
package com.garrimex.wallpaper.liveWallpaper.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.garrimex.wallpaper.liveWallpaper.R
import com.garrimex.wallpaper.liveWallpaper.databinding.ActivitySettingsBinding
import com.garrimex.wallpaper.liveWallpaper.ui.utils.SessionManager

class SettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)
        // With edge-to-edge enabled, the root view is padded by the system bar insets so its
        // content is not drawn under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        supportActionBar?.title = "Setting"
        // The checked state is restored before the listener is attached, so restoring it neither
        // writes the flag back nor changes night mode.
        if (SessionManager.getBool("dark_mode",false))binding.swOnOff.isChecked = true
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        binding.swOnOff.setOnCheckedChangeListener { compoundButton, isChecked ->
            SessionManager.putBool("dark_mode",isChecked)
            if (isChecked){
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }else{
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
        binding.rlPrivacy.setOnClickListener {
            startActivity(
                Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.policy_url))
            ))
        }

    }

    /**
     * Navigating up runs the same back action as the system back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        super.onBackPressed()
        return false
    }
}
