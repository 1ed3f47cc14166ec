/*
 * Binds the set_wallpaper_bottom_sheet_dialog layout, exposing its ConstraintLayout root and four
 * LinearLayout children looked up by id: ll_both, ll_cancel, ll_home and ll_lock. Inflation goes
 * through the overloads into bind, which must find all four before it returns a binding, so the
 * fields never hold null.
 */
package com.garrimex.wallpaper.liveWallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrimex.wallpaper.liveWallpaper.R;

public final class SetWallpaperBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBoth;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llLock;

  private SetWallpaperBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBoth, @NonNull LinearLayout llCancel, @NonNull LinearLayout llHome,
      @NonNull LinearLayout llLock) {
    this.rootView = rootView;
    this.llBoth = llBoth;
    this.llCancel = llCancel;
    this.llHome = llHome;
    this.llLock = llLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetWallpaperBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetWallpaperBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for its layout parameters and is never told to attach.
    // That way the root cannot be added twice when attachToParent is true.
    View root = inflater.inflate(R.layout.set_wallpaper_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetWallpaperBottomSheetDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id first and then searches for it. A break out of this block therefore
    // leaves id pointing at the first LinearLayout that was not found, checked in the order both,
    // cancel, home, lock.
    missingId: {
      id = R.id.ll_both;
      LinearLayout llBoth = ViewBindings.findChildViewById(rootView, id);
      if (llBoth == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_home;
      LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ll_lock;
      LinearLayout llLock = ViewBindings.findChildViewById(rootView, id);
      if (llLock == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view. The root cast throws
      // ClassCastException if the layout's outer element is not a ConstraintLayout.
      return new SetWallpaperBottomSheetDialogBinding((ConstraintLayout) rootView, llBoth, llCancel,
          llHome, llLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
