/*
 * Binds a single-choice row layout, a ConstraintLayout root with ten required children: a Group,
 * three ImageViews, two plain Views and four TextViews for title, subtitle, subtitle suffix and
 * right-side description. Both inflate overloads inflate lm_camera_layout_single_choice_item and
 * pass the root to bind. bind resolves the children one by one in field order and creates the
 * binding only if all ten are present. If any is missing, it throws NullPointerException naming
 * the first id whose lookup failed.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraLayoutSingleChoiceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to the views it
   * references in the layout.
   */
  @NonNull
  public final Group groupSubDivider;

  @NonNull
  public final ImageView ivDivideLine;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRight;

  /**
   * poleLeft and subDivider are typed only as View, so the layout may use any widget class for
   * them and bind still accepts it.
   */
  @NonNull
  public final View poleLeft;

  @NonNull
  public final View subDivider;

  @NonNull
  public final TextView tvRightDesc;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubTitleSuffix;

  @NonNull
  public final TextView tvTitle;

  public LmCameraLayoutSingleChoiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupSubDivider, @NonNull ImageView ivDivideLine, @NonNull ImageView ivIcon,
      @NonNull ImageView ivRight, @NonNull View poleLeft, @NonNull View subDivider,
      @NonNull TextView tvRightDesc, @NonNull TextView tvSubTitle,
      @NonNull TextView tvSubTitleSuffix, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupSubDivider = groupSubDivider;
    this.ivDivideLine = ivDivideLine;
    this.ivIcon = ivIcon;
    this.ivRight = ivRight;
    this.poleLeft = poleLeft;
    this.subDivider = subDivider;
    this.tvRightDesc = tvRightDesc;
    this.tvSubTitle = tvSubTitle;
    this.tvSubTitleSuffix = tvSubTitleSuffix;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraLayoutSingleChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; a list adapter would normally use the three-argument form
    // with its parent and false instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraLayoutSingleChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_camera_layout_single_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraLayoutSingleChoiceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Children are checked in the same order as the fields. A row lacking both iv_icon and
      // tv_title fails at iv_icon, and the exception names only that id.
      id = R.id.group_sub_divider;
      // findChildViewById is generic, so the target type comes from this variable. A child with
      // this id but a different class fails with ClassCastException at this assignment, not
      // through the missing-id path.
      Group groupSubDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupSubDivider == null) {
        break missingId;
      }

      id = R.id.iv_divide_line;
      ImageView ivDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (ivDivideLine == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.pole_left;
      View poleLeft = ViewBindings.findChildViewById(rootView, id);
      if (poleLeft == null) {
        break missingId;
      }

      id = R.id.sub_divider;
      View subDivider = ViewBindings.findChildViewById(rootView, id);
      if (subDivider == null) {
        break missingId;
      }

      id = R.id.tv_right_desc;
      TextView tvRightDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDesc == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_suffix;
      TextView tvSubTitleSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleSuffix == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All ten lookups succeeded. The root is cast to ConstraintLayout only now, so a wrong root
      // type throws ClassCastException here.
      return new LmCameraLayoutSingleChoiceItemBinding((ConstraintLayout) rootView,
          groupSubDivider, ivDivideLine, ivIcon, ivRight, poleLeft, subDivider, tvRightDesc,
          tvSubTitle, tvSubTitleSuffix, tvTitle);
    }
    // id holds the last lookup attempted, which is the one that returned null, because each step
    // sets id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
