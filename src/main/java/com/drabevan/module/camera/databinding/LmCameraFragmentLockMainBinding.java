/*
 * Wraps the lm_camera_fragment_lock_main layout. inflate turns the layout resource into a view
 * tree. bind looks up 34 required child views by id, and the constructor stores them, with the
 * ConstraintLayout root, in final fields. Callers either use inflate, which ends in bind, or call
 * bind on a tree they already inflated. bind checks the ids in a fixed order and stops at the
 * first one it cannot find, throwing a NullPointerException that names it, so a returned object
 * never holds a null field. The fields point at the live views, so changes made through them show
 * on screen.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.titlebar.TitleBar;
import com.drabevan.module.player.ui.BitmapWave;

/**
 * As a ViewBinding, getRoot is the only member shared with other bindings; every other field is
 * specific to this layout.
 */
public final class LmCameraFragmentLockMainBinding implements ViewBinding {
  /**
   * The same object bind received as view, cast to ConstraintLayout; it is the top of the tree
   * rather than one of the looked-up children, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAbnormalIcon;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivLandscapeVideoRecord;

  @NonNull
  public final ImageView ivLandscapeVideoScreenshot;

  @NonNull
  public final ImageView ivLandscapeVoiceCall;

  @NonNull
  public final ImageView ivRecordTimePoint;

  @NonNull
  public final ImageView ivRecordVideos;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivVideoScreenshot;

  @NonNull
  public final ImageView ivVoiceCall;

  @NonNull
  public final ImageView ivVol;

  @NonNull
  public final ImageView landscapeIvVol;

  @NonNull
  public final LinearLayout landscapeLlyFunctionList;

  @NonNull
  public final ImageView landscapeNavReturn;

  @NonNull
  public final RelativeLayout landscapeTopControl;

  @NonNull
  public final TextView landscapeTvNetworkSpeed;

  @NonNull
  public final LinearLayout layoutSurfaceViewContain;

  @NonNull
  public final RelativeLayout layoutVideo;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llyRecordTimeAndPlayback;

  @NonNull
  public final LinearLayout llyThumbnail;

  @NonNull
  public final BitmapWave loadingImg;

  @NonNull
  public final ConstraintLayout portraitBottomLayoutController;

  @NonNull
  public final ConstraintLayout portraitTopControl;

  @NonNull
  public final ConstraintLayout rlAbnormalLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAbnormal;

  @NonNull
  public final TextView tvAutoBack;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvNetworkSpeed;

  @NonNull
  public final TextView tvNotWifiHint;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvThumbnail;

  public LmCameraFragmentLockMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAbnormalIcon,
      @NonNull ImageView ivFullscreen, @NonNull ImageView ivLandscapeVideoRecord,
      @NonNull ImageView ivLandscapeVideoScreenshot, @NonNull ImageView ivLandscapeVoiceCall,
      @NonNull ImageView ivRecordTimePoint, @NonNull ImageView ivRecordVideos, @NonNull ImageView ivThumbnail,
      @NonNull ImageView ivVideoScreenshot, @NonNull ImageView ivVoiceCall, @NonNull ImageView ivVol,
      @NonNull ImageView landscapeIvVol, @NonNull LinearLayout landscapeLlyFunctionList,
      @NonNull ImageView landscapeNavReturn, @NonNull RelativeLayout landscapeTopControl,
      @NonNull TextView landscapeTvNetworkSpeed, @NonNull LinearLayout layoutSurfaceViewContain,
      @NonNull RelativeLayout layoutVideo, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llyRecordTimeAndPlayback, @NonNull LinearLayout llyThumbnail,
      @NonNull BitmapWave loadingImg, @NonNull ConstraintLayout portraitBottomLayoutController,
      @NonNull ConstraintLayout portraitTopControl, @NonNull ConstraintLayout rlAbnormalLayout,
      @NonNull TitleBar titleBar, @NonNull TextView tvAbnormal, @NonNull TextView tvAutoBack,
      @NonNull TextView tvBtn, @NonNull TextView tvLoading, @NonNull TextView tvNetworkSpeed,
      @NonNull TextView tvNotWifiHint, @NonNull TextView tvRecordTime, @NonNull TextView tvThumbnail) {
    this.rootView = rootView;
    this.ivAbnormalIcon = ivAbnormalIcon;
    this.ivFullscreen = ivFullscreen;
    this.ivLandscapeVideoRecord = ivLandscapeVideoRecord;
    this.ivLandscapeVideoScreenshot = ivLandscapeVideoScreenshot;
    this.ivLandscapeVoiceCall = ivLandscapeVoiceCall;
    this.ivRecordTimePoint = ivRecordTimePoint;
    this.ivRecordVideos = ivRecordVideos;
    this.ivThumbnail = ivThumbnail;
    this.ivVideoScreenshot = ivVideoScreenshot;
    this.ivVoiceCall = ivVoiceCall;
    this.ivVol = ivVol;
    this.landscapeIvVol = landscapeIvVol;
    this.landscapeLlyFunctionList = landscapeLlyFunctionList;
    this.landscapeNavReturn = landscapeNavReturn;
    this.landscapeTopControl = landscapeTopControl;
    this.landscapeTvNetworkSpeed = landscapeTvNetworkSpeed;
    this.layoutSurfaceViewContain = layoutSurfaceViewContain;
    this.layoutVideo = layoutVideo;
    this.llLoading = llLoading;
    this.llyRecordTimeAndPlayback = llyRecordTimeAndPlayback;
    this.llyThumbnail = llyThumbnail;
    this.loadingImg = loadingImg;
    this.portraitBottomLayoutController = portraitBottomLayoutController;
    this.portraitTopControl = portraitTopControl;
    this.rlAbnormalLayout = rlAbnormalLayout;
    this.titleBar = titleBar;
    this.tvAbnormal = tvAbnormal;
    this.tvAutoBack = tvAutoBack;
    this.tvBtn = tvBtn;
    this.tvLoading = tvLoading;
    this.tvNetworkSpeed = tvNetworkSpeed;
    this.tvNotWifiHint = tvNotWifiHint;
    this.tvRecordTime = tvRecordTime;
    this.tvThumbnail = tvThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, the same instance on every call.
    return rootView;
  }

  /**
   * Precondition: view is the layout root and is a ConstraintLayout with every required id
   * somewhere beneath it. A missing id ends in a NullPointerException; a root of another type
   * fails at the cast in the return statement.
   */
  @NonNull
  public static LmCameraFragmentLockMainBinding bind(@NonNull View view) {
    // Declared outside the labeled block so its last value survives a break and tells the code
    // after the block which lookup failed.
    int id;
    // The labeled block acts as a jump: each break skips the return and falls through to the
    // throw, with id still set to the id just searched. Checks run in the order written, so only
    // the first absent view is reported. For example, if iv_abnormal_icon is found but
    // iv_fullscreen is not, id holds R.id.iv_fullscreen and the remaining 32 ids are never
    // searched.
    missingId: {
      id = R.id.iv_abnormal_icon;
      // The generic findChildViewById takes its type from the assignment target. If the view found
      // under this id is some other class, the assignment throws ClassCastException instead of
      // taking the null branch below.
      ImageView ivAbnormalIcon = ViewBindings.findChildViewById(view, id);
      if (ivAbnormalIcon == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(view, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_landscape_video_record;
      ImageView ivLandscapeVideoRecord = ViewBindings.findChildViewById(view, id);
      if (ivLandscapeVideoRecord == null) {
        break missingId;
      }

      id = R.id.iv_landscape_video_screenshot;
      ImageView ivLandscapeVideoScreenshot = ViewBindings.findChildViewById(view, id);
      if (ivLandscapeVideoScreenshot == null) {
        break missingId;
      }

      id = R.id.iv_landscape_voice_call;
      ImageView ivLandscapeVoiceCall = ViewBindings.findChildViewById(view, id);
      if (ivLandscapeVoiceCall == null) {
        break missingId;
      }

      id = R.id.iv_record_time_point;
      ImageView ivRecordTimePoint = ViewBindings.findChildViewById(view, id);
      if (ivRecordTimePoint == null) {
        break missingId;
      }

      id = R.id.iv_record_videos;
      ImageView ivRecordVideos = ViewBindings.findChildViewById(view, id);
      if (ivRecordVideos == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(view, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_video_screenshot;
      ImageView ivVideoScreenshot = ViewBindings.findChildViewById(view, id);
      if (ivVideoScreenshot == null) {
        break missingId;
      }

      id = R.id.iv_voice_call;
      ImageView ivVoiceCall = ViewBindings.findChildViewById(view, id);
      if (ivVoiceCall == null) {
        break missingId;
      }

      id = R.id.iv_vol;
      ImageView ivVol = ViewBindings.findChildViewById(view, id);
      if (ivVol == null) {
        break missingId;
      }

      id = R.id.landscape_iv_vol;
      ImageView landscapeIvVol = ViewBindings.findChildViewById(view, id);
      if (landscapeIvVol == null) {
        break missingId;
      }

      id = R.id.landscape_lly_function_list;
      LinearLayout landscapeLlyFunctionList = ViewBindings.findChildViewById(view, id);
      if (landscapeLlyFunctionList == null) {
        break missingId;
      }

      id = R.id.landscape_nav_return;
      ImageView landscapeNavReturn = ViewBindings.findChildViewById(view, id);
      if (landscapeNavReturn == null) {
        break missingId;
      }

      id = R.id.landscape_top_control;
      RelativeLayout landscapeTopControl = ViewBindings.findChildViewById(view, id);
      if (landscapeTopControl == null) {
        break missingId;
      }

      id = R.id.landscape_tv_network_speed;
      TextView landscapeTvNetworkSpeed = ViewBindings.findChildViewById(view, id);
      if (landscapeTvNetworkSpeed == null) {
        break missingId;
      }

      id = R.id.layout_surface_view_contain;
      LinearLayout layoutSurfaceViewContain = ViewBindings.findChildViewById(view, id);
      if (layoutSurfaceViewContain == null) {
        break missingId;
      }

      id = R.id.layout_video;
      RelativeLayout layoutVideo = ViewBindings.findChildViewById(view, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(view, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.lly_record_time_and_playback;
      LinearLayout llyRecordTimeAndPlayback = ViewBindings.findChildViewById(view, id);
      if (llyRecordTimeAndPlayback == null) {
        break missingId;
      }

      id = R.id.lly_thumbnail;
      LinearLayout llyThumbnail = ViewBindings.findChildViewById(view, id);
      if (llyThumbnail == null) {
        break missingId;
      }

      id = R.id.loading_img;
      BitmapWave loadingImg = ViewBindings.findChildViewById(view, id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.portrait_bottom_layout_controller;
      ConstraintLayout portraitBottomLayoutController = ViewBindings.findChildViewById(view, id);
      if (portraitBottomLayoutController == null) {
        break missingId;
      }

      id = R.id.portrait_top_control;
      ConstraintLayout portraitTopControl = ViewBindings.findChildViewById(view, id);
      if (portraitTopControl == null) {
        break missingId;
      }

      id = R.id.rl_abnormal_layout;
      ConstraintLayout rlAbnormalLayout = ViewBindings.findChildViewById(view, id);
      if (rlAbnormalLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(view, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_abnormal;
      TextView tvAbnormal = ViewBindings.findChildViewById(view, id);
      if (tvAbnormal == null) {
        break missingId;
      }

      id = R.id.tv_auto_back;
      TextView tvAutoBack = ViewBindings.findChildViewById(view, id);
      if (tvAutoBack == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(view, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(view, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_network_speed;
      TextView tvNetworkSpeed = ViewBindings.findChildViewById(view, id);
      if (tvNetworkSpeed == null) {
        break missingId;
      }

      id = R.id.tv_not_wifi_hint;
      TextView tvNotWifiHint = ViewBindings.findChildViewById(view, id);
      if (tvNotWifiHint == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(view, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_thumbnail;
      TextView tvThumbnail = ViewBindings.findChildViewById(view, id);
      if (tvThumbnail == null) {
        break missingId;
      }

      // Reached only when all 34 lookups succeeded. The cast assumes the layout root is a
      // ConstraintLayout. The arguments must stay in the constructor's parameter order.
      return new LmCameraFragmentLockMainBinding((ConstraintLayout) view, ivAbnormalIcon,
          ivFullscreen, ivLandscapeVideoRecord, ivLandscapeVideoScreenshot, ivLandscapeVoiceCall,
          ivRecordTimePoint, ivRecordVideos, ivThumbnail, ivVideoScreenshot, ivVoiceCall, ivVol,
          landscapeIvVol, landscapeLlyFunctionList, landscapeNavReturn, landscapeTopControl,
          landscapeTvNetworkSpeed, layoutSurfaceViewContain, layoutVideo, llLoading,
          llyRecordTimeAndPlayback, llyThumbnail, loadingImg, portraitBottomLayoutController,
          portraitTopControl, rlAbnormalLayout, titleBar, tvAbnormal, tvAutoBack, tvBtn, tvLoading,
          tvNetworkSpeed, tvNotWifiHint, tvRecordTime, tvThumbnail);
    }
    // getResourceName returns the full name in package:type/entry form, so in the example above
    // the message ends in id/iv_fullscreen. This local may reuse the label's name because Java
    // keeps labels in a separate namespace.
    String missingId = view.getResources().getResourceName(id);
    // Unchecked, so it passes out through inflate too without any throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LmCameraFragmentLockMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root get no LayoutParams from a
    // container. The result is not attached anywhere; the caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so parent only supplies the root's LayoutParams, then
   * attaches by hand when asked. That way the inflater returns the layout root itself rather than
   * parent, and bind receives the ConstraintLayout it expects.
   */
  @NonNull
  public static LmCameraFragmentLockMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_camera_fragment_lock_main, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when an id is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }
}
