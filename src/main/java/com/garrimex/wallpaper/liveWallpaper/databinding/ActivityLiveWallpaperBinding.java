/*
 * Binds the activity_live_wallpaper layout into typed fields: inflate creates the tree, and bind
 * looks up the set button, back arrow, load-more spinner, banner container and pager under a
 * RelativeLayout root. Either every view is found and an instance is returned, or binding throws
 * naming the first missing ID. The fields are final and set once, so the views stay the same for
 * the life of the binding.
 */
package com.garrimex.wallpaper.liveWallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garrimex.wallpaper.liveWallpaper.R;

/**
 * Binding for the live wallpaper screen: the video pager, its load-more spinner, the set button
 * and the banner container.
 */
public final class ActivityLiveWallpaperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSetWallpaper;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar pbLoadMore;

  @NonNull
  public final RelativeLayout rlAdCont;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so only bind can create an instance, and it does so only once all five views are
   * non-null.
   */
  private ActivityLiveWallpaperBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSetWallpaper, @NonNull ImageView ivBack, @NonNull ProgressBar pbLoadMore,
      @NonNull RelativeLayout rlAdCont, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.btnSetWallpaper = btnSetWallpaper;
    this.ivBack = ivBack;
    this.pbLoadMore = pbLoadMore;
    this.rlAdCont = rlAdCont;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent's layout params apply, then adds the root itself when
    // asked; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_live_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveWallpaperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it names the view that failed; the
    // order here, btn_set_wallpaper through viewpager, decides which ID is reported when several
    // are missing.
    missingId: {
      id = R.id.btn_set_wallpaper;
      Button btnSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (btnSetWallpaper == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pb_load_more;
      ProgressBar pbLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadMore == null) {
        break missingId;
      }

      id = R.id.rl_ad_cont;
      RelativeLayout rlAdCont = ViewBindings.findChildViewById(rootView, id);
      if (rlAdCont == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // This pager is a ViewPager2, unlike the older ViewPager used by the detail screen and main
      // content bindings.
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityLiveWallpaperBinding((RelativeLayout) rootView, btnSetWallpaper, ivBack,
          pbLoadMore, rlAdCont, viewpager);
    }
    // Only reached by break; the resource name of the last ID tried goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
