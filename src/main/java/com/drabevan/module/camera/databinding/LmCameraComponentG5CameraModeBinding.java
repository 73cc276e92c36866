/*
 * Gives typed access to the children of the lm_camera_component_g5_camera_mode layout through
 * final fields, so callers never look views up by id. Either inflate overload builds the tree and
 * passes its root to bind, which finds seven required children in a fixed order and only then
 * calls the constructor. A missing child stops binding with a NullPointerException naming that id.
 * The root must be a NestedScrollView, and getRoot returns it. The fields never change once set,
 * and every one of them belongs to the same inflated tree.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.drabevan.module.camera.R;

public final class LmCameraComponentG5CameraModeBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivFamilyTipClose;

  @NonNull
  public final ImageView ivShowHide;

  @NonNull
  public final LinearLayout llContract;

  /**
   * Declared as ShapeLinearLayout, so the view with this id in the layout must be of that class
   * for bind to succeed.
   */
  @NonNull
  public final ShapeLinearLayout llFamilyProtectPlanTip;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFamilyProtectPlanTip;

  /**
   * Stores the views exactly as given, with no checks; bind is the path that ensures every
   * argument is non-null.
   */
  public LmCameraComponentG5CameraModeBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivFamilyTipClose,
      @NonNull ImageView ivShowHide, @NonNull LinearLayout llContract,
      @NonNull ShapeLinearLayout llFamilyProtectPlanTip, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvFamilyProtectPlanTip) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivFamilyTipClose = ivFamilyTipClose;
    this.ivShowHide = ivShowHide;
    this.llContract = llContract;
    this.llFamilyProtectPlanTip = llFamilyProtectPlanTip;
    this.recyclerView = recyclerView;
    this.tvFamilyProtectPlanTip = tvFamilyProtectPlanTip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return this.rootView;
  }

  @NonNull
  public static LmCameraComponentG5CameraModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraComponentG5CameraModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, because attaching there would make it
    // return the parent instead of this layout's root. The parent only supplies layout params, and
    // any attach happens below.
    View root = inflater.inflate(R.layout.lm_camera_component_g5_camera_mode, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraComponentG5CameraModeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_family_tip_close;
      ImageView ivFamilyTipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyTipClose == null) {
        break missingId;
      }

      id = R.id.iv_show_hide;
      ImageView ivShowHide = ViewBindings.findChildViewById(rootView, id);
      if (ivShowHide == null) {
        break missingId;
      }

      id = R.id.llContract;
      LinearLayout llContract = ViewBindings.findChildViewById(rootView, id);
      if (llContract == null) {
        break missingId;
      }

      id = R.id.ll_family_protect_plan_tip;
      ShapeLinearLayout llFamilyProtectPlanTip = ViewBindings.findChildViewById(rootView, id);
      if (llFamilyProtectPlanTip == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_family_protect_plan_tip;
      TextView tvFamilyProtectPlanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyProtectPlanTip == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new LmCameraComponentG5CameraModeBinding((NestedScrollView) rootView, fragmentContainer,
          ivFamilyTipClose, ivShowHide, llContract, llFamilyProtectPlanTip, recyclerView,
          tvFamilyProtectPlanTip);
    }
    // For example, if iv_show_hide is absent, the first two lookups pass, id still holds
    // R.id.iv_show_hide, and the message ends with that id's full name in package:id/iv_show_hide
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
