/*
 * Holds typed references to the 29 child views of the camera card layout, so callers reach them
 * without repeated id lookups. Control enters either through inflate, which adds the layout's
 * views to a given parent and hands that parent to bind, or through bind called directly on a view
 * that already contains them. bind looks up each id in a fixed order and constructs the binding
 * only when every lookup succeeds; otherwise it throws, naming the first absent id. The
 * constructor only stores what it is given, so instances built any other way carry no such
 * guarantee.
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
 * Every field is final and set once in the constructor, so a binding never changes which views it
 * points to after creation.
 */
public final class LmCameraCardViewBinding implements ViewBinding {
  /**
   * The view the lookups searched, returned by getRoot; after inflate this is the caller's parent,
   * not a view created by the inflater.
   */
  @NonNull
  public final View rootView;

  /**
   * Each field's declared type must match the widget class behind its id, because bind assigns the
   * generic lookup result to this type and a mismatch fails with a ClassCastException.
   */
  @NonNull
  public final View blackView;

  @NonNull
  public final View divideRecordTimeAndPlayback;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final FrameLayout flPlayOnDisconnect;

  @NonNull
  public final FrameLayout flRecordMoveTime;

  /**
   * Typed as the module's TimelineView, so the view found under this id must be that class or a
   * subclass of it.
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
  public final ImageView ivVideoPause;

  @NonNull
  public final ImageView ivVol;

  @NonNull
  public final FrameLayout layoutSurfaceViewContain;

  @NonNull
  public final ConstraintLayout layoutVideo;

  @NonNull
  public final LinearLayout llyRecordTime;

  @NonNull
  public final LinearLayout llyRecordTimeAndPlayback;

  @NonNull
  public final ProgressBar recordLoading;

  /**
   * Declared as a LinearLayout, so bind only succeeds if the view under this id is a LinearLayout.
   */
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

  /**
   * Kept as a plain View, so only View-level operations are available without a cast.
   */
  @NonNull
  public final View vBottomController;

  /**
   * Performs no checks of its own; the non-null guarantee on every field comes from bind, which
   * calls this only after all 29 lookups succeed.
   */
  public LmCameraCardViewBinding(@NonNull View rootView, @NonNull View blackView,
      @NonNull View divideRecordTimeAndPlayback, @NonNull FrameLayout flLoading,
      @NonNull FrameLayout flPlayOnDisconnect, @NonNull FrameLayout flRecordMoveTime,
      @NonNull TimelineView flTimeWidget, @NonNull ImageView ivAbnormalIcon,
      @NonNull ImageView ivBlurBg, @NonNull ImageView ivFullScreen,
      @NonNull ImageView ivPlayOnDisconnect, @NonNull ImageView ivRecordTimePoint,
      @NonNull ImageView ivVideoPause, @NonNull ImageView ivVol,
      @NonNull FrameLayout layoutSurfaceViewContain, @NonNull ConstraintLayout layoutVideo,
      @NonNull LinearLayout llyRecordTime, @NonNull LinearLayout llyRecordTimeAndPlayback,
      @NonNull ProgressBar recordLoading, @NonNull LinearLayout rlAbnormalLayout,
      @NonNull ProgressBar simpleLoading, @NonNull TextView tvAbnormal, @NonNull TextView tvBtn,
      @NonNull TextView tvCameraName, @NonNull TextView tvNotWifiHint,
      @NonNull TextView tvPlaybackIndicator, @NonNull TextView tvPrivacyHint,
      @NonNull TextView tvRecordMoveTime, @NonNull TextView tvRecordTime,
      @NonNull View vBottomController) {
    this.rootView = rootView;
    this.blackView = blackView;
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
    this.ivVideoPause = ivVideoPause;
    this.ivVol = ivVol;
    this.layoutSurfaceViewContain = layoutSurfaceViewContain;
    this.layoutVideo = layoutVideo;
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
    // Returns the stored root as is; after inflate this is the parent passed in, so detaching it
    // removes the whole host, not just this layout.
    return rootView;
  }

  /**
   * Unlike many bindings, this takes no attachToParent flag: the parent is required and the layout
   * is always attached to it.
   */
  @NonNull
  public static LmCameraCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, and the two-argument inflate would accept a null root
    // and return an unattached view, leaving bind to fail later on a null receiver; this check
    // fails up front and names the argument instead.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is ignored; with a non-null root the two-argument inflate attaches the new
    // views to parent, which is why the lookups can run on parent next.
    inflater.inflate(R.layout.lm_camera_card_view, parent);
    // Binding the parent means the lookups search its whole subtree, so any existing children of
    // parent that share these ids can be matched as well.
    return bind(parent);
  }

  @NonNull
  public static LmCameraCardViewBinding bind(@NonNull View rootView) {
    // Looks up every child view; on the first missing one, breaks out with its id.
    int id;
    // The labeled block's only normal exit is the return at its end; every break skips that return
    // and lands on the exception below, with id still holding the id that failed.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing; for
      // example, if both iv_vol and tv_btn are absent, the break happens at iv_vol and tv_btn is
      // never checked.
      id = R.id.black_view;
      View blackView = ViewBindings.findChildViewById(rootView, id);
      if (blackView == null) {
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
      // The generic lookup has a checkcast at this assignment, so a view with this id of another
      // class throws ClassCastException here rather than taking the missing-view path.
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
      // Same early exit as the lookups above: a null result leaves id at rl_abnormal_layout, so
      // the thrown message names that id.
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

      id = R.id.v_bottom_controller;
      View vBottomController = ViewBindings.findChildViewById(rootView, id);
      if (vBottomController == null) {
        break missingId;
      }

      // Reached only if all 29 lookups returned non-null, and rootView itself becomes the
      // binding's root.
      return new LmCameraCardViewBinding(rootView, blackView, divideRecordTimeAndPlayback, flLoading,
          flPlayOnDisconnect, flRecordMoveTime, flTimeWidget, ivAbnormalIcon, ivBlurBg, ivFullScreen,
          ivPlayOnDisconnect, ivRecordTimePoint, ivVideoPause, ivVol, layoutSurfaceViewContain,
          layoutVideo, llyRecordTime, llyRecordTimeAndPlayback, recordLoading, rlAbnormalLayout,
          simpleLoading, tvAbnormal, tvBtn, tvCameraName, tvNotWifiHint, tvPlaybackIndicator,
          tvPrivacyHint, tvRecordMoveTime, tvRecordTime, vBottomController);
    }
    // Converts the numeric id back to its resource name, in the form package:id/entry; for
    // example, a missing tv_btn is reported as "<package>:id/tv_btn".
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout mismatch as an unchecked NullPointerException, so callers of bind or
    // inflate get no checked exception to handle, and the message always carries the resolved
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
