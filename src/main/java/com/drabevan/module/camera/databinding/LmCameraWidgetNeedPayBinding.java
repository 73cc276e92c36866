/*
 * Gives typed access to the lm_camera_widget_need_pay tree, a RelativeLayout root with an
 * ImageView and a TextView. Both inflate overloads end in bind, which looks the two up by id and
 * throws a NullPointerException naming the first one absent.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraWidgetNeedPayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvTips;

  public LmCameraWidgetNeedPayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWarning, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivWarning = ivWarning;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root gets no LayoutParams from its layout_* attributes and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static LmCameraWidgetNeedPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraWidgetNeedPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_camera_widget_need_pay, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraWidgetNeedPayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      // If iv_warning was found but tv_tips is absent, id holds tv_tips at the break, so the
      // message ends with its resource name.
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both children are found.
      return new LmCameraWidgetNeedPayBinding((RelativeLayout) rootView, ivWarning, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
