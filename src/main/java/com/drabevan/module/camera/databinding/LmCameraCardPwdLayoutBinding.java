/*
 * Binds the card password layout: a ConstraintLayout root and thirteen required child views, among
 * them four TCodeEditText fields and the FrameLayouts named for the same four positions. inflate
 * builds the tree and hands it to bind, which looks up each child in the same alphabetical order
 * as the fields and either constructs the binding or throws for the first id it cannot find. All
 * view references are final and set once in the constructor.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.TCodeEditText;

/**
 * Every field except rootView is filled from a child lookup in bind; none can be null once bind
 * returns.
 */
public final class LmCameraCardPwdLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout authCodeLayout;

  /**
   * A ConstraintLayout found as a child, separate from the ConstraintLayout root.
   */
  @NonNull
  public final ConstraintLayout clCode;

  @NonNull
  public final Button closeBtn;

  /**
   * The four code*Layout fields are declared in alphabetical order, so Four comes before One and
   * Three before Two; the same order holds for the etCode fields.
   */
  @NonNull
  public final FrameLayout codeFourLayout;

  @NonNull
  public final FrameLayout codeOneLayout;

  @NonNull
  public final FrameLayout codeThreeLayout;

  @NonNull
  public final FrameLayout codeTwoLayout;

  /**
   * Typed as TCodeEditText, so bind casts the found view to that class.
   */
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
   * Arguments follow the alphabetical field order; several share a type, so swapping two
   * same-typed arguments, such as codeOneLayout and codeTwoLayout, still compiles and binds the
   * wrong view.
   */
  public LmCameraCardPwdLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout authCodeLayout, @NonNull ConstraintLayout clCode,
      @NonNull Button closeBtn, @NonNull FrameLayout codeFourLayout,
      @NonNull FrameLayout codeOneLayout, @NonNull FrameLayout codeThreeLayout,
      @NonNull FrameLayout codeTwoLayout, @NonNull TCodeEditText etCodeFour,
      @NonNull TCodeEditText etCodeOne, @NonNull TCodeEditText etCodeThree,
      @NonNull TCodeEditText etCodeTwo, @NonNull TextView tvSetPwd, @NonNull TextView tvSetPwdTips) {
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
  public static LmCameraCardPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraCardPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; a true attachToParent then adds it
    // to parent by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_card_pwd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraCardPwdLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the id of each lookup as it runs; the first null result breaks out with id still
    // naming that view.
    missingId: {
      id = R.id.auth_code_layout;
      // Searches only below the root, so the root's own id is never matched, and returns null when
      // the root is not a ViewGroup.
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
      // Assigning to a Button casts the found view, so a view with this id of another class throws
      // ClassCastException instead of breaking out.
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.et_code_four;
      // The lookups for the four edit texts follow alphabetical id order (four, one, three, two),
      // so if several are missing the message names et_code_four first.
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

      // Reached only when all thirteen lookups succeeded; the argument list keeps the
      // constructor's alphabetical order, and the root cast throws if the root is not a
      // ConstraintLayout.
      return new LmCameraCardPwdLayoutBinding((ConstraintLayout) rootView, authCodeLayout, clCode,
          closeBtn, codeFourLayout, codeOneLayout, codeThreeLayout, codeTwoLayout, etCodeFour,
          etCodeOne, etCodeThree, etCodeTwo, tvSetPwd, tvSetPwdTips);
    }
    // getResourceName turns the failed id into its package:type/entry form; for example, if only
    // tv_set_pwd_tips is absent, every earlier lookup succeeds and the message ends in
    // id/tv_set_pwd_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
