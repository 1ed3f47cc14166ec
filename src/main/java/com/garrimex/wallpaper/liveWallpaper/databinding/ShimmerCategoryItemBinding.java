/*
 * Binds the shimmer_category_item layout, a LinearLayout root holding three ImageViews with ids
 * item_profile_img1 through item_profile_img3. Both inflate overloads end in bind, the only place
 * instances are built, and bind checks the three ids in numeric order before constructing the
 * binding.
 */
package com.garrimex.wallpaper.liveWallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrimex.wallpaper.liveWallpaper.R;

public final class ShimmerCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemProfileImg1;

  @NonNull
  public final ImageView itemProfileImg2;

  @NonNull
  public final ImageView itemProfileImg3;

  private ShimmerCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemProfileImg1, @NonNull ImageView itemProfileImg2,
      @NonNull ImageView itemProfileImg3) {
    this.rootView = rootView;
    this.itemProfileImg1 = itemProfileImg1;
    this.itemProfileImg2 = itemProfileImg2;
    this.itemProfileImg3 = itemProfileImg3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_category_item, parent, false);
    // Adds the view only when asked. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerCategoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks out with id still set. For example, if item_profile_img2 is absent,
    // img1 is found, the img2 lookup returns null, and the message names item_profile_img2 without
    // checking img3.
    missingId: {
      id = R.id.item_profile_img1;
      ImageView itemProfileImg1 = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileImg1 == null) {
        break missingId;
      }

      id = R.id.item_profile_img2;
      ImageView itemProfileImg2 = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileImg2 == null) {
        break missingId;
      }

      id = R.id.item_profile_img3;
      ImageView itemProfileImg3 = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileImg3 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the field type. A layout with another top-level
      // type fails here with ClassCastException.
      return new ShimmerCategoryItemBinding((LinearLayout) rootView, itemProfileImg1,
          itemProfileImg2, itemProfileImg3);
    }
    // getResourceName gives the readable resource name for the stored id, so the error text
    // identifies the absent view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
