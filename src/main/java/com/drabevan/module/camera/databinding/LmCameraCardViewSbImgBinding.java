/*
 * Binds the views of the lm_camera_card_view_sb_img layout to typed final fields, so callers reach
 * each child through a field. inflate attaches the layout's views to a caller-supplied parent and
 * then passes that parent to bind. bind can also be called directly on a tree that is already
 * inflated. bind looks up thirty-six ids in a fixed order, and the first one it cannot find aborts
 * the whole bind with a NullPointerException naming that id. So bind returns a binding only when
 * every lookup succeeded, and all fields are final from then on.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Holds one final reference per looked-up view plus the root. Instances come from bind, either
 * directly or through inflate, or from the public constructor.
 */
public final class LmCameraCardViewSbImgBinding implements ViewBinding {
  /**
   * The view passed to bind. After inflate this is the parent container, not a view created from
   * the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View blackView;

  @NonNull
  public final Button btnSwitchAutoRefresh;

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
   * Declared as TimelineView from this module's component package, so the view under
   * fl_time_widget must be of that class or a subclass for bind to succeed.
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
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPlayOnDisconnect;

  @NonNull
  public final ImageView ivRecordTimePoint;

  @NonNull
  public final ImageView ivStorageState;

  @NonNull
  public final ImageView ivVideoBg;

  @NonNull
  public final ImageView ivVideoPause;

  @NonNull
  public final FrameLayout layoutSurfaceViewContain;

  @NonNull
  public final ConstraintLayout layoutVideo;

  @NonNull
  public final ConstraintLayout layoutVideoContainer;

  /**
   * Typed as ConstraintLayout, and bind casts the view under ll_more to this type. The field type
   * has to follow any change of that view's class in the layout.
   */
  @NonNull
  public final ConstraintLayout llMore;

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
  public final TextView tvCountdown;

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
   * Stores every reference exactly as given. Only bind checks each one for null before calling,
   * and the constructor itself does no checking.
   */
  public LmCameraCardViewSbImgBinding(@NonNull View rootView, @NonNull View blackView,
      @NonNull Button btnSwitchAutoRefresh, @NonNull ConstraintLayout clSurfaceViewContain,
      @NonNull View divideRecordTimeAndPlayback, @NonNull FrameLayout flLoading,
      @NonNull FrameLayout flPlayOnDisconnect, @NonNull FrameLayout flRecordMoveTime,
      @NonNull TimelineView flTimeWidget, @NonNull ImageView ivAbnormalIcon,
      @NonNull ImageView ivBlurBg, @NonNull ImageView ivFullScreen, @NonNull ImageView ivMore,
      @NonNull ImageView ivPlayOnDisconnect, @NonNull ImageView ivRecordTimePoint,
      @NonNull ImageView ivStorageState, @NonNull ImageView ivVideoBg,
      @NonNull ImageView ivVideoPause, @NonNull FrameLayout layoutSurfaceViewContain,
      @NonNull ConstraintLayout layoutVideo, @NonNull ConstraintLayout layoutVideoContainer,
      @NonNull ConstraintLayout llMore, @NonNull LinearLayout llyRecordTime,
      @NonNull LinearLayout llyRecordTimeAndPlayback, @NonNull ProgressBar recordLoading,
      @NonNull LinearLayout rlAbnormalLayout, @NonNull ProgressBar simpleLoading,
      @NonNull TextView tvAbnormal, @NonNull TextView tvBtn, @NonNull TextView tvCameraName,
      @NonNull TextView tvCountdown, @NonNull TextView tvNotWifiHint,
      @NonNull TextView tvPlaybackIndicator, @NonNull TextView tvPrivacyHint,
      @NonNull TextView tvRecordMoveTime, @NonNull TextView tvRecordTime,
      @NonNull View vBottomController) {
    // Plain assignments in parameter order. The argument list in bind must keep this same order,
    // because neighbouring parameters often share a type (nine TextViews, nine ImageViews), so a
    // swap would still compile.
    this.rootView = rootView;
    this.blackView = blackView;
    this.btnSwitchAutoRefresh = btnSwitchAutoRefresh;
    this.clSurfaceViewContain = clSurfaceViewContain;
    this.divideRecordTimeAndPlayback = divideRecordTimeAndPlayback;
    this.flLoading = flLoading;
    this.flPlayOnDisconnect = flPlayOnDisconnect;
    this.flRecordMoveTime = flRecordMoveTime;
    this.flTimeWidget = flTimeWidget;
    this.ivAbnormalIcon = ivAbnormalIcon;
    this.ivBlurBg = ivBlurBg;
    this.ivFullScreen = ivFullScreen;
    this.ivMore = ivMore;
    this.ivPlayOnDisconnect = ivPlayOnDisconnect;
    this.ivRecordTimePoint = ivRecordTimePoint;
    this.ivStorageState = ivStorageState;
    this.ivVideoBg = ivVideoBg;
    this.ivVideoPause = ivVideoPause;
    this.layoutSurfaceViewContain = layoutSurfaceViewContain;
    this.layoutVideo = layoutVideo;
    this.layoutVideoContainer = layoutVideoContainer;
    this.llMore = llMore;
    this.llyRecordTime = llyRecordTime;
    this.llyRecordTimeAndPlayback = llyRecordTimeAndPlayback;
    this.recordLoading = recordLoading;
    this.rlAbnormalLayout = rlAbnormalLayout;
    this.simpleLoading = simpleLoading;
    this.tvAbnormal = tvAbnormal;
    this.tvBtn = tvBtn;
    this.tvCameraName = tvCameraName;
    this.tvCountdown = tvCountdown;
    this.tvNotWifiHint = tvNotWifiHint;
    this.tvPlaybackIndicator = tvPlaybackIndicator;
    this.tvPrivacyHint = tvPrivacyHint;
    this.tvRecordMoveTime = tvRecordMoveTime;
    this.tvRecordTime = tvRecordTime;
    this.vBottomController = vBottomController;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, which is the parent when the binding came
   * from inflate.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes no attach flag, so the layout is always added to parent and the returned binding is
   * rooted at parent.
   */
  @NonNull
  public static LmCameraCardViewSbImgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, so a null parent fails with the message "parent" before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent. The return value is not kept, because the lookups below run against parent.
    inflater.inflate(R.layout.lm_camera_card_view_sb_img, parent);
    // bind searches from parent, so every required id must be reachable under it once the layout
    // is attached.
    return bind(parent);
  }

  /**
   * Works on any view tree, not only one produced by inflate. It performs no inflation and adds
   * nothing: it only looks up ids and wraps the results.
   */
  @NonNull
  public static LmCameraCardViewSbImgBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    // The labelled block replaces early returns. Each failed lookup breaks to the code after the
    // block, and only reaching the final statement inside it produces a binding.
    missingId: {
      // Lookups run in this fixed order. Each id is written into id before its search, so the
      // failure path below knows which one was absent.
      id = R.id.black_view;
      View blackView = ViewBindings.findChildViewById(rootView, id);
      if (blackView == null) {
        break missingId;
      }

      id = R.id.btn_switch_auto_refresh;
      // findChildViewById returns the declared type directly. A view found under this id that is
      // not a Button fails with a ClassCastException at this assignment instead of being reported
      // as missing.
      Button btnSwitchAutoRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchAutoRefresh == null) {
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

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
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

      id = R.id.iv_video_bg;
      ImageView ivVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBg == null) {
        break missingId;
      }

      id = R.id.iv_video_pause;
      ImageView ivVideoPause = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPause == null) {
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
      ConstraintLayout layoutVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoContainer == null) {
        break missingId;
      }

      id = R.id.ll_more;
      ConstraintLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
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

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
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

      // The last of the thirty-six lookups. To add a required view, add a lookup in this chain and
      // a matching constructor parameter, field and argument.
      id = R.id.v_bottom_controller;
      View vBottomController = ViewBindings.findChildViewById(rootView, id);
      if (vBottomController == null) {
        break missingId;
      }

      // Reached only when none of the lookups broke out, so every argument is non-null at this
      // point.
      return new LmCameraCardViewSbImgBinding(rootView, blackView, btnSwitchAutoRefresh,
          clSurfaceViewContain, divideRecordTimeAndPlayback, flLoading, flPlayOnDisconnect,
          flRecordMoveTime, flTimeWidget, ivAbnormalIcon, ivBlurBg, ivFullScreen, ivMore,
          ivPlayOnDisconnect, ivRecordTimePoint, ivStorageState, ivVideoBg, ivVideoPause,
          layoutSurfaceViewContain, layoutVideo, layoutVideoContainer, llMore, llyRecordTime,
          llyRecordTimeAndPlayback, recordLoading, rlAbnormalLayout, simpleLoading, tvAbnormal,
          tvBtn, tvCameraName, tvCountdown, tvNotWifiHint, tvPlaybackIndicator, tvPrivacyHint,
          tvRecordMoveTime, tvRecordTime, vBottomController);
    }
    // Turns the int id into its full resource name, in package:type/entry form, for the message.
    // For example, if only tv_countdown were absent, the lookups up to tv_camera_name succeed, id
    // holds R.id.tv_countdown, and the message ends with id/tv_countdown.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never get a partial binding. Only the first
    // absent id in lookup order is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
