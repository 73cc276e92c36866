/*
 * Binds a hint screen with yes and no buttons, an image, a title view and a text view under a
 * ConstraintLayout root. inflate produces the layout and hands its root to bind, which resolves
 * the five children by id and builds the binding only when every one exists, reporting the first
 * gap otherwise.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessMatterAddControllerHintFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final View layoutTitle;

  @NonNull
  public final TextView tvHint;

  /**
   * Stores references only; btnNo and btnYes share a type, so their order here and in bind's call
   * must stay in step or the two buttons trade fields unnoticed.
   */
  public AccessMatterAddControllerHintFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNo, @NonNull Button btnYes, @NonNull ImageView ivHint,
      @NonNull View layoutTitle, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.ivHint = ivHint;
    this.layoutTitle = layoutTitle;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessMatterAddControllerHintFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessMatterAddControllerHintFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params at inflation; attaching is done separately by addView so
    // the value passed to bind is this layout's root.
    View root = inflater.inflate(R.layout.access_matter_add_controller_hint_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessMatterAddControllerHintFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: with btn_no and iv_hint present but btn_yes and tv_hint absent, the first break
      // happens at btn_yes, so the message names btn_yes and tv_hint is never checked.
      id = R.id.btn_no;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // A plain View type means this lookup accepts whatever widget carries layout_title.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new AccessMatterAddControllerHintFragmentBinding((ConstraintLayout) rootView, btnNo,
          btnYes, ivHint, layoutTitle, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
