/*
 * Binds the nine named children of lm_camera_single_choice_item, a ConstraintLayout row with
 * title, sub content and suffix texts, three images, two plain views and a constraint Group.
 * Callers use inflate, or bind on an existing root, and then read the public fields; the holder
 * keeps no other state. bind treats every child as required, so a layout variant lacking any of
 * them cannot be bound at all.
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

public final class LmCameraSingleChoiceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Group subDividerGroup;

  @NonNull
  public final ImageView divideLine;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final View poleLeft;

  @NonNull
  public final View subDivider;

  @NonNull
  public final TextView subContentText;

  @NonNull
  public final TextView subTitleSuffixText;

  @NonNull
  public final TextView titleText;

  public LmCameraSingleChoiceItemBinding(@NonNull ConstraintLayout root,
      @NonNull Group subDividerGroup, @NonNull ImageView divideLine, @NonNull ImageView icon,
      @NonNull ImageView rightIcon, @NonNull View poleLeft, @NonNull View subDivider,
      @NonNull TextView subContentText, @NonNull TextView subTitleSuffixText,
      @NonNull TextView titleText) {
    this.root = root;
    this.subDividerGroup = subDividerGroup;
    this.divideLine = divideLine;
    this.icon = icon;
    this.rightIcon = rightIcon;
    this.poleLeft = poleLeft;
    this.subDivider = subDivider;
    this.subContentText = subContentText;
    this.subTitleSuffixText = subTitleSuffixText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LmCameraSingleChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to derive the root's layout params from, so the
    // root's layout_ attributes are not turned into params and the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraSingleChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; addView is done here because the inflater is
    // told not to attach.
    View root = inflater.inflate(R.layout.lm_camera_single_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraSingleChoiceItemBinding bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    // Lookups run in the order listed and stop at the first miss; e.g. if both iv_right and
    // tv_title are absent, the break at iv_right leaves id on iv_right and only that name is
    // reported.
    missingId: {
      id = R.id.group_sub_divider;
      Group subDividerGroup = ViewBindings.findChildViewById(rootView, id);
      if (subDividerGroup == null) {
        break missingId;
      }

      id = R.id.iv_divide_line;
      ImageView divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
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

      id = R.id.tv_sub_content;
      TextView subContentText = ViewBindings.findChildViewById(rootView, id);
      if (subContentText == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_suffix;
      TextView subTitleSuffixText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleSuffixText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast is not checked first, so a root that
      // is not a ConstraintLayout throws ClassCastException.
      return new LmCameraSingleChoiceItemBinding((ConstraintLayout) rootView, subDividerGroup,
          divideLine, icon, rightIcon, poleLeft, subDivider, subContentText, subTitleSuffixText,
          titleText);
    }
    // getResourceName gives the full package:id/entry form, which is joined onto the message of
    // the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
