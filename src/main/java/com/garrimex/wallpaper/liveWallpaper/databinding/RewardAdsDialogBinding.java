/*
 * Binds the reward_ads_dialog layout: a ConstraintLayout root plus six child views, each fetched
 * by id, namely two buttons, an ImageView and three TextViews. The inflate overloads create the
 * view tree and pass its root to bind. bind resolves every child in a fixed order and either
 * builds the binding or throws, naming the first child it could not find.
 */
package com.garrimex.wallpaper.liveWallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrimex.wallpaper.liveWallpaper.R;

public final class RewardAdsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so the view with id animationView in the layout must be a TextView or
   * a subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView animationView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final Button btnTry;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView line;

  private RewardAdsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView animationView, @NonNull Button btnOK, @NonNull Button btnTry,
      @NonNull TextView dialogTitle, @NonNull ImageView ivCancel, @NonNull TextView line) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnOK = btnOK;
    this.btnTry = btnTry;
    this.dialogTitle = dialogTitle;
    this.ivCancel = ivCancel;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardAdsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardAdsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reward_ads_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardAdsDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run top to bottom and stop at the first null. If both btnOK and line were absent,
    // the exception would name only btnOK.
    missingId: {
      id = R.id.animationView;
      TextView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.btnTry;
      Button btnTry = ViewBindings.findChildViewById(rootView, id);
      if (btnTry == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout. Any other type
      // throws ClassCastException here, after all six children were found.
      return new RewardAdsDialogBinding((ConstraintLayout) rootView, animationView, btnOK, btnTry,
          dialogTitle, ivCancel, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
