/*
 * Binds the app_bar_main layout: a LinearLayout root with the toolbar, its settings icon, the tab
 * strip and an included content layout. bind finds the include first and wraps it with
 * ContentMainBinding, then finds iv_settings, tabs and toolbar, storing each in a final field.
 * ActivityMainBinding calls this bind for its own app_bar include, so a failure here also stops
 * that outer binding.
 */
package com.garrimex.wallpaper.liveWallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.garrimex.wallpaper.liveWallpaper.R;

/**
 * Binding for the app bar: toolbar with its settings icon, the tab strip and the content included
 * with ID cont_main.
 */
public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentMainBinding contMain;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; built only by bind with every view, including the nested content binding, already
   * resolved.
   */
  private AppBarMainBinding(@NonNull LinearLayout rootView, @NonNull ContentMainBinding contMain,
      @NonNull ImageView ivSettings, @NonNull TabLayout tabs, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contMain = contMain;
    this.ivSettings = ivSettings;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent itself when attachToParent is true; parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cont_main;
      // cont_main is an included layout, so it is found as a plain View and handed to its own
      // binding class.
      View contMain = ViewBindings.findChildViewById(rootView, id);
      if (contMain == null) {
        break missingId;
      }
      // ContentMainBinding.bind can throw for fl_ad_cont or viewPager inside the include, in which
      // case the message names that inner ID rather than anything in this layout.
      ContentMainBinding binding_contMain = ContentMainBinding.bind(contMain);

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarMainBinding((LinearLayout) rootView, binding_contMain, ivSettings, tabs,
          toolbar);
    }
    // Only reached by break from this method's own lookups; errors inside the include are thrown
    // by ContentMainBinding instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
