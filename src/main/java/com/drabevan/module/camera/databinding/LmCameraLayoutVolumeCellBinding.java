/*
 * Wraps lm_camera_layout_volume_cell, whose ConstraintLayout root holds a CommonSeekBar, left and
 * right TextViews, an ivIndic view, and top and bottom line views. inflate turns the layout
 * resource into a view tree and hands it to bind. bind fills the six child references in the
 * declared order and only then builds the binding. A missing child stops it with a
 * NullPointerException.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.seekbar.CommonSeekBar;
import com.drabevan.module.camera.R;

public final class LmCameraLayoutVolumeCellBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so a view of any type with id iv_indic is accepted; callers that
   * need a specific type must cast it themselves.
   */
  @NonNull
  public final View ivIndic;

  @NonNull
  public final CommonSeekBar seekBar;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final View viewLineBottom;

  @NonNull
  public final View viewLineTop;

  public LmCameraLayoutVolumeCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ivIndic, @NonNull CommonSeekBar seekBar, @NonNull TextView tvLeft,
      @NonNull TextView tvRight, @NonNull View viewLineBottom, @NonNull View viewLineTop) {
    this.rootView = rootView;
    this.ivIndic = ivIndic;
    this.seekBar = seekBar;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.viewLineBottom = viewLineBottom;
    this.viewLineTop = viewLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraLayoutVolumeCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's XML layout attributes are not
    // turned into layout parameters at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraLayoutVolumeCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_camera_layout_volume_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraLayoutVolumeCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_indic;
      View ivIndic = ViewBindings.findChildViewById(rootView, id);
      if (ivIndic == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // The generic findChildViewById casts its result to the assigned type, so a view with id
      // seek_bar that has another class throws ClassCastException here instead of taking the
      // break.
      CommonSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.view_line_bottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      id = R.id.view_line_top;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      return new LmCameraLayoutVolumeCellBinding((ConstraintLayout) rootView, ivIndic, seekBar,
          tvLeft, tvRight, viewLineBottom, viewLineTop);
    }
    // getResourceName turns the stored id into its full resource name; this line is reached only
    // through a break, so id is always the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
