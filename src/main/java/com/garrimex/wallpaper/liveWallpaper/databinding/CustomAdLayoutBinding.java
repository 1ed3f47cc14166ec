/*
 * Wraps an inflated custom_ad_layout view so callers get typed access to its root and its one
 * required child. Both inflate overloads end in bind, which looks up the child, and the private
 * constructor is reached only once that lookup has succeeded. A missing child ends in a
 * NullPointerException naming the resource instead of a half-filled binding.
 */
package com.garrimex.wallpaper.liveWallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrimex.wallpaper.liveWallpaper.R;

/**
 * Binding for custom_ad_layout.xml: a FrameLayout root around the required rl_native_item, the
 * container a native ad view is added to.
 */
public final class CustomAdLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set only through bind, so it is never null on a constructed binding.
   */
  @NonNull
  public final RelativeLayout rlNativeItem;

  private CustomAdLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout rlNativeItem) {
    this.rootView = rootView;
    this.rlNativeItem = rlNativeItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is left to the addView below, so
    // the view is added at most once, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAdLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rl_native_item;
      RelativeLayout rlNativeItem = ViewBindings.findChildViewById(rootView, id);
      if (rlNativeItem == null) {
        break missingId;
      }

      return new CustomAdLayoutBinding((FrameLayout) rootView, rlNativeItem);
    }
    // Reached only through the break, when id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
