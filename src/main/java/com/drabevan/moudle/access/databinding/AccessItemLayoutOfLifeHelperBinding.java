/*
 * Binds the access_item_layout_of_life_helper layout, a ConstraintLayout row of text, images, a
 * Barrier and plain View markers, to fifteen typed fields, two of which hold the root. inflate
 * builds the tree and passes its root to bind. bind casts the root to ConstraintLayout, then looks
 * up thirteen children by id in a fixed order. The first missing child ends binding with a
 * NullPointerException naming its id; otherwise every field is set and non-null.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessItemLayoutOfLifeHelperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The same view as root; bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView ivAvatarIcon;

  @NonNull
  public final ImageView ivLeftMain;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ImageView ivRightTwo;

  /**
   * A constraint helper rather than a drawn view: its position follows the edges of the views it
   * references. It is held here like the other children.
   */
  @NonNull
  public final Barrier rightViewBarrier;

  /**
   * Typed as ImageView, so whatever sits under switch_view must be an ImageView or subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView switchView;

  /**
   * Spelled to match the id tv_lef_sub_info that bind looks up; the two names track each other.
   */
  @NonNull
  public final TextView tvLefSubInfo;

  @NonNull
  public final TextView tvLeftMainInfo;

  @NonNull
  public final TextView tvRightInfo;

  /**
   * Typed as plain View, so any widget class under v_item_marking is accepted.
   */
  @NonNull
  public final View vItemMarking;

  @NonNull
  public final View vMarking;

  @NonNull
  public final View viewLineBottom;

  /**
   * Unlike viewLineBottom, this is typed ImageView, so view_pole must be an image view in the
   * layout.
   */
  @NonNull
  public final ImageView viewPole;

  public AccessItemLayoutOfLifeHelperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView ivAvatarIcon,
      @NonNull ImageView ivLeftMain, @NonNull ImageView ivRightArrow,
      @NonNull ImageView ivRightTwo, @NonNull Barrier rightViewBarrier,
      @NonNull ImageView switchView, @NonNull TextView tvLefSubInfo,
      @NonNull TextView tvLeftMainInfo, @NonNull TextView tvRightInfo, @NonNull View vItemMarking,
      @NonNull View vMarking, @NonNull View viewLineBottom, @NonNull ImageView viewPole) {
    this.root = rootView;
    this.itemLayout = itemLayout;
    this.ivAvatarIcon = ivAvatarIcon;
    this.ivLeftMain = ivLeftMain;
    this.ivRightArrow = ivRightArrow;
    this.ivRightTwo = ivRightTwo;
    this.rightViewBarrier = rightViewBarrier;
    this.switchView = switchView;
    this.tvLefSubInfo = tvLefSubInfo;
    this.tvLeftMainInfo = tvLeftMainInfo;
    this.tvRightInfo = tvRightInfo;
    this.vItemMarking = vItemMarking;
    this.vMarking = vMarking;
    this.viewLineBottom = viewLineBottom;
    this.viewPole = viewPole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccessItemLayoutOfLifeHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessItemLayoutOfLifeHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is left to the explicit addView below, so
    // root stays the row itself.
    View root = inflater.inflate(R.layout.access_item_layout_of_life_helper, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessItemLayoutOfLifeHelperBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id naming the child not found. Lookups run from
    // iv_avatar_icon to view_pole, so only the earliest missing id in that order is reported.
    missingId: {
      // Taken by cast because findChildViewById never matches the root itself; a different root
      // class throws ClassCastException before any lookup.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.iv_avatar_icon;
      ImageView ivAvatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarIcon == null) {
        break missingId;
      }

      id = R.id.iv_left_main;
      ImageView ivLeftMain = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftMain == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_right_two;
      ImageView ivRightTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTwo == null) {
        break missingId;
      }

      id = R.id.right_view_barrier;
      Barrier rightViewBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightViewBarrier == null) {
        break missingId;
      }

      id = R.id.switch_view;
      ImageView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tv_lef_sub_info;
      TextView tvLefSubInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLefSubInfo == null) {
        break missingId;
      }

      id = R.id.tv_left_main_info;
      TextView tvLeftMainInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftMainInfo == null) {
        break missingId;
      }

      id = R.id.tv_right_info;
      TextView tvRightInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRightInfo == null) {
        break missingId;
      }

      id = R.id.v_item_marking;
      View vItemMarking = ViewBindings.findChildViewById(rootView, id);
      if (vItemMarking == null) {
        break missingId;
      }

      id = R.id.v_marking;
      View vMarking = ViewBindings.findChildViewById(rootView, id);
      if (vMarking == null) {
        break missingId;
      }

      id = R.id.view_line_bottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      id = R.id.view_pole;
      ImageView viewPole = ViewBindings.findChildViewById(rootView, id);
      if (viewPole == null) {
        break missingId;
      }

      // The arguments are positional, and many share a type: six ImageView, three TextView and
      // three View. A reordering would still compile but bind the wrong views, so this order must
      // track the constructor's parameters.
      return new AccessItemLayoutOfLifeHelperBinding((ConstraintLayout) rootView, itemLayout,
          ivAvatarIcon, ivLeftMain, ivRightArrow, ivRightTwo, rightViewBarrier, switchView,
          tvLefSubInfo, tvLeftMainInfo, tvRightInfo, vItemMarking, vMarking, viewLineBottom,
          viewPole);
    }
    // getResourceName turns the failing int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
