/*
 * Gives typed access to a live wallpaper page's views under a FrameLayout root. inflate passes the
 * inflated root to bind, which searches for the spinner, the video view and the thumbnail in that
 * order. It constructs the binding only when all three are present; the first one missing ends the
 * call with a NullPointerException naming its resource.
 */
package com.garrimex.wallpaper.liveWallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrimex.wallpaper.liveWallpaper.R;

/**
 * Binding for one live wallpaper page: the video, the thumbnail drawn over it until the video is
 * prepared, and the spinner.
 */
public final class LiveWallpaperItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * Found under the id playerView; this id and the other two are camel case, matching the field
   * names as written, so a layout rename must keep them in step.
   */
  @NonNull
  public final VideoView playerView;

  @NonNull
  public final ImageView thumbnailView;

  private LiveWallpaperItemBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadingIndicator, @NonNull VideoView playerView,
      @NonNull ImageView thumbnailView) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.playerView = playerView;
    this.thumbnailView = thumbnailView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveWallpaperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveWallpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflation and done separately below, so a caller asking to attach gets
    // the view added once; asking to attach without a parent fails at addView.
    View root = inflater.inflate(R.layout.live_wallpaper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveWallpaperItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.playerView;
      VideoView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.thumbnailView;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      // Reached only after all three searches returned non-null; the root must be a FrameLayout
      // for this cast to succeed.
      return new LiveWallpaperItemBinding((FrameLayout) rootView, loadingIndicator, playerView,
          thumbnailView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
