/*
 * Gives typed access to the views of the camera card layout so other code can use them without
 * looking up ids itself. The inflate method adds the layout's views straight into a given parent
 * and then calls bind on that parent. The bind method looks up 32 children by id, in a fixed
 * order, and passes them with the root to the constructor. If any id is not found, bind builds no
 * object and throws a NullPointerException naming that id. Every field is final and set once in
 * the constructor, so a binding always points at the same views.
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
import com.drabevan.module.camera.component.TimelineView;

/**
 * Holds one final reference per bound view plus the root and no other state, so it can be kept for
 * as long as those views live.
 */
public final class LmCameraCardViewSbBinding implements ViewBinding {
  /**
   * This is the view that bind was given; when the binding comes from inflate, it is the caller's
   * parent, not a view created by the inflation.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View blackView;

  @NonNull
  public final ConstraintLayout clSurfaceViewContain;

  @NonNull
  public final View divideRecordTimeAndPlayback;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final FrameLayout flPlayOnDisconnect;

  @NonNull
  public final FrameLayout flRecordMoveTime;

  /**
   * Declared as TimelineView, so the view under fl_time_widget must be that class; a view of
   * another class fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final TimelineView flTimeWidget;

  @NonNull
  public final ImageView ivAbnormalIcon;

  @NonNull
  public final ImageView ivBlurBg;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivPlayOnDisconnect;

  @NonNull
  public final ImageView ivRecordTimePoint;

  @NonNull
  public final ImageView ivStorageState;

  @NonNull
  public final ImageView ivVideoPause;

  @NonNull
  public final ImageView ivVol;

  /**
   * Both this FrameLayout and the ConstraintLayout clSurfaceViewContain are bound from separate
   * ids, so changing one does not reach the other.
   */
  @NonNull
  public final FrameLayout layoutSurfaceViewContain;

  @NonNull
  public final ConstraintLayout layoutVideo;

  @NonNull
  public final FrameLayout layoutVideoContainer;

  @NonNull
  public final LinearLayout llyRecordTime;

  @NonNull
  public final LinearLayout llyRecordTimeAndPlayback;

  @NonNull
  public final ProgressBar recordLoading;

  @NonNull
  public final LinearLayout rlAbnormalLayout;

  @NonNull
  public final ProgressBar simpleLoading;

  @NonNull
  public final TextView tvAbnormal;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvNotWifiHint;

  @NonNull
  public final TextView tvPlaybackIndicator;

  @NonNull
  public final TextView tvPrivacyHint;

  @NonNull
  public final TextView tvRecordMoveTime;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final View vBottomController;

  /**
   * Stores each argument with no checks; bind only calls it once every lookup has returned a view,
   * which is what keeps the NonNull fields non-null in practice.
   */
  public LmCameraCardViewSbBinding(@NonNull View rootView, @NonNull View blackView,
      @NonNull ConstraintLayout clSurfaceViewContain, @NonNull View divideRecordTimeAndPlayback,
      @NonNull FrameLayout flLoading, @NonNull FrameLayout flPlayOnDisconnect,
      @NonNull FrameLayout flRecordMoveTime, @NonNull TimelineView flTimeWidget,
      @NonNull ImageView ivAbnormalIcon, @NonNull ImageView ivBlurBg,
      @NonNull ImageView ivFullScreen, @NonNull ImageView ivPlayOnDisconnect,
      @NonNull ImageView ivRecordTimePoint, @NonNull ImageView ivStorageState,
      @NonNull ImageView ivVideoPause, @NonNull ImageView ivVol,
      @NonNull FrameLayout layoutSurfaceViewContain, @NonNull ConstraintLayout layoutVideo,
      @NonNull FrameLayout layoutVideoContainer, @NonNull LinearLayout llyRecordTime,
      @NonNull LinearLayout llyRecordTimeAndPlayback, @NonNull ProgressBar recordLoading,
      @NonNull LinearLayout rlAbnormalLayout, @NonNull ProgressBar simpleLoading,
      @NonNull TextView tvAbnormal, @NonNull TextView tvBtn, @NonNull TextView tvCameraName,
      @NonNull TextView tvNotWifiHint, @NonNull TextView tvPlaybackIndicator,
      @NonNull TextView tvPrivacyHint, @NonNull TextView tvRecordMoveTime,
      @NonNull TextView tvRecordTime, @NonNull View vBottomController) {
    this.rootView = rootView;
    this.blackView = blackView;
    this.clSurfaceViewContain = clSurfaceViewContain;
    this.divideRecordTimeAndPlayback = divideRecordTimeAndPlayback;
    this.flLoading = flLoading;
    this.flPlayOnDisconnect = flPlayOnDisconnect;
    this.flRecordMoveTime = flRecordMoveTime;
    this.flTimeWidget = flTimeWidget;
    this.ivAbnormalIcon = ivAbnormalIcon;
    this.ivBlurBg = ivBlurBg;
    this.ivFullScreen = ivFullScreen;
    this.ivPlayOnDisconnect = ivPlayOnDisconnect;
    this.ivRecordTimePoint = ivRecordTimePoint;
    this.ivStorageState = ivStorageState;
    this.ivVideoPause = ivVideoPause;
    this.ivVol = ivVol;
    this.layoutSurfaceViewContain = layoutSurfaceViewContain;
    this.layoutVideo = layoutVideo;
    this.layoutVideoContainer = layoutVideoContainer;
    this.llyRecordTime = llyRecordTime;
    this.llyRecordTimeAndPlayback = llyRecordTimeAndPlayback;
    this.recordLoading = recordLoading;
    this.rlAbnormalLayout = rlAbnormalLayout;
    this.simpleLoading = simpleLoading;
    this.tvAbnormal = tvAbnormal;
    this.tvBtn = tvBtn;
    this.tvCameraName = tvCameraName;
    this.tvNotWifiHint = tvNotWifiHint;
    this.tvPlaybackIndicator = tvPlaybackIndicator;
    this.tvPrivacyHint = tvPrivacyHint;
    this.tvRecordMoveTime = tvRecordMoveTime;
    this.tvRecordTime = tvRecordTime;
    this.vBottomController = vBottomController;
  }

  @Override
  @NonNull
  public View getRoot() {
    // For a binding made by inflate this returns the parent passed in, so code that adds getRoot
    // to another container would be moving the caller's own parent.
    return rootView;
  }

  @NonNull
  public static LmCameraCardViewSbBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // the parameter name before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this LayoutInflater overload attaches the inflated views to parent;
    // the view it returns is not kept because bind searches the parent directly.
    inflater.inflate(R.layout.lm_camera_card_view_sb, parent);
    // Binding against the parent works because the new views are now its descendants.
    return bind(parent);
  }

  /**
   * Fails fast: the first id that cannot be found stops the lookups, and no partial binding is
   * ever returned.
   */
  @NonNull
  public static LmCameraCardViewSbBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below with the id of the first missing view.
    int id;
    // Code after this labeled block runs only through a break, because its last statement returns;
    // at that point id still holds the id that was not found.
    missingId: {
      // Lookups run in the same order as the fields; if both iv_vol and tv_btn were absent, the
      // error would name iv_vol, since it is checked first.
      id = R.id.black_view;
      // The lookup searches below rootView for a view with this id, and its generic return type is
      // cast to the declared type of the local variable.
      View blackView = ViewBindings.findChildViewById(rootView, id);
      if (blackView == null) {
        break missingId;
      }

      id = R.id.cl_surface_view_contain;
      ConstraintLayout clSurfaceViewContain = ViewBindings.findChildViewById(rootView, id);
      if (clSurfaceViewContain == null) {
        break missingId;
      }

      id = R.id.divide_record_time_and_playback;
      View divideRecordTimeAndPlayback = ViewBindings.findChildViewById(rootView, id);
      if (divideRecordTimeAndPlayback == null) {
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

      id = R.id.fl_record_move_time;
      FrameLayout flRecordMoveTime = ViewBindings.findChildViewById(rootView, id);
      if (flRecordMoveTime == null) {
        break missingId;
      }

      id = R.id.fl_time_widget;
      // This is the one lookup that needs a project-specific view class rather than a framework
      // widget.
      TimelineView flTimeWidget = ViewBindings.findChildViewById(rootView, id);
      if (flTimeWidget == null) {
        break missingId;
      }

      id = R.id.iv_abnormal_icon;
      ImageView ivAbnormalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAbnormalIcon == null) {
        break missingId;
      }

      id = R.id.iv_blur_bg;
      ImageView ivBlurBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurBg == null) {
        break missingId;
      }

      id = R.id.iv_full_screen;
      ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_play_on_disconnect;
      ImageView ivPlayOnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayOnDisconnect == null) {
        break missingId;
      }

      id = R.id.iv_record_time_point;
      ImageView ivRecordTimePoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordTimePoint == null) {
        break missingId;
      }

      id = R.id.iv_storage_state;
      ImageView ivStorageState = ViewBindings.findChildViewById(rootView, id);
      if (ivStorageState == null) {
        break missingId;
      }

      id = R.id.iv_video_pause;
      ImageView ivVideoPause = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPause == null) {
        break missingId;
      }

      id = R.id.iv_vol;
      ImageView ivVol = ViewBindings.findChildViewById(rootView, id);
      if (ivVol == null) {
        break missingId;
      }

      // Two FrameLayout ids are looked up close together here; each local is checked on its own,
      // so a missing layout_surface_view_contain stops the lookups before layout_video is tried.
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
      FrameLayout layoutVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoContainer == null) {
        break missingId;
      }

      // The record time LinearLayouts are separate ids, so a layout that keeps only one of them
      // still fails on the other.
      id = R.id.lly_record_time;
      LinearLayout llyRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (llyRecordTime == null) {
        break missingId;
      }

      id = R.id.lly_record_time_and_playback;
      LinearLayout llyRecordTimeAndPlayback = ViewBindings.findChildViewById(rootView, id);
      if (llyRecordTimeAndPlayback == null) {
        break missingId;
      }

      id = R.id.record_loading;
      ProgressBar recordLoading = ViewBindings.findChildViewById(rootView, id);
      if (recordLoading == null) {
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

      id = R.id.tv_camera_name;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      id = R.id.tv_not_wifi_hint;
      TextView tvNotWifiHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNotWifiHint == null) {
        break missingId;
      }

      id = R.id.tv_playback_indicator;
      TextView tvPlaybackIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaybackIndicator == null) {
        break missingId;
      }

      id = R.id.tv_privacy_hint;
      TextView tvPrivacyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyHint == null) {
        break missingId;
      }

      id = R.id.tv_record_move_time;
      TextView tvRecordMoveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordMoveTime == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 32 children were found.
      id = R.id.v_bottom_controller;
      View vBottomController = ViewBindings.findChildViewById(rootView, id);
      if (vBottomController == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many share a type, such
      // as the eight TextViews, so swapping two would still compile but would bind each field to
      // the other's view.
      return new LmCameraCardViewSbBinding(rootView, blackView, clSurfaceViewContain,
          divideRecordTimeAndPlayback, flLoading, flPlayOnDisconnect, flRecordMoveTime, flTimeWidget,
          ivAbnormalIcon, ivBlurBg, ivFullScreen, ivPlayOnDisconnect, ivRecordTimePoint,
          ivStorageState, ivVideoPause, ivVol, layoutSurfaceViewContain, layoutVideo,
          layoutVideoContainer, llyRecordTime, llyRecordTimeAndPlayback, recordLoading,
          rlAbnormalLayout, simpleLoading, tvAbnormal, tvBtn, tvCameraName, tvNotWifiHint,
          tvPlaybackIndicator, tvPrivacyHint, tvRecordMoveTime, tvRecordTime, vBottomController);
    }
    // getResourceName turns the failing id into its full resource name, such as a package, type
    // and entry, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never have to test the result, but a
    // layout that drops any of the 32 ids makes every bind call fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
