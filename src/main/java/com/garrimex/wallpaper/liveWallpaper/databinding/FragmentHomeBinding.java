/*
 * Gives typed, non-null access to a category page's views so the page code never looks ids up
 * itself. inflate passes the inflated FrameLayout root to bind, which searches for the four
 * required children one after another. It builds the binding only when every search succeeds;
 * otherwise it throws a NullPointerException naming the first id not found.
 */
package com.garrimex.wallpaper.liveWallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garrimex.wallpaper.liveWallpaper.R;

/**
 * Binding for one category page: the wallpaper grid, its shimmer placeholder, the load-more
 * spinner and the loading overlay.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlLoadingCont;

  @NonNull
  public final RecyclerView rvWallpaper;

  /**
   * Unlike the other ids this one is camel case, R.id.shimmerLayout, so the layout has to keep
   * that exact name for the search to find it.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar pbLoading,
      @NonNull RelativeLayout rlLoadingCont, @NonNull RecyclerView rvWallpaper,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.rlLoadingCont = rlLoadingCont;
    this.rvWallpaper = rvWallpaper;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout parameters from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The searches run pb_loading, rl_loading_cont, rv_wallpaper, shimmerLayout; when several are
    // absent only the first in that order is reported, e.g. rv_wallpaper when it and shimmerLayout
    // are both missing.
    missingId: {
      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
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

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new FragmentHomeBinding((FrameLayout) rootView, pbLoading, rlLoadingCont, rvWallpaper,
          shimmerLayout);
    }
    // getResourceName gives the full package:type/name form, so the message shows exactly which
    // layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
