/*
 * Gives typed access to a detail_item view: the card root and its image. Inflating goes through
 * bind, which takes the card from the root itself and looks only the image up below it. When the
 * image is absent the lookup throws a NullPointerException naming its resource, so no binding
 * exists without both views.
 */
package com.garrimex.wallpaper.liveWallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrimex.wallpaper.liveWallpaper.R;

/**
 * Binding for detail_item.xml: a CardView root, also exposed as cardView, holding the required image.
 */
public final class DetailItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; it comes from casting the root, not from a search, since the root
   * itself is the card.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivWallpaper;

  private DetailItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView ivWallpaper) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivWallpaper = ivWallpaper;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the parent's layout parameters while
    // leaving the add to the flag check below.
    View root = inflater.inflate(R.layout.detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    CardView cardView = (CardView) rootView;
    int id;
    missingId: {
      id = R.id.iv_wallpaper;
      ImageView ivWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivWallpaper == null) {
        break missingId;
      }

      return new DetailItemBinding((CardView) rootView, cardView, ivWallpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
