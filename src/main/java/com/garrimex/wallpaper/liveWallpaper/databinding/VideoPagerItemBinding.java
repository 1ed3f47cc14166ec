/*
 * Binds the video_pager_item layout, exposing its ConstraintLayout root, the same root again as
 * clVideo, and three children: two ImageViews and a ProgressBar. The inflate overloads pass the
 * new root to bind, which casts it before searching for iv_gif, iv_loader and iv_play in that
 * order.
 */
package com.garrimex.wallpaper.liveWallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrimex.wallpaper.liveWallpaper.R;

public final class VideoPagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both arguments.
   */
  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ProgressBar ivLoader;

  @NonNull
  public final ImageView ivPlay;

  private VideoPagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideo, @NonNull ImageView ivGif, @NonNull ProgressBar ivLoader,
      @NonNull ImageView ivPlay) {
    this.rootView = rootView;
    this.clVideo = clVideo;
    this.ivGif = ivGif;
    this.ivLoader = ivLoader;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPagerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ConstraintLayout clVideo = (ConstraintLayout) rootView;
    // The root cast just above runs before any lookup. A root of the wrong type therefore throws
    // ClassCastException before a missing child could be reported.
    int id;
    // On a null lookup the block is left with id naming that view. For example, with iv_loader
    // absent the error names iv_loader, and iv_play is never searched.
    missingId: {
      id = R.id.iv_gif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.iv_loader;
      ProgressBar ivLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivLoader == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      return new VideoPagerItemBinding((ConstraintLayout) rootView, clVideo, ivGif, ivLoader,
          ivPlay);
    }
    // Converts the remembered id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
