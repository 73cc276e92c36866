/*
 * Wraps the lm_camera_activity_link_event_empty_for_need_pay layout, whose LinearLayout root holds
 * an add button, an image and two hint texts, in one object with a final field per view.
 * Inflating, or binding an existing tree, runs the same chain of four child lookups. The result is
 * either a fully filled binding or a NullPointerException that names the missing view.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.drabevan.module.camera.R;

public final class LmCameraActivityLinkEventEmptyForNeedPayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeButton btnAddEvent;

  @NonNull
  public final ImageView ivEmptyData;

  @NonNull
  public final TextView tvEmptyHit;

  @NonNull
  public final TextView tvEmptyHit2;

  public LmCameraActivityLinkEventEmptyForNeedPayBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btnAddEvent, @NonNull ImageView ivEmptyData,
      @NonNull TextView tvEmptyHit, @NonNull TextView tvEmptyHit2) {
    this.rootView = rootView;
    this.btnAddEvent = btnAddEvent;
    this.ivEmptyData = ivEmptyData;
    this.tvEmptyHit = tvEmptyHit;
    this.tvEmptyHit2 = tvEmptyHit2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraActivityLinkEventEmptyForNeedPayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraActivityLinkEventEmptyForNeedPayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, never to attach. The root is
    // attached separately below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.lm_camera_activity_link_event_empty_for_need_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraActivityLinkEventEmptyForNeedPayBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a shared error exit. Every break jumps to the code after it with
    // id still set to the resource that failed, so one throw site serves all four lookups.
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

      // This lookup is the last check. If only tv_empty_hit_2 is absent, the three earlier views
      // are found but no binding is returned, and the message names tv_empty_hit_2.
      id = R.id.tv_empty_hit_2;
      TextView tvEmptyHit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHit2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. Otherwise a ClassCastException
      // is thrown instead of the missing-view error.
      return new LmCameraActivityLinkEventEmptyForNeedPayBinding((LinearLayout) rootView,
          btnAddEvent, ivEmptyData, tvEmptyHit, tvEmptyHit2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
