/*
 * Binds the activity_open_ads layout shown behind the app-open ad: a FrameLayout root holding the
 * splash image and two text views. inflate creates the tree and bind finds iv_splash, time and
 * txt_mode in that order, storing them in final fields. If any is missing, binding throws with the
 * name of the first one not found, so an instance always has all three views.
 */
package com.garrimex.wallpaper.liveWallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrimex.wallpaper.liveWallpaper.R;

/**
 * Binding for the screen behind the app-open ad: the splash image with the time and AM/PM text
 * over it.
 */
public final class ActivityOpenAdsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView txtMode;

  /**
   * Private; instances come only from bind once all three views are non-null.
   */
  private ActivityOpenAdsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSplash,
      @NonNull TextView time, @NonNull TextView txtMode) {
    this.rootView = rootView;
    this.ivSplash = ivSplash;
    this.time = time;
    this.txtMode = txtMode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the parent only provides layout params; with attachToParent
    // true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_open_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenAdsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view's ID; with both time
    // and txt_mode absent, time is reported.
    missingId: {
      id = R.id.iv_splash;
      ImageView ivSplash = ViewBindings.findChildViewById(rootView, id);
      if (ivSplash == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.txt_mode;
      TextView txtMode = ViewBindings.findChildViewById(rootView, id);
      if (txtMode == null) {
        break missingId;
      }

      return new ActivityOpenAdsBinding((FrameLayout) rootView, ivSplash, time, txtMode);
    }
    // Only reached by break; the root cast above is never attempted on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
