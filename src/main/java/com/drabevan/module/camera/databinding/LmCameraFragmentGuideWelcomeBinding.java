/*
 * Holds typed references to the ten required child views of the lm_camera_fragment_guide_welcome
 * layout, whose root is a ConstraintLayout. Both inflate overloads end in bind, which resolves
 * every view by ID in a fixed order and hands them to the constructor. The first absent ID aborts
 * with a NullPointerException naming it, so no partly filled instance is ever returned.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.module.camera.R;

public final class LmCameraFragmentGuideWelcomeBinding implements ViewBinding {
  /**
   * Root of the tree, which getRoot returns typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinishInstallDevice;

  @NonNull
  public final Button btnStartInstallDevice;

  @NonNull
  public final TextView ivGuard;

  @NonNull
  public final ImageView ivWelcomLager;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final TextView tvGuideJumpAll;

  @NonNull
  public final TextView tvUseDescribe;

  @NonNull
  public final TextView tvUseDevice;

  @NonNull
  public final View viewHead;

  /**
   * Assigns fields without checking them; only bind verifies that every view exists before calling
   * this.
   */
  public LmCameraFragmentGuideWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFinishInstallDevice, @NonNull Button btnStartInstallDevice,
      @NonNull TextView ivGuard, @NonNull ImageView ivWelcomLager,
      @NonNull AppBarLayout publicAppbar, @NonNull Toolbar publicToolbar,
      @NonNull TextView tvGuideJumpAll, @NonNull TextView tvUseDescribe,
      @NonNull TextView tvUseDevice, @NonNull View viewHead) {
    this.rootView = rootView;
    this.btnFinishInstallDevice = btnFinishInstallDevice;
    this.btnStartInstallDevice = btnStartInstallDevice;
    this.ivGuard = ivGuard;
    this.ivWelcomLager = ivWelcomLager;
    this.publicAppbar = publicAppbar;
    this.publicToolbar = publicToolbar;
    this.tvGuideJumpAll = tvGuideJumpAll;
    this.tvUseDescribe = tvUseDescribe;
    this.tvUseDevice = tvUseDevice;
    this.viewHead = viewHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFragmentGuideWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentGuideWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root. parent only supplies layout
    // parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.lm_camera_fragment_guide_welcome, parent, false);
    // Requires a non-null parent when attachToParent is true; a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFragmentGuideWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set to the missing view's ID and jumps past the return. For
    // example, if tvUseDescribe is absent, the first seven views are found and id ends as
    // R.id.tvUseDescribe.
    missingId: {
      id = R.id.btnFinishInstallDevice;
      Button btnFinishInstallDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishInstallDevice == null) {
        break missingId;
      }

      id = R.id.btnStartInstallDevice;
      Button btnStartInstallDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnStartInstallDevice == null) {
        break missingId;
      }

      id = R.id.ivGuard;
      TextView ivGuard = ViewBindings.findChildViewById(rootView, id);
      if (ivGuard == null) {
        break missingId;
      }

      id = R.id.ivWelcomLager;
      ImageView ivWelcomLager = ViewBindings.findChildViewById(rootView, id);
      if (ivWelcomLager == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, id);
      if (publicAppbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbar == null) {
        break missingId;
      }

      id = R.id.tv_guide_jump_All;
      TextView tvGuideJumpAll = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideJumpAll == null) {
        break missingId;
      }

      id = R.id.tvUseDescribe;
      TextView tvUseDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvUseDescribe == null) {
        break missingId;
      }

      id = R.id.tvUseDevice;
      TextView tvUseDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvUseDevice == null) {
        break missingId;
      }

      id = R.id.viewHead;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the supplied root is not a ConstraintLayout.
      return new LmCameraFragmentGuideWelcomeBinding((ConstraintLayout) rootView,
          btnFinishInstallDevice, btnStartInstallDevice, ivGuard, ivWelcomLager, publicAppbar,
          publicToolbar, tvGuideJumpAll, tvUseDescribe, tvUseDevice, viewHead);
    }
    // Resolves the missing ID to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
