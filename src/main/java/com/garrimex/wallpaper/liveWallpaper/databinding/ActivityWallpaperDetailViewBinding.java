/*
 * Binds the activity_wallpaper_detail_view layout under a RelativeLayout root: action buttons,
 * back arrow, a MotionLayout, banner and loading containers, a RecyclerView, a shimmer
 * placeholder, a loading label and a ViewPager. inflate builds the tree and bind looks up all
 * twelve views in a fixed order, keeping each in a final field. The first missing view aborts
 * binding with an exception naming it, so a returned instance always holds every view. Nested
 * views such as the buttons inside motionLayout are still found, because lookups search the whole
 * tree.
 */
package com.garrimex.wallpaper.liveWallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garrimex.wallpaper.liveWallpaper.R;

/**
 * Binding for the detail screen; the set, share and download buttons live inside motionLayout,
 * and txtLoading inside the rlLoadingCont overlay.
 */
public final class ActivityWallpaperDetailViewBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot(); bind casts the given view to RelativeLayout only after all
   * twelve lookups have succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnPreview;

  @NonNull
  public final Button btnSetWallpaper;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final RelativeLayout rlAdCont;

  @NonNull
  public final RelativeLayout rlLoadingCont;

  @NonNull
  public final RecyclerView rvWallpaper;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView txtLoading;

  /**
   * A ViewPager rather than ViewPager2, held alongside the rvWallpaper RecyclerView; both are
   * required for binding to succeed.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so every instance comes from bind with all twelve views non-null.
   */
  private ActivityWallpaperDetailViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDownload, @NonNull Button btnPreview, @NonNull Button btnSetWallpaper,
      @NonNull Button btnShare, @NonNull ImageView ivBack, @NonNull MotionLayout motionLayout,
      @NonNull RelativeLayout rlAdCont, @NonNull RelativeLayout rlLoadingCont,
      @NonNull RecyclerView rvWallpaper, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView txtLoading, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnPreview = btnPreview;
    this.btnSetWallpaper = btnSetWallpaper;
    this.btnShare = btnShare;
    this.ivBack = ivBack;
    this.motionLayout = motionLayout;
    this.rlAdCont = rlAdCont;
    this.rlLoadingCont = rlLoadingCont;
    this.rvWallpaper = rvWallpaper;
    this.shimmerLayout = shimmerLayout;
    this.txtLoading = txtLoading;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent's layout params are applied, then adds the root itself
    // when attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wallpaper_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperDetailViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each of the twelve lookups, so a break leaves the ID that failed.
    // The order matters for the message: if shimmerLayout and viewPager are both absent,
    // shimmerLayout is named, since it is tried first.
    missingId: {
      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_preview;
      Button btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btn_set_wallpaper;
      Button btnSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (btnSetWallpaper == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      // motionLayout is looked up after the buttons it contains; findChildViewById searches the
      // descendants of rootView, so the buttons resolve whatever their depth.
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.rl_ad_cont;
      RelativeLayout rlAdCont = ViewBindings.findChildViewById(rootView, id);
      if (rlAdCont == null) {
        break missingId;
      }

      id = R.id.rl_loading_cont;
      RelativeLayout rlLoadingCont = ViewBindings.findChildViewById(rootView, id);
      if (rlLoadingCont == null) {
        break missingId;
      }

      id = R.id.rv_wallpaper;
      RecyclerView rvWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (rvWallpaper == null) {
        break missingId;
      }

      // This ID is camelCase, as is viewPager below, while the other IDs here use underscores.
      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.txt_loading;
      TextView txtLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtLoading == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only on success, so a wrong root type shows up as
      // ClassCastException after all lookups pass.
      return new ActivityWallpaperDetailViewBinding((RelativeLayout) rootView, btnDownload,
          btnPreview, btnSetWallpaper, btnShare, ivBack, motionLayout, rlAdCont, rlLoadingCont,
          rvWallpaper, shimmerLayout, txtLoading, viewPager);
    }
    // Only reached by break; turns the failed ID into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
