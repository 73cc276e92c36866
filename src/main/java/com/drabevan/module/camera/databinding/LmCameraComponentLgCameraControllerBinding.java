/*
 * Binds the lm_camera_component_lg_camera_controller layout, whose ConstraintLayout root holds six
 * ImageButtons, to one final field per button. Inflating goes through bind, which checks that all
 * six buttons exist and are ImageButtons before it builds the object. The first button it fails to
 * find ends binding with a NullPointerException naming that button's id. Callers then wire click
 * handling to the fields.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraComponentLgCameraControllerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton bottomBtn;

  @NonNull
  public final ImageButton leftBtn;

  @NonNull
  public final ImageButton modeBtn;

  @NonNull
  public final ImageButton positionBtn;

  @NonNull
  public final ImageButton rightBtn;

  @NonNull
  public final ImageButton topBtn;

  /**
   * Assigns the arguments without checks; callers other than bind must pass non-null views
   * themselves.
   */
  public LmCameraComponentLgCameraControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton bottomBtn, @NonNull ImageButton leftBtn, @NonNull ImageButton modeBtn,
      @NonNull ImageButton positionBtn, @NonNull ImageButton rightBtn, @NonNull ImageButton topBtn) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.leftBtn = leftBtn;
    this.modeBtn = modeBtn;
    this.positionBtn = positionBtn;
    this.rightBtn = rightBtn;
    this.topBtn = topBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static LmCameraComponentLgCameraControllerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraComponentLgCameraControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the ConstraintLayout itself; parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.lm_camera_component_lg_camera_controller, parent, false);
    // parent must not be null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraComponentLgCameraControllerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.bottom_btn;
      ImageButton bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.left_btn;
      ImageButton leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.mode_btn;
      ImageButton modeBtn = ViewBindings.findChildViewById(rootView, id);
      if (modeBtn == null) {
        break missingId;
      }

      id = R.id.position_btn;
      ImageButton positionBtn = ViewBindings.findChildViewById(rootView, id);
      if (positionBtn == null) {
        break missingId;
      }

      id = R.id.right_btn;
      ImageButton rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.top_btn;
      ImageButton topBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBtn == null) {
        break missingId;
      }

      // All six buttons were found, so the cast of rootView is the only step left that can fail.
      return new LmCameraComponentLgCameraControllerBinding((ConstraintLayout) rootView, bottomBtn,
          leftBtn, modeBtn, positionBtn, rightBtn, topBtn);
    }
    // For example, if only right_btn is missing, the loop of checks passes bottom through position
    // and the exception names right_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
