/*
 * Gives typed access to the views of the activity_first layout: inflate builds the view tree and
 * passes it to bind, which finds each required child by ID and stores it in a final field. The
 * root has to be a RelativeLayout, and any missing child stops binding with an exception naming
 * that resource. Callers hand getRoot() to the activity and then use the public fields; no view is
 * looked up again after bind returns.
 */
package com.garrimex.wallpaper.liveWallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garrimex.wallpaper.liveWallpaper.R;

/**
 * Binding for the home menu screen; the banner goes into adView, which sits inside flAd.
 */
public final class ActivityFirstBinding implements ViewBinding {
  /**
   * Root of the layout, private and reached through getRoot(); bind casts whatever view it gets to
   * RelativeLayout, so a layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivServerMaintenance;

  @NonNull
  public final RelativeLayout rlLoadingCont;

  @NonNull
  public final TextView tvAllCat;

  @NonNull
  public final TextView tvMostDownloaded;

  @NonNull
  public final TextView tvMostViewed;

  /**
   * Private, so an instance only comes out of bind after every one of the eight child views has
   * been found non-null.
   */
  private ActivityFirstBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adView,
      @NonNull BottomNavigationView bottomNav, @NonNull FrameLayout flAd,
      @NonNull ImageView ivServerMaintenance, @NonNull RelativeLayout rlLoadingCont,
      @NonNull TextView tvAllCat, @NonNull TextView tvMostDownloaded,
      @NonNull TextView tvMostViewed) {
    this.rootView = rootView;
    this.adView = adView;
    this.bottomNav = bottomNav;
    this.flAd = flAd;
    this.ivServerMaintenance = ivServerMaintenance;
    this.rlLoadingCont = rlLoadingCont;
    this.tvAllCat = tvAllCat;
    this.tvMostDownloaded = tvMostDownloaded;
    this.tvMostViewed = tvMostViewed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so parent only supplies layout
    // params, and the root is then added by hand. Passing true requires a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before checking its lookup, so when a break leaves the block id still
    // holds the first ID that was not found. Lookups run in this fixed order, so if both fl_ad and
    // tv_all_cat are absent the message names fl_ad.
    missingId: {
      id = R.id.ad_view;
      // findChildViewById searches the descendants of rootView, so adView is found even though it
      // is nested inside flAd rather than a direct child.
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.fl_ad;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.iv_server_maintenance;
      ImageView ivServerMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (ivServerMaintenance == null) {
        break missingId;
      }

      id = R.id.rl_loading_cont;
      RelativeLayout rlLoadingCont = ViewBindings.findChildViewById(rootView, id);
      if (rlLoadingCont == null) {
        break missingId;
      }

      id = R.id.tv_all_cat;
      TextView tvAllCat = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCat == null) {
        break missingId;
      }

      id = R.id.tv_most_downloaded;
      TextView tvMostDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (tvMostDownloaded == null) {
        break missingId;
      }

      id = R.id.tv_most_viewed;
      TextView tvMostViewed = ViewBindings.findChildViewById(rootView, id);
      if (tvMostViewed == null) {
        break missingId;
      }

      return new ActivityFirstBinding((RelativeLayout) rootView, adView, bottomNav, flAd,
          ivServerMaintenance, rlLoadingCont, tvAllCat, tvMostDownloaded, tvMostViewed);
    }
    // Reached only through a break; getResourceName turns the int ID into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
