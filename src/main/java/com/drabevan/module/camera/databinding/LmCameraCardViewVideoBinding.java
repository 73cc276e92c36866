/*
 * Binds the fourteen required views of the lm_camera_card_view_video layout to typed final fields.
 * It follows the same inflate-then-bind path as LmCameraCardViewSbImgBinding: inflate attaches the
 * layout to the given parent and binds from that parent. bind checks each id in turn and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

/**
 * Uses a subset of the ids bound by LmCameraCardViewSbImgBinding, and layout_video_container has a
 * different view type here.
 */
public final class LmCameraCardViewVideoBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View blackView;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final FrameLayout flPlayOnDisconnect;

  @NonNull
  public final ImageView ivAbnormalIcon;

  @NonNull
  public final ImageView ivPlayOnDisconnect;

  @NonNull
  public final FrameLayout layoutSurfaceViewContain;

  @NonNull
  public final ConstraintLayout layoutVideo;

  /**
   * A FrameLayout here, while LmCameraCardViewSbImgBinding holds the same id as a
   * ConstraintLayout. Code shared between the two cards cannot assume one type.
   */
  @NonNull
  public final FrameLayout layoutVideoContainer;

  @NonNull
  public final LinearLayout rlAbnormalLayout;

  @NonNull
  public final ProgressBar simpleLoading;

  @NonNull
  public final TextView tvAbnormal;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvNotWifiHint;

  @NonNull
  public final TextView tvPrivacyHint;

  /**
   * Stores the arguments without checks. bind is the caller that has already verified each one is
   * non-null.
   */
  public LmCameraCardViewVideoBinding(@NonNull View rootView, @NonNull View blackView,
      @NonNull FrameLayout flLoading, @NonNull FrameLayout flPlayOnDisconnect,
      @NonNull ImageView ivAbnormalIcon, @NonNull ImageView ivPlayOnDisconnect,
      @NonNull FrameLayout layoutSurfaceViewContain, @NonNull ConstraintLayout layoutVideo,
      @NonNull FrameLayout layoutVideoContainer, @NonNull LinearLayout rlAbnormalLayout,
      @NonNull ProgressBar simpleLoading, @NonNull TextView tvAbnormal, @NonNull TextView tvBtn,
      @NonNull TextView tvNotWifiHint, @NonNull TextView tvPrivacyHint) {
    this.rootView = rootView;
    this.blackView = blackView;
    this.flLoading = flLoading;
    this.flPlayOnDisconnect = flPlayOnDisconnect;
    this.ivAbnormalIcon = ivAbnormalIcon;
    this.ivPlayOnDisconnect = ivPlayOnDisconnect;
    this.layoutSurfaceViewContain = layoutSurfaceViewContain;
    this.layoutVideo = layoutVideo;
    this.layoutVideoContainer = layoutVideoContainer;
    this.rlAbnormalLayout = rlAbnormalLayout;
    this.simpleLoading = simpleLoading;
    this.tvAbnormal = tvAbnormal;
    this.tvBtn = tvBtn;
    this.tvNotWifiHint = tvNotWifiHint;
    this.tvPrivacyHint = tvPrivacyHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraCardViewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, so getRoot on the result returns parent.
    inflater.inflate(R.layout.lm_camera_card_view_video, parent);
    return bind(parent);
  }

  /**
   * Does no inflation. It can wrap a tree obtained elsewhere, as long as all fourteen ids are
   * found under it.
   */
  @NonNull
  public static LmCameraCardViewVideoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    // Each failed lookup breaks out of this block with id still set, and only a full pass reaches
    // the constructor call.
    missingId: {
      id = R.id.black_view;
      View blackView = ViewBindings.findChildViewById(rootView, id);
      if (blackView == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.fl_play_on_disconnect;
      FrameLayout flPlayOnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (flPlayOnDisconnect == null) {
        break missingId;
      }

      id = R.id.iv_abnormal_icon;
      ImageView ivAbnormalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAbnormalIcon == null) {
        break missingId;
      }

      id = R.id.iv_play_on_disconnect;
      ImageView ivPlayOnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayOnDisconnect == null) {
        break missingId;
      }

      id = R.id.layout_surface_view_contain;
      FrameLayout layoutSurfaceViewContain = ViewBindings.findChildViewById(rootView, id);
      if (layoutSurfaceViewContain == null) {
        break missingId;
      }

      id = R.id.layout_video;
      ConstraintLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.layout_video_container;
      // Assigned as FrameLayout, so a view of another class under this id fails with
      // ClassCastException at this line rather than taking the missing-view path.
      FrameLayout layoutVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoContainer == null) {
        break missingId;
      }

      id = R.id.rl_abnormal_layout;
      LinearLayout rlAbnormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbnormalLayout == null) {
        break missingId;
      }

      id = R.id.simple_loading;
      ProgressBar simpleLoading = ViewBindings.findChildViewById(rootView, id);
      if (simpleLoading == null) {
        break missingId;
      }

      id = R.id.tv_abnormal;
      TextView tvAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormal == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_not_wifi_hint;
      TextView tvNotWifiHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNotWifiHint == null) {
        break missingId;
      }

      // The final lookup; a binding is built only once it succeeds.
      id = R.id.tv_privacy_hint;
      TextView tvPrivacyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyHint == null) {
        break missingId;
      }

      return new LmCameraCardViewVideoBinding(rootView, blackView, flLoading, flPlayOnDisconnect,
          ivAbnormalIcon, ivPlayOnDisconnect, layoutSurfaceViewContain, layoutVideo,
          layoutVideoContainer, rlAbnormalLayout, simpleLoading, tvAbnormal, tvBtn, tvNotWifiHint,
          tvPrivacyHint);
    }
    // Converts the held id into its full resource name. For example, with only tv_btn absent, the
    // earlier lookups succeed, id is R.id.tv_btn, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id in lookup order is reported, and the lookups after it are never
    // run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
