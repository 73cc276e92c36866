/*
 * Binds the views of access_matter_step_fragment: a ConstraintLayout root holding an included
 * button layout, a StepView, two images, a LinearLayout and four text views. inflate builds the
 * tree and passes it to bind, which walks the ids in a fixed order and wraps the included layout
 * in its own AccessCommonLayoutBtnBinding along the way. The holder is built only when every view
 * is found; the first absent id stops the walk and is reported by its resource name.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;
import com.drabevan.moudle.access.ui.widget.StepView;

public final class AccessMatterStepFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not a view but a nested binding for the included layout, so its views are reached through this
   * field rather than directly on this class.
   */
  @NonNull
  public final AccessCommonLayoutBtnBinding includeBtnLayout;

  @NonNull
  public final ImageView ivLeftStatus;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final LinearLayout layoutState;

  @NonNull
  public final StepView svSteps;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMainInfo;

  @NonNull
  public final TextView tvMainMore;

  @NonNull
  public final TextView tvMainTitle;

  public AccessMatterStepFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccessCommonLayoutBtnBinding includeBtnLayout, @NonNull ImageView ivLeftStatus,
      @NonNull ImageView ivTips, @NonNull LinearLayout layoutState, @NonNull StepView svSteps,
      @NonNull TextView tvHint, @NonNull TextView tvMainInfo, @NonNull TextView tvMainMore,
      @NonNull TextView tvMainTitle) {
    this.rootView = rootView;
    this.includeBtnLayout = includeBtnLayout;
    this.ivLeftStatus = ivLeftStatus;
    this.ivTips = ivTips;
    this.layoutState = layoutState;
    this.svSteps = svSteps;
    this.tvHint = tvHint;
    this.tvMainInfo = tvMainInfo;
    this.tvMainMore = tvMainMore;
    this.tvMainTitle = tvMainTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessMatterStepFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: no parent, so no container LayoutParams and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessMatterStepFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the root rather than the parent while still using
    // the parent for LayoutParams; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.access_matter_step_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessMatterStepFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.include_btn_layout;
      // The include is first found as a plain View, because its binding class needs the view to
      // bind against.
      View includeBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeBtnLayout == null) {
        break missingId;
      }
      // Bound right after the null check and before the other lookups; there is no catch here, so
      // anything this call throws leaves bind directly instead of reaching the missing-id report
      // below.
      AccessCommonLayoutBtnBinding binding_includeBtnLayout = AccessCommonLayoutBtnBinding.bind(includeBtnLayout);

      id = R.id.iv_left_status;
      ImageView ivLeftStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftStatus == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.layout_state;
      LinearLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.sv_steps;
      // The result is assigned to StepView, so a view of another type under sv_steps would throw
      // ClassCastException here rather than being reported as missing.
      StepView svSteps = ViewBindings.findChildViewById(rootView, id);
      if (svSteps == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_main_info;
      TextView tvMainInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMainInfo == null) {
        break missingId;
      }

      id = R.id.tv_main_more;
      TextView tvMainMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMainMore == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; the nested binding is passed
      // in place of the raw include view.
      return new AccessMatterStepFragmentBinding((ConstraintLayout) rootView, binding_includeBtnLayout,
          ivLeftStatus, ivTips, layoutState, svSteps, tvHint, tvMainInfo, tvMainMore, tvMainTitle);
    }
    // For example, if the include and both images are found but layout_state is absent, id holds
    // layout_state and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
