/*
 * Exposes the access_step_fragment layout through typed fields: a ConstraintLayout root holding a
 * retry button, three images, a state container and two text views. The inflate overloads create
 * the tree and delegate to bind. bind looks up the seven children in a fixed order. It either
 * returns a binding that holds all of them or throws, naming the first view it could not find. The
 * binding keeps only references, so any later change made through a field goes to the live
 * hierarchy.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessStepFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView ivLeftStatus;

  @NonNull
  public final ImageView ivStep;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final LinearLayout layoutState;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvMainInfo;

  public AccessStepFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRetry,
      @NonNull ImageView ivLeftStatus, @NonNull ImageView ivStep, @NonNull ImageView ivTips,
      @NonNull LinearLayout layoutState, @NonNull TextView tvError, @NonNull TextView tvMainInfo) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivLeftStatus = ivLeftStatus;
    this.ivStep = ivStep;
    this.ivTips = ivTips;
    this.layoutState = layoutState;
    this.tvError = tvError;
    this.tvMainInfo = tvMainInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessStepFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no params from a container, and the caller
    // must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessStepFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.access_step_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessStepFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    // Lookups stop at the first null, so if btn_retry is found but iv_left_status is not, the
    // message names iv_left_status and the later views are never searched.
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_left_status;
      ImageView ivLeftStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftStatus == null) {
        break missingId;
      }

      id = R.id.iv_step;
      ImageView ivStep = ViewBindings.findChildViewById(rootView, id);
      if (ivStep == null) {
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

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_main_info;
      TextView tvMainInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMainInfo == null) {
        break missingId;
      }

      return new AccessStepFragmentBinding((ConstraintLayout) rootView, btnRetry, ivLeftStatus,
          ivStep, ivTips, layoutState, tvError, tvMainInfo);
    }
    // getResourceName gives the full package:type/entry form, so the message identifies the view
    // beyond its bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
