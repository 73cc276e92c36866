/*
 * Binds the views of the lm_camera_videos_empty layout. inflate creates the layout and passes its
 * root to bind, which checks three children by id and hands them to the constructor. The root is
 * stored twice, as rootView and as flContainer. A missing child makes bind throw with that view's
 * resource name.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraVideosEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flContainer;

  @NonNull
  public final ImageView ivEmptyData;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvTips;

  public LmCameraVideosEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flContainer, @NonNull ImageView ivEmptyData,
      @NonNull TextView tvAction, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivEmptyData = ivEmptyData;
    this.tvAction = tvAction;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraVideosEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraVideosEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached, so the layout root, not parent,
    // reaches bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.lm_camera_videos_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraVideosEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // flContainer is the root itself cast to ConstraintLayout, not a child that was looked up,
      // so both fields hold the same object. A root of any other type fails here with
      // ClassCastException before any lookup runs.
      ConstraintLayout flContainer = (ConstraintLayout) rootView;

      id = R.id.iv_empty_data;
      ImageView ivEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyData == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new LmCameraVideosEmptyBinding((ConstraintLayout) rootView, flContainer, ivEmptyData,
          tvAction, tvTips);
    }
    // Reached only after a break. id then names the first of iv_empty_data, tv_action and tv_tips
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
