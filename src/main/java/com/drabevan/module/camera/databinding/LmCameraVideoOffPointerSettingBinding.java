/*
 * Holds typed references to the views of the lm_camera_video_off_pointer_setting layout, so
 * callers can reach them without their own findViewById calls. Both inflate overloads create the
 * layout and hand its root to bind. bind can also be used on a root that is already inflated. bind
 * looks up 28 child views by id in a fixed order and passes them, with the root, to the
 * constructor. The public final fields are each set once, and getRoot returns the same root view.
 * If any lookup fails, bind throws instead of returning a partly filled binding.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.module.camera.R;

/**
 * The views come in matching pairs whose names end in Custom and SetPointer, plus a set of public*
 * toolbar views. Adding a view means adding a field, a constructor parameter, a lookup in bind and
 * a constructor argument, all in matching positions.
 */
public final class LmCameraVideoOffPointerSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to ConstraintLayout, and getRoot returns this same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutCustom;

  @NonNull
  public final ConstraintLayout constraintLayoutSetPointer;

  /**
   * A ConstraintLayout Group changes the visibility of every view it references as one unit; the
   * views it references are listed in the layout.
   */
  @NonNull
  public final Group groupSubDividerCustom;

  @NonNull
  public final Group groupSubDividerSetPointer;

  @NonNull
  public final ImageView ivDivideLineCustom;

  @NonNull
  public final ImageView ivDivideLineSetPointer;

  @NonNull
  public final ImageView ivIconCustom;

  @NonNull
  public final ImageView ivIconSetPointer;

  @NonNull
  public final ImageView ivRightCustom;

  @NonNull
  public final ImageView ivRightSetPointer;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View poleLeftCustom;

  @NonNull
  public final View poleLeftSetPointer;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final ImageView publicNav;

  @NonNull
  public final Toolbar publicToolbar;

  /**
   * The binding sets no listeners on this or any other view; the code using the binding attaches
   * them.
   */
  @NonNull
  public final FrameLayout publicToolbarBack;

  @NonNull
  public final TextView publicToolbarRight;

  @NonNull
  public final TextView publicToolbarTitle;

  @NonNull
  public final View subDividerCustom;

  @NonNull
  public final View subDividerSetPointer;

  @NonNull
  public final TextView tvRightDescCustom;

  @NonNull
  public final TextView tvRightDescSetPointer;

  @NonNull
  public final TextView tvSubTitleCustom;

  @NonNull
  public final TextView tvSubTitleSetPointer;

  @NonNull
  public final TextView tvSubTitleSuffixCustom;

  @NonNull
  public final TextView tvSubTitleSuffixSetPointer;

  @NonNull
  public final TextView tvTitleCustom;

  @NonNull
  public final TextView tvTitleSetPointer;

  public LmCameraVideoOffPointerSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutCustom,
      @NonNull ConstraintLayout constraintLayoutSetPointer,
      @NonNull Group groupSubDividerCustom, @NonNull Group groupSubDividerSetPointer,
      @NonNull ImageView ivDivideLineCustom, @NonNull ImageView ivDivideLineSetPointer,
      @NonNull ImageView ivIconCustom, @NonNull ImageView ivIconSetPointer,
      @NonNull ImageView ivRightCustom, @NonNull ImageView ivRightSetPointer,
      @NonNull View poleLeftCustom, @NonNull View poleLeftSetPointer,
      @NonNull AppBarLayout publicAppbar, @NonNull ImageView publicNav,
      @NonNull Toolbar publicToolbar, @NonNull FrameLayout publicToolbarBack,
      @NonNull TextView publicToolbarRight, @NonNull TextView publicToolbarTitle,
      @NonNull View subDividerCustom, @NonNull View subDividerSetPointer,
      @NonNull TextView tvRightDescCustom, @NonNull TextView tvRightDescSetPointer,
      @NonNull TextView tvSubTitleCustom, @NonNull TextView tvSubTitleSetPointer,
      @NonNull TextView tvSubTitleSuffixCustom, @NonNull TextView tvSubTitleSuffixSetPointer,
      @NonNull TextView tvTitleCustom, @NonNull TextView tvTitleSetPointer) {
    this.rootView = rootView;
    this.constraintLayoutCustom = constraintLayoutCustom;
    this.constraintLayoutSetPointer = constraintLayoutSetPointer;
    this.groupSubDividerCustom = groupSubDividerCustom;
    this.groupSubDividerSetPointer = groupSubDividerSetPointer;
    this.ivDivideLineCustom = ivDivideLineCustom;
    this.ivDivideLineSetPointer = ivDivideLineSetPointer;
    this.ivIconCustom = ivIconCustom;
    this.ivIconSetPointer = ivIconSetPointer;
    this.ivRightCustom = ivRightCustom;
    this.ivRightSetPointer = ivRightSetPointer;
    this.poleLeftCustom = poleLeftCustom;
    this.poleLeftSetPointer = poleLeftSetPointer;
    this.publicAppbar = publicAppbar;
    this.publicNav = publicNav;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarRight = publicToolbarRight;
    this.publicToolbarTitle = publicToolbarTitle;
    this.subDividerCustom = subDividerCustom;
    this.subDividerSetPointer = subDividerSetPointer;
    this.tvRightDescCustom = tvRightDescCustom;
    this.tvRightDescSetPointer = tvRightDescSetPointer;
    this.tvSubTitleCustom = tvSubTitleCustom;
    this.tvSubTitleSetPointer = tvSubTitleSetPointer;
    this.tvSubTitleSuffixCustom = tvSubTitleSuffixCustom;
    this.tvSubTitleSuffixSetPointer = tvSubTitleSuffixSetPointer;
    this.tvTitleCustom = tvTitleCustom;
    this.tvTitleSetPointer = tvTitleSetPointer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraVideoOffPointerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params derived from a
    // parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraVideoOffPointerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent while
    // still returning the root itself. With true it would return parent, and bind would receive
    // parent instead of the layout root.
    View root = inflater.inflate(R.layout.lm_camera_video_off_pointer_setting, parent, false);
    // Attaching is done by hand. parent must be non-null whenever attachToParent is true, because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after attaching, so when a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static LmCameraVideoOffPointerSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block returns a binding when every lookup succeeds. Any failed lookup breaks out
    // of it, so the code after the block runs only on failure, with id still holding the id that
    // was not found.
    missingId: {
      // The lookups run in this fixed order and stop at the first miss. For example, if both
      // iv_icon_custom and tv_title_custom were absent, only iv_icon_custom would be named in the
      // exception.
      id = R.id.constraintLayout_custom;
      // findChildViewById returns null rather than throwing when no view has the id, which is what
      // lets each null check route to the error path.
      ConstraintLayout constraintLayoutCustom = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCustom == null) {
        break missingId;
      }

      // Each Custom lookup has a SetPointer twin further down, checked in the same way.
      id = R.id.constraintLayout_set_pointer;
      ConstraintLayout constraintLayoutSetPointer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSetPointer == null) {
        break missingId;
      }

      id = R.id.group_sub_divider_custom;
      Group groupSubDividerCustom = ViewBindings.findChildViewById(rootView, id);
      if (groupSubDividerCustom == null) {
        break missingId;
      }

      id = R.id.group_sub_divider_set_pointer;
      Group groupSubDividerSetPointer = ViewBindings.findChildViewById(rootView, id);
      if (groupSubDividerSetPointer == null) {
        break missingId;
      }

      id = R.id.iv_divide_line_custom;
      ImageView ivDivideLineCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivDivideLineCustom == null) {
        break missingId;
      }

      id = R.id.iv_divide_line_set_pointer;
      ImageView ivDivideLineSetPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivDivideLineSetPointer == null) {
        break missingId;
      }

      id = R.id.iv_icon_custom;
      ImageView ivIconCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivIconCustom == null) {
        break missingId;
      }

      id = R.id.iv_icon_set_pointer;
      ImageView ivIconSetPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSetPointer == null) {
        break missingId;
      }

      id = R.id.iv_right_custom;
      ImageView ivRightCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivRightCustom == null) {
        break missingId;
      }

      id = R.id.iv_right_set_pointer;
      ImageView ivRightSetPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivRightSetPointer == null) {
        break missingId;
      }

      id = R.id.pole_left_custom;
      View poleLeftCustom = ViewBindings.findChildViewById(rootView, id);
      if (poleLeftCustom == null) {
        break missingId;
      }

      id = R.id.pole_left_set_pointer;
      View poleLeftSetPointer = ViewBindings.findChildViewById(rootView, id);
      if (poleLeftSetPointer == null) {
        break missingId;
      }

      // The public_* views are found under the same root as the paired rows, so they must be
      // inside this layout's tree.
      id = R.id.public_appbar;
      AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, id);
      if (publicAppbar == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView publicNav = ViewBindings.findChildViewById(rootView, id);
      if (publicNav == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar_back;
      FrameLayout publicToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarBack == null) {
        break missingId;
      }

      id = R.id.public_toolbar_right;
      TextView publicToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarRight == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView publicToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarTitle == null) {
        break missingId;
      }

      id = R.id.sub_divider_custom;
      View subDividerCustom = ViewBindings.findChildViewById(rootView, id);
      if (subDividerCustom == null) {
        break missingId;
      }

      id = R.id.sub_divider_set_pointer;
      View subDividerSetPointer = ViewBindings.findChildViewById(rootView, id);
      if (subDividerSetPointer == null) {
        break missingId;
      }

      id = R.id.tv_right_desc_custom;
      TextView tvRightDescCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDescCustom == null) {
        break missingId;
      }

      id = R.id.tv_right_desc_set_pointer;
      TextView tvRightDescSetPointer = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDescSetPointer == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_custom;
      TextView tvSubTitleCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleCustom == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_set_pointer;
      TextView tvSubTitleSetPointer = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleSetPointer == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_suffix_custom;
      TextView tvSubTitleSuffixCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleSuffixCustom == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_suffix_set_pointer;
      TextView tvSubTitleSuffixSetPointer = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleSuffixSetPointer == null) {
        break missingId;
      }

      id = R.id.tv_title_custom;
      TextView tvTitleCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCustom == null) {
        break missingId;
      }

      id = R.id.tv_title_set_pointer;
      TextView tvTitleSetPointer = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSetPointer == null) {
        break missingId;
      }

      // The root cast happens only after all 28 lookups succeed. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException, not with the missing-view
      // message.
      return new LmCameraVideoOffPointerSettingBinding((ConstraintLayout) rootView,
          constraintLayoutCustom, constraintLayoutSetPointer, groupSubDividerCustom,
          groupSubDividerSetPointer, ivDivideLineCustom, ivDivideLineSetPointer, ivIconCustom,
          ivIconSetPointer, ivRightCustom, ivRightSetPointer, poleLeftCustom, poleLeftSetPointer,
          publicAppbar, publicNav, publicToolbar, publicToolbarBack, publicToolbarRight,
          publicToolbarTitle, subDividerCustom, subDividerSetPointer, tvRightDescCustom,
          tvRightDescSetPointer, tvSubTitleCustom, tvSubTitleSetPointer, tvSubTitleSuffixCustom,
          tvSubTitleSuffixSetPointer, tvTitleCustom, tvTitleSetPointer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled as a NullPointerException, so a caller that wants to recover must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
