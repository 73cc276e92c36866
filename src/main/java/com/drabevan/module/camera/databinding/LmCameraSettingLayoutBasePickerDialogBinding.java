/*
 * Binds the shared picker dialog layout: title and subtitle texts, left and right texts, and two
 * FrameLayout slots. inflate creates the tree and hands the root to bind. bind looks up the six
 * children by id in a fixed order and builds the binding, or throws a NullPointerException naming
 * the first id that has no view. The root is a LinearLayout, so getRoot returns that type.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraSettingLayoutBasePickerDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This class only exposes the slot and adds no children to it.
   */
  @NonNull
  public final FrameLayout flCustomLayout;

  @NonNull
  public final FrameLayout layoutCenterView;

  @NonNull
  public final TextView tvDialogLeft;

  @NonNull
  public final TextView tvDialogRight;

  @NonNull
  public final TextView tvDialogSubTitle;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * The six views are stored as given. Four TextView parameters sit side by side, so callers must
   * keep their order to avoid swapping left, right, title and subtitle.
   */
  public LmCameraSettingLayoutBasePickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCustomLayout, @NonNull FrameLayout layoutCenterView,
      @NonNull TextView tvDialogLeft, @NonNull TextView tvDialogRight,
      @NonNull TextView tvDialogSubTitle, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.flCustomLayout = flCustomLayout;
    this.layoutCenterView = layoutCenterView;
    this.tvDialogLeft = tvDialogLeft;
    this.tvDialogRight = tvDialogRight;
    this.tvDialogSubTitle = tvDialogSubTitle;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraSettingLayoutBasePickerDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraSettingLayoutBasePickerDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here for layout params only; attaching is done by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lm_camera_setting_layout_base_picker_dialog, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraSettingLayoutBasePickerDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // If fl_custom_layout is missing, id still holds its value when the block is left, so the
      // message names fl_custom_layout even when other views are missing too.
      id = R.id.fl_custom_layout;
      FrameLayout flCustomLayout = ViewBindings.findChildViewById(rootView, id);
      if (flCustomLayout == null) {
        break missingId;
      }

      id = R.id.layout_center_view;
      FrameLayout layoutCenterView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenterView == null) {
        break missingId;
      }

      id = R.id.tv_dialog_left;
      TextView tvDialogLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLeft == null) {
        break missingId;
      }

      id = R.id.tv_dialog_right;
      TextView tvDialogRight = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogRight == null) {
        break missingId;
      }

      id = R.id.tv_dialog_sub_title;
      TextView tvDialogSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root type throws
      // ClassCastException.
      return new LmCameraSettingLayoutBasePickerDialogBinding((LinearLayout) rootView,
          flCustomLayout, layoutCenterView, tvDialogLeft, tvDialogRight, tvDialogSubTitle,
          tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
