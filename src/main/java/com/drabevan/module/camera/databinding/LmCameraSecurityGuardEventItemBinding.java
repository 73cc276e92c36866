/*
 * Binds the views of the row layout lm_camera_security_guard_event_item to typed fields. bind
 * looks up nine required children by id in a fixed order, and the first one absent ends the search
 * with an exception naming it. Both inflate overloads inflate the layout and pass the result to
 * bind. Unlike the sdcard fragment binding, the root is cast to ConstraintLayout only when the
 * object is built.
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

import com.hjq.shape.view.ShapeView;
import com.drabevan.module.camera.R;

/**
 * Each field is set once at construction and is non-null after a successful bind.
 */
public final class LmCameraSecurityGuardEventItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: changing its visibility applies to the views it references, not to a
   * view of its own.
   */
  @NonNull
  public final Group groupSubDivider;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final View poleLeft;

  @NonNull
  public final View subDivider;

  /**
   * Typed as ShapeView, not TextView, so text calls work only as far as that class supports them.
   */
  @NonNull
  public final ShapeView tvRightDesc;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubTitleSuffix;

  @NonNull
  public final TextView tvTitle;

  /**
   * Does no checks of its own; use bind to get the non-null guarantee.
   */
  public LmCameraSecurityGuardEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupSubDivider, @NonNull ImageView ivIcon, @NonNull ImageView ivRight,
      @NonNull View poleLeft, @NonNull View subDivider, @NonNull ShapeView tvRightDesc,
      @NonNull TextView tvSubTitle, @NonNull TextView tvSubTitleSuffix, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupSubDivider = groupSubDivider;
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
  public static LmCameraSecurityGuardEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching and then added by hand, so root is the layout's own
   * root rather than the parent. parent must not be null when attachToParent is true.
   */
  @NonNull
  public static LmCameraSecurityGuardEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_camera_security_guard_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow alphabetical order of id name, from group_sub_divider through tv_title, and the
   * first null breaks out with id still holding that id.
   */
  @NonNull
  public static LmCameraSecurityGuardEventItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.group_sub_divider;
      // findChildViewById returns a generic type, so a view with this id but of another class
      // fails with ClassCastException at this assignment, not with the missing-view exception.
      Group groupSubDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupSubDivider == null) {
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
      // Looked up as a plain View, so any view class with this id is accepted.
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
      ShapeView tvRightDesc = ViewBindings.findChildViewById(rootView, id);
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

      // The root cast happens only here, after all nine lookups succeed, so a root of the wrong
      // class is detected last.
      return new LmCameraSecurityGuardEventItemBinding((ConstraintLayout) rootView, groupSubDivider,
          ivIcon, ivRight, poleLeft, subDivider, tvRightDesc, tvSubTitle, tvSubTitleSuffix,
          tvTitle);
    }
    // Only reached through a break, so id is always the first required id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
