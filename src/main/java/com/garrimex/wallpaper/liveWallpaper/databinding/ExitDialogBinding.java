/*
 * Gives typed, non-null access to the views of the exit dialog. inflate hands the inflated root to
 * bind, which searches for seven required children in a fixed order and calls the private
 * constructor only when all are found. The first child not found stops the search and throws a
 * NullPointerException naming its resource.
 */
package com.garrimex.wallpaper.liveWallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrimex.wallpaper.liveWallpaper.R;

/**
 * Binding for the exit dialog; the native ad goes into rlAdsContainer, which sits inside
 * flAdCont.
 */
public final class ExitDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDiscard;

  @NonNull
  public final Button btnOk;

  /**
   * Looked up on its own, separately from rlAdsContainer, so both must carry their ids even though
   * the container sits inside it.
   */
  @NonNull
  public final FrameLayout flAdCont;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlAdsContainer;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private ExitDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnDiscard,
      @NonNull Button btnOk, @NonNull FrameLayout flAdCont, @NonNull ImageView ivClose,
      @NonNull RelativeLayout rlAdsContainer, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDiscard = btnDiscard;
    this.btnOk = btnOk;
    this.flAdCont = flAdCont;
    this.ivClose = ivClose;
    this.rlAdsContainer = rlAdsContainer;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflation so the add happens only in the branch below and only once;
    // passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before searching, so on a break id names the view that failed.
    // Example: if btn_discard is found but btn_ok is not, id holds R.id.btn_ok, the remaining five
    // searches are skipped and the message names btn_ok.
    missingId: {
      id = R.id.btn_discard;
      Button btnDiscard = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscard == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.fl_ad_cont;
      FrameLayout flAdCont = ViewBindings.findChildViewById(rootView, id);
      if (flAdCont == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_ads_container;
      RelativeLayout rlAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAdsContainer == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type fails here with
      // a ClassCastException rather than the missing-view error.
      return new ExitDialogBinding((LinearLayout) rootView, btnDiscard, btnOk, flAdCont, ivClose,
          rlAdsContainer, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
