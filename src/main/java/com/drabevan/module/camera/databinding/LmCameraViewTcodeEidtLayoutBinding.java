/*
 * Gives typed access to the views of one inflated lm_camera_view_tcode_eidt_layout tree. Both
 * inflate overloads create the tree and pass its root to bind. bind resolves eighteen child views
 * by id in a fixed order, throws on the first one absent, and only then builds the binding. All
 * fields are final, so a binding stays tied to the tree it was built from.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.TCodeEditText;

public final class LmCameraViewTcodeEidtLayoutBinding implements ViewBinding {
  /**
   * bind fills this by casting the root it receives, after all eighteen lookups pass, so a root of
   * another type fails there with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout authCodeLayout;

  /**
   * The six FrameLayouts start with auth_code_layout, which bind checks first of all eighteen
   * views.
   */
  @NonNull
  public final FrameLayout codeFifthLayout;

  @NonNull
  public final FrameLayout codeFourLayout;

  @NonNull
  public final FrameLayout codeOneLayout;

  @NonNull
  public final FrameLayout codeThreeLayout;

  @NonNull
  public final FrameLayout codeTwoLayout;

  /**
   * Every field list here is sorted alphabetically by id (for these five: fifth, four, one, three,
   * two), and bind checks all eighteen ids in that same alphabetical order.
   */
  @NonNull
  public final TCodeEditText etCodeFifth;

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
   * Typed as plain View, so bind checks only that something exists under the id, not its class.
   */
  @NonNull
  public final View underlineFive;

  @NonNull
  public final View underlineFour;

  @NonNull
  public final View underlineOne;

  @NonNull
  public final View underlineThree;

  @NonNull
  public final View underlineTwo;

  public LmCameraViewTcodeEidtLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout authCodeLayout, @NonNull FrameLayout codeFifthLayout,
      @NonNull FrameLayout codeFourLayout, @NonNull FrameLayout codeOneLayout,
      @NonNull FrameLayout codeThreeLayout, @NonNull FrameLayout codeTwoLayout,
      @NonNull TCodeEditText etCodeFifth, @NonNull TCodeEditText etCodeFour,
      @NonNull TCodeEditText etCodeOne, @NonNull TCodeEditText etCodeThree,
      @NonNull TCodeEditText etCodeTwo, @NonNull TextView tvSetPwd, @NonNull TextView tvSetPwdTips,
      @NonNull View underlineFive, @NonNull View underlineFour, @NonNull View underlineOne,
      @NonNull View underlineThree, @NonNull View underlineTwo) {
    this.rootView = rootView;
    this.authCodeLayout = authCodeLayout;
    this.codeFifthLayout = codeFifthLayout;
    this.codeFourLayout = codeFourLayout;
    this.codeOneLayout = codeOneLayout;
    this.codeThreeLayout = codeThreeLayout;
    this.codeTwoLayout = codeTwoLayout;
    this.etCodeFifth = etCodeFifth;
    this.etCodeFour = etCodeFour;
    this.etCodeOne = etCodeOne;
    this.etCodeThree = etCodeThree;
    this.etCodeTwo = etCodeTwo;
    this.tvSetPwd = tvSetPwd;
    this.tvSetPwdTips = tvSetPwdTips;
    this.underlineFive = underlineFive;
    this.underlineFour = underlineFour;
    this.underlineOne = underlineOne;
    this.underlineThree = underlineThree;
    this.underlineTwo = underlineTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes yield no LayoutParams and the view stays
   * detached until the caller adds getRoot() to a container.
   */
  @NonNull
  public static LmCameraViewTcodeEidtLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraViewTcodeEidtLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching below keeps the returned view the layout root; with true,
    // inflate would return parent and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.lm_camera_view_tcode_eidt_layout, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attached, the root is already inside parent if bind then throws for a missing child.
    return bind(root);
  }

  @NonNull
  public static LmCameraViewTcodeEidtLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is set before its lookup, so after a break it names that view; with et_code_one
      // and underline_two both absent, the exception names et_code_one since it is checked first.
      id = R.id.auth_code_layout;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the root is not a ViewGroup, so such a root breaks out here with auth_code_layout.
      FrameLayout authCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (authCodeLayout == null) {
        break missingId;
      }

      id = R.id.code_fifth_layout;
      FrameLayout codeFifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeFifthLayout == null) {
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

      id = R.id.et_code_fifth;
      TCodeEditText etCodeFifth = ViewBindings.findChildViewById(rootView, id);
      if (etCodeFifth == null) {
        break missingId;
      }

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

      id = R.id.underline_five;
      View underlineFive = ViewBindings.findChildViewById(rootView, id);
      if (underlineFive == null) {
        break missingId;
      }

      id = R.id.underline_four;
      View underlineFour = ViewBindings.findChildViewById(rootView, id);
      if (underlineFour == null) {
        break missingId;
      }

      id = R.id.underline_one;
      View underlineOne = ViewBindings.findChildViewById(rootView, id);
      if (underlineOne == null) {
        break missingId;
      }

      id = R.id.underline_three;
      View underlineThree = ViewBindings.findChildViewById(rootView, id);
      if (underlineThree == null) {
        break missingId;
      }

      id = R.id.underline_two;
      View underlineTwo = ViewBindings.findChildViewById(rootView, id);
      if (underlineTwo == null) {
        break missingId;
      }

      return new LmCameraViewTcodeEidtLayoutBinding((ConstraintLayout) rootView, authCodeLayout,
          codeFifthLayout, codeFourLayout, codeOneLayout, codeThreeLayout, codeTwoLayout,
          etCodeFifth, etCodeFour, etCodeOne, etCodeThree, etCodeTwo, tvSetPwd, tvSetPwdTips,
          underlineFive, underlineFour, underlineOne, underlineThree, underlineTwo);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
