/*
 * Gives typed access to the views of the lm_camera_fragment_preview_camera_v2 layout, so callers
 * do not need their own findViewById calls. Callers either use an inflate method, which ends in
 * bind, or pass an already inflated root straight to bind. bind looks up each of the twelve child
 * views by id and throws at the first one it cannot find. When all are found, it builds one
 * instance whose final fields hold the views. The root must be a ConstraintLayout, because bind
 * casts it to that type.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.shape.view.ShapeTextView;
import com.drabevan.module.camera.MelnovikCameraCardView;
import com.drabevan.module.camera.R;

public final class LmCameraFragmentPreviewCameraV2Binding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; the other fields hold views found
   * beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MelnovikCameraCardView cardView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivTitleBarRight;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final ImageView publicNav;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final FrameLayout publicToolbarBack;

  @NonNull
  public final TextView publicToolbarTitle;

  @NonNull
  public final ShapeTextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ShapeTextView tvPresetPst;

  @NonNull
  public final View viewDisable;

  /**
   * Stores the views exactly as given; only bind checks that each one exists, so a direct caller
   * must supply non-null views itself.
   */
  public LmCameraFragmentPreviewCameraV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MelnovikCameraCardView cardView, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivTitleBarRight, @NonNull AppBarLayout publicAppbar,
      @NonNull ImageView publicNav, @NonNull Toolbar publicToolbar,
      @NonNull FrameLayout publicToolbarBack, @NonNull TextView publicToolbarTitle,
      @NonNull ShapeTextView tvConfirm, @NonNull TextView tvDesc,
      @NonNull ShapeTextView tvPresetPst, @NonNull View viewDisable) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.flContainer = flContainer;
    this.ivTitleBarRight = ivTitleBarRight;
    this.publicAppbar = publicAppbar;
    this.publicNav = publicNav;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarTitle = publicToolbarTitle;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvPresetPst = tvPresetPst;
    this.viewDisable = viewDisable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static LmCameraFragmentPreviewCameraV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so its layout_
    // attributes are not applied, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentPreviewCameraV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so the parent only supplies layout
    // params for the root. Attaching by hand below means bind always gets the layout's own root,
    // not the parent.
    View root = inflater.inflate(R.layout.lm_camera_fragment_preview_camera_v2, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFragmentPreviewCameraV2Binding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block while id still holds the failed id, skipping the
    // return and reaching the throw below. Lookups run in a fixed order, so if both tv_confirm and
    // tv_desc are absent, only tv_confirm is reported.
    missingId: {
      id = R.id.card_view;
      MelnovikCameraCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_right;
      ImageView ivTitleBarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBarRight == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, id);
      if (publicAppbar == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView publicNav = ViewBindings.findChildViewById(rootView, id);
      if (publicNav == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar_back;
      FrameLayout publicToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarBack == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView publicToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_preset_pst;
      ShapeTextView tvPresetPst = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetPst == null) {
        break missingId;
      }

      id = R.id.view_disable;
      View viewDisable = ViewBindings.findChildViewById(rootView, id);
      if (viewDisable == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException rather than the missing-view error.
      return new LmCameraFragmentPreviewCameraV2Binding((ConstraintLayout) rootView, cardView,
          flContainer, ivTitleBarRight, publicAppbar, publicNav, publicToolbar,
          publicToolbarBack, publicToolbarTitle, tvConfirm, tvDesc, tvPresetPst, viewDisable);
    }
    // getResourceName gives the full package:type/entry form, so a missing fl_container is
    // reported as "Missing required view with ID: <package>:id/fl_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
