/*
 * Wraps the native_small_ad_layout layout, whose root view is itself a TemplateView, in a binding
 * object. Both inflate overloads end in bind, which looks up no child views, so getRoot and
 * myTemplate hand back the same TemplateView instance.
 */
package com.garrimex.wallpaper.liveWallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.ads.nativetemplates.TemplateView;
import com.garrimex.wallpaper.liveWallpaper.R;

public final class NativeSmallAdLayoutBinding implements ViewBinding {
  @NonNull
  private final TemplateView rootView;

  @NonNull
  public final TemplateView myTemplate;

  private NativeSmallAdLayoutBinding(@NonNull TemplateView rootView,
      @NonNull TemplateView myTemplate) {
    this.rootView = rootView;
    this.myTemplate = myTemplate;
  }

  @Override
  @NonNull
  public TemplateView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeSmallAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeSmallAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater use the parent's layout
    // parameters without adding the view. The view is added below only on request, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.native_small_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeSmallAdLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TemplateView myTemplate = (TemplateView) rootView;

    return new NativeSmallAdLayoutBinding((TemplateView) rootView, myTemplate);
  }
}
