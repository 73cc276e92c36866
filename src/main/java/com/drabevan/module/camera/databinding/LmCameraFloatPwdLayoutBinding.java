/*
 * Holds typed references to the views of the lm_camera_float_pwd_layout layout: a close button,
 * two TextViews, the auth_code_layout and cl_code containers, and four TCodeEditText digit fields,
 * each with its own FrameLayout. inflate creates the tree and delegates to bind. bind resolves the
 * thirteen child ids one by one and builds the binding only after all are found, so a returned
 * instance never holds a null field. Callers read the public final fields directly; the binding
 * keeps no other state, and its fields never change after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.TCodeEditText;

public final class LmCameraFloatPwdLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout authCodeLayout;

  @NonNull
  public final ConstraintLayout clCode;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final FrameLayout codeFourLayout;

  @NonNull
  public final FrameLayout codeOneLayout;

  @NonNull
  public final FrameLayout codeThreeLayout;

  @NonNull
  public final FrameLayout codeTwoLayout;

  @NonNull
  public final TCodeEditText etCodeFour;

  @NonNull
  public final TCodeEditText etCodeOne;

  @NonNull
  public final TCodeEditText etCodeThree;

  @NonNull
  public final TCodeEditText etCodeTwo;

  @NonNull
  public final TextView tvSetPwd;

  @NonNull
  public final TextView tvSetPwdTips;

  /**
   * The code parameters follow the alphabetical order of the names (four, one, three, two), not
   * the visual order of the digits. A caller constructing this directly must match that sequence,
   * because swapping two arguments of the same type still compiles but wires the wrong view.
   */
  public LmCameraFloatPwdLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout authCodeLayout, @NonNull ConstraintLayout clCode,
      @NonNull ImageView closeBtn, @NonNull FrameLayout codeFourLayout,
      @NonNull FrameLayout codeOneLayout, @NonNull FrameLayout codeThreeLayout,
      @NonNull FrameLayout codeTwoLayout, @NonNull TCodeEditText etCodeFour,
      @NonNull TCodeEditText etCodeOne, @NonNull TCodeEditText etCodeThree,
      @NonNull TCodeEditText etCodeTwo, @NonNull TextView tvSetPwd,
      @NonNull TextView tvSetPwdTips) {
    this.rootView = rootView;
    this.authCodeLayout = authCodeLayout;
    this.clCode = clCode;
    this.closeBtn = closeBtn;
    this.codeFourLayout = codeFourLayout;
    this.codeOneLayout = codeOneLayout;
    this.codeThreeLayout = codeThreeLayout;
    this.codeTwoLayout = codeTwoLayout;
    this.etCodeFour = etCodeFour;
    this.etCodeOne = etCodeOne;
    this.etCodeThree = etCodeThree;
    this.etCodeTwo = etCodeTwo;
    this.tvSetPwd = tvSetPwd;
    this.tvSetPwdTips = tvSetPwdTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFloatPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFloatPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent.
    // addView below attaches it only when asked, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_float_pwd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFloatPwdLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup. When a lookup returns null and the block is left, id
    // still names the view that was not found, and the views after it are never searched.
    missingId: {
      id = R.id.auth_code_layout;
      FrameLayout authCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (authCodeLayout == null) {
        break missingId;
      }

      id = R.id.cl_code;
      ConstraintLayout clCode = ViewBindings.findChildViewById(rootView, id);
      if (clCode == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.code_four_layout;
      FrameLayout codeFourLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeFourLayout == null) {
        break missingId;
      }

      id = R.id.code_one_layout;
      FrameLayout codeOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeOneLayout == null) {
        break missingId;
      }

      id = R.id.code_three_layout;
      FrameLayout codeThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeThreeLayout == null) {
        break missingId;
      }

      id = R.id.code_two_layout;
      FrameLayout codeTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeTwoLayout == null) {
        break missingId;
      }

      // The digit fields are checked in the same alphabetical order. If only the digit fields are
      // missing, the error names et_code_four, even though it is the last digit.
      id = R.id.et_code_four;
      TCodeEditText etCodeFour = ViewBindings.findChildViewById(rootView, id);
      if (etCodeFour == null) {
        break missingId;
      }

      id = R.id.et_code_one;
      TCodeEditText etCodeOne = ViewBindings.findChildViewById(rootView, id);
      if (etCodeOne == null) {
        break missingId;
      }

      id = R.id.et_code_three;
      TCodeEditText etCodeThree = ViewBindings.findChildViewById(rootView, id);
      if (etCodeThree == null) {
        break missingId;
      }

      id = R.id.et_code_two;
      TCodeEditText etCodeTwo = ViewBindings.findChildViewById(rootView, id);
      if (etCodeTwo == null) {
        break missingId;
      }

      id = R.id.tv_set_pwd;
      TextView tvSetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPwd == null) {
        break missingId;
      }

      id = R.id.tv_set_pwd_tips;
      TextView tvSetPwdTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPwdTips == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout whose root is another type throws
      // ClassCastException here instead of the missing-view error.
      return new LmCameraFloatPwdLayoutBinding((ConstraintLayout) rootView, authCodeLayout, clCode,
          closeBtn, codeFourLayout, codeOneLayout, codeThreeLayout, codeTwoLayout, etCodeFour,
          etCodeOne, etCodeThree, etCodeTwo, tvSetPwd, tvSetPwdTips);
    }
    // getResourceName turns the int id into its full resource name in package:type/entry form, so
    // the message shows the id's name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
