/*
 * Gives typed access to the views of a list row with a ConstraintLayout root: title, subtitle with
 * suffix, right-hand description and copy texts, an icon, a divider image, a left pole view, a
 * sub-divider view and a group. Both inflate overloads end in bind. bind looks up all ten children
 * by id in a fixed order. It either returns a binding whose final fields hold those views or
 * throws naming the first id it could not find. Because the fields are final, a binding keeps
 * pointing at the same views for its whole life.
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

public final class LmCameraRtspTextCopyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references, so
   * changing this one changes all of its members together.
   */
  @NonNull
  public final Group groupSubDividerCustom;

  @NonNull
  public final ImageView ivDivideLineCustom;

  @NonNull
  public final ImageView ivIconCustom;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast; the same holds
   * for subDividerCustom.
   */
  @NonNull
  public final View poleLeftCustom;

  @NonNull
  public final View subDividerCustom;

  @NonNull
  public final TextView tvRightCopy;

  @NonNull
  public final TextView tvRightDescCustom;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubTitleSuffixCustom;

  @NonNull
  public final TextView tvTitle;

  public LmCameraRtspTextCopyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupSubDividerCustom, @NonNull ImageView ivDivideLineCustom,
      @NonNull ImageView ivIconCustom, @NonNull View poleLeftCustom,
      @NonNull View subDividerCustom, @NonNull TextView tvRightCopy,
      @NonNull TextView tvRightDescCustom, @NonNull TextView tvSubTitle,
      @NonNull TextView tvSubTitleSuffixCustom, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupSubDividerCustom = groupSubDividerCustom;
    this.ivDivideLineCustom = ivDivideLineCustom;
    this.ivIconCustom = ivIconCustom;
    this.poleLeftCustom = poleLeftCustom;
    this.subDividerCustom = subDividerCustom;
    this.tvRightCopy = tvRightCopy;
    this.tvRightDescCustom = tvRightDescCustom;
    this.tvSubTitle = tvSubTitle;
    this.tvSubTitleSuffixCustom = tvSubTitleSuffixCustom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraRtspTextCopyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row; a RecyclerView adapter would normally call the three-argument
    // overload with the list as parent and false instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraRtspTextCopyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the root take layout params suited to
    // that parent without being added to it.
    View root = inflater.inflate(R.layout.lm_camera_rtsp_text_copy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraRtspTextCopyItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and that order decides which id is reported. If both
    // iv_icon_custom and tv_title are missing, the message names iv_icon_custom, because the block
    // is left at the first null.
    missingId: {
      id = R.id.group_sub_divider_custom;
      Group groupSubDividerCustom = ViewBindings.findChildViewById(rootView, id);
      if (groupSubDividerCustom == null) {
        break missingId;
      }

      id = R.id.iv_divide_line_custom;
      ImageView ivDivideLineCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivDivideLineCustom == null) {
        break missingId;
      }

      id = R.id.iv_icon_custom;
      ImageView ivIconCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivIconCustom == null) {
        break missingId;
      }

      id = R.id.pole_left_custom;
      View poleLeftCustom = ViewBindings.findChildViewById(rootView, id);
      if (poleLeftCustom == null) {
        break missingId;
      }

      id = R.id.sub_divider_custom;
      View subDividerCustom = ViewBindings.findChildViewById(rootView, id);
      if (subDividerCustom == null) {
        break missingId;
      }

      id = R.id.tv_right_copy;
      TextView tvRightCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvRightCopy == null) {
        break missingId;
      }

      id = R.id.tv_right_desc_custom;
      TextView tvRightDescCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDescCustom == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_suffix_custom;
      TextView tvSubTitleSuffixCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleSuffixCustom == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be the ConstraintLayout root of this layout; the cast fails for any other
      // view type.
      return new LmCameraRtspTextCopyItemBinding((ConstraintLayout) rootView, groupSubDividerCustom,
          ivDivideLineCustom, ivIconCustom, poleLeftCustom, subDividerCustom, tvRightCopy,
          tvRightDescCustom, tvSubTitle, tvSubTitleSuffixCustom, tvTitle);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
