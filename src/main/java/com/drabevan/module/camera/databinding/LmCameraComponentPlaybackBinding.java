/*
 * Binds the lm_camera_component_playback layout to typed fields: a LinearLayout root, a
 * FrameLayout container, two LinearLayout rows, a close ImageView and an album name TextView. The
 * inflate overloads create the tree and pass it to bind, which requires all five children and
 * their declared types before calling the constructor. The first missing child throws a
 * NullPointerException that names its id.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraComponentPlaybackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutTimeShiftContainer;

  @NonNull
  public final LinearLayout llItemAlbum;

  @NonNull
  public final LinearLayout llItemSdcardTip;

  /**
   * Despite the ll prefix, this field holds an ImageView, and bind assigns the lookup to that
   * type.
   */
  @NonNull
  public final ImageView llItemSdcardTipClose;

  @NonNull
  public final TextView tvAlbumName;

  /**
   * Stores the references as given; only bind checks them for null.
   */
  public LmCameraComponentPlaybackBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutTimeShiftContainer, @NonNull LinearLayout llItemAlbum,
      @NonNull LinearLayout llItemSdcardTip, @NonNull ImageView llItemSdcardTipClose,
      @NonNull TextView tvAlbumName) {
    this.rootView = rootView;
    this.layoutTimeShiftContainer = layoutTimeShiftContainer;
    this.llItemAlbum = llItemAlbum;
    this.llItemSdcardTip = llItemSdcardTip;
    this.llItemSdcardTipClose = llItemSdcardTipClose;
    this.tvAlbumName = tvAlbumName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static LmCameraComponentPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraComponentPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from returning the parent, so bind always sees this layout's root.
    View root = inflater.inflate(R.layout.lm_camera_component_playback, parent, false);
    // attachToParent set to true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraComponentPlaybackBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.layout_time_shift_container;
      FrameLayout layoutTimeShiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeShiftContainer == null) {
        break missingId;
      }

      id = R.id.ll_item_album;
      LinearLayout llItemAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llItemAlbum == null) {
        break missingId;
      }

      id = R.id.ll_item_sdcard_tip;
      LinearLayout llItemSdcardTip = ViewBindings.findChildViewById(rootView, id);
      if (llItemSdcardTip == null) {
        break missingId;
      }

      // This id differs from ll_item_sdcard_tip only by its suffix, and each must exist on its
      // own.
      id = R.id.ll_item_sdcard_tip_close;
      ImageView llItemSdcardTipClose = ViewBindings.findChildViewById(rootView, id);
      if (llItemSdcardTipClose == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LmCameraComponentPlaybackBinding((LinearLayout) rootView, layoutTimeShiftContainer,
          llItemAlbum, llItemSdcardTip, llItemSdcardTipClose, tvAlbumName);
    }
    // For example, if only tv_album_name is missing, the first four checks pass and the message
    // names tv_album_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
