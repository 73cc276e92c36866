/*
 * Binds the lm_camera_component_playback_g4 layout, a LinearLayout root holding a FrameLayout
 * container and a LinearLayout row, to typed fields. The inflate overloads create the tree and
 * call bind, which must find both children before building the object. A missing child throws a
 * NullPointerException naming the absent id. This layout uses the same two ids as the playback
 * layout but binds neither album views nor a close button.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraComponentPlaybackG4Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutTimeShiftContainer;

  @NonNull
  public final LinearLayout llItemSdcardTip;

  /**
   * No checks are made here, so bind is the path that ensures both views exist.
   */
  public LmCameraComponentPlaybackG4Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutTimeShiftContainer, @NonNull LinearLayout llItemSdcardTip) {
    this.rootView = rootView;
    this.layoutTimeShiftContainer = layoutTimeShiftContainer;
    this.llItemSdcardTip = llItemSdcardTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static LmCameraComponentPlaybackG4Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraComponentPlaybackG4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root stays this layout's LinearLayout and the attach step
    // below adds it to the parent.
    View root = inflater.inflate(R.layout.lm_camera_component_playback_g4, parent, false);
    // If attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraComponentPlaybackG4Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      // The container id is checked first, so when both views are missing it is the one reported.
      id = R.id.layout_time_shift_container;
      FrameLayout layoutTimeShiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeShiftContainer == null) {
        break missingId;
      }

      id = R.id.ll_item_sdcard_tip;
      LinearLayout llItemSdcardTip = ViewBindings.findChildViewById(rootView, id);
      if (llItemSdcardTip == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new LmCameraComponentPlaybackG4Binding((LinearLayout) rootView,
          layoutTimeShiftContainer, llItemSdcardTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
