/*
 * Binds the content_main layout: a LinearLayout root holding the banner container and a ViewPager.
 * bind finds fl_ad_cont and then viewPager, storing them in final fields, and throws naming the
 * first one missing. AppBarMainBinding binds this layout through its cont_main include, so its
 * views are reached as appBar.contMain from the main binding.
 */
package com.garrimex.wallpaper.liveWallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.garrimex.wallpaper.liveWallpaper.R;

/**
 * Binding for the main content: the category pager and the banner container below it.
 */
public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAdCont;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind once both views are non-null.
   */
  private ContentMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAdCont,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flAdCont = flAdCont;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root to parent by hand when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves the ID of the view that was not found; with
    // both absent, fl_ad_cont is reported first.
    missingId: {
      id = R.id.fl_ad_cont;
      FrameLayout flAdCont = ViewBindings.findChildViewById(rootView, id);
      if (flAdCont == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ContentMainBinding((LinearLayout) rootView, flAdCont, viewPager);
    }
    // Only reached by break; the NullPointerException message carries the missing view's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
