/*
 * Wraps the lm_camera_activity_link_event_empty_for_has_pay layout, whose FrameLayout root holds
 * an add button, an image and a hint text, in one object with a final field per view. Both inflate
 * methods end in bind, and bind can also be called on a view tree that already exists. In either
 * case each field is set exactly once, and binding stops with an exception at the first child that
 * cannot be found.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.drabevan.module.camera.R;

public final class LmCameraActivityLinkEventEmptyForHasPayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeButton btnAddEvent;

  @NonNull
  public final ImageView ivEmptyData;

  @NonNull
  public final TextView tvEmptyHit;

  public LmCameraActivityLinkEventEmptyForHasPayBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeButton btnAddEvent, @NonNull ImageView ivEmptyData,
      @NonNull TextView tvEmptyHit) {
    this.rootView = rootView;
    this.btnAddEvent = btnAddEvent;
    this.ivEmptyData = ivEmptyData;
    this.tvEmptyHit = tvEmptyHit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraActivityLinkEventEmptyForHasPayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraActivityLinkEventEmptyForHasPayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching
    // stays false here and is done by addView below when asked, so the root is added at most once.
    View root = inflater.inflate(R.layout.lm_camera_activity_link_event_empty_for_has_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraActivityLinkEventEmptyForHasPayBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first child that
    // is missing. For example, if tv_empty_hit is absent, the first two checks pass, id ends as
    // R.id.tv_empty_hit, and the exception message names that resource.
    missingId: {
      id = R.id.btn_add_event;
      ShapeButton btnAddEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnAddEvent == null) {
        break missingId;
      }

      id = R.id.iv_empty_data;
      ImageView ivEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyData == null) {
        break missingId;
      }

      id = R.id.tv_empty_hit;
      TextView tvEmptyHit = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHit == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Any other root type throws
      // ClassCastException here.
      return new LmCameraActivityLinkEventEmptyForHasPayBinding((FrameLayout) rootView, btnAddEvent,
          ivEmptyData, tvEmptyHit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
