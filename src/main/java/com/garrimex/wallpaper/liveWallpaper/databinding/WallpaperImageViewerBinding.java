/*
 * Binds the wallpaper_image_viewer layout, whose root is a CardView that is also exposed as
 * cardView. It also exposes an ImageView, iv_wallpaper, and a ProgressBar, pb_loading, found
 * inside that root. Both inflate overloads finish in bind, which resolves the two children and
 * throws if either is absent.
 */
package com.garrimex.wallpaper.liveWallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrimex.wallpaper.liveWallpaper.R;

public final class WallpaperImageViewerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same instance as rootView, because bind casts the root once and passes it for both.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivWallpaper;

  @NonNull
  public final ProgressBar pbLoading;

  private WallpaperImageViewerBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView ivWallpaper, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivWallpaper = ivWallpaper;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wallpaper_image_viewer, parent, false);
    // attachToParent true requires a non-null parent, since the view is added here by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperImageViewerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    CardView cardView = (CardView) rootView;
    int id;
    // id is updated before each lookup, so a break leaves it naming the absent child. iv_wallpaper
    // is checked before pb_loading.
    missingId: {
      id = R.id.iv_wallpaper;
      ImageView ivWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivWallpaper == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      return new WallpaperImageViewerBinding((CardView) rootView, cardView, ivWallpaper, pbLoading);
    }
    // Reached only after a break. The resource name of the missing id becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
