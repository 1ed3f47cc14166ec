/*
 * Binds the activity_settings layout: a LinearLayout root with the privacy row and the on/off
 * switch. inflate creates the tree and hands it to bind, which finds rl_privacy and then swOnOff
 * and keeps them in final fields. A missing view makes bind throw with that view's resource name
 * instead of returning a partial binding.
 */
package com.garrimex.wallpaper.liveWallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrimex.wallpaper.liveWallpaper.R;

/**
 * Binding for the settings screen: the dark-mode switch and the privacy policy row.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final SwitchCompat swOnOff;

  /**
   * Private, so only bind creates an instance, after both views are found.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlPrivacy,
      @NonNull SwitchCompat swOnOff) {
    this.rootView = rootView;
    this.rlPrivacy = rlPrivacy;
    this.swOnOff = swOnOff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand when attachToParent is true; parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so a break reports rl_privacy if it is missing even when
    // swOnOff is also absent.
    missingId: {
      id = R.id.rl_privacy;
      RelativeLayout rlPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacy == null) {
        break missingId;
      }

      // This ID is camelCase, unlike rl_privacy, and the field keeps the same name.
      id = R.id.swOnOff;
      SwitchCompat swOnOff = ViewBindings.findChildViewById(rootView, id);
      if (swOnOff == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((LinearLayout) rootView, rlPrivacy, swOnOff);
    }
    // Only reached by break; builds the message from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
