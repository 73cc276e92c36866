/*
 * Wraps one inflated view tree in a typed holder. inflate() builds the tree from the
 * lm_camera_fragment_melnovik_camera_playback_top layout, attaches it to a parent only when asked,
 * and passes the new root to bind(). bind() can also be called directly on a tree inflated
 * elsewhere. It looks up each required child by id in a fixed order and stops at the first one it
 * cannot find, throwing with that id's resource name, so a binding is returned only when every
 * view was found. getRoot() then hands back the same root that was passed to bind().
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.DetectTouchFrameLayout;

/**
 * View binding for the lm_camera_fragment_melnovik_camera_playback_top layout. It holds one final
 * reference per bound view, plus the root, and adds no behaviour of its own. Any variant of that
 * layout, such as one per orientation, must contain every id listed in bind(), or binding that
 * variant fails. That includes the landscape and portrait controls, which all sit in this one
 * layout.
 */
public final class LmCameraFragmentMelnovikCameraPlaybackTopBinding implements ViewBinding {
  /**
   * Declared only as View, so anything beyond View's own methods needs a cast; bind() fills it
   * from the black_view id, which may hold any view class.
   */
  @NonNull
  public final View blackView;
  /**
   * Typed as the module's DetectTouchFrameLayout, as is topControlLayout below. The lookup in
   * bind() returns whatever view carries the id, and the assignment casts it. So a layout that
   * declares another class under bottom_control_layout makes bind() throw ClassCastException
   * rather than the missing-id error.
   */
  @NonNull
  public final DetectTouchFrameLayout bottomControlLayout;
  /**
   * Bound together with bottomControlLayoutPortrait from the same inflated tree; nothing in this
   * class picks one over the other, so both references are live at once.
   */
  @NonNull
  public final ConstraintLayout bottomControlLayoutLandscape;
  @NonNull
  public final ConstraintLayout bottomControlLayoutPortrait;
  @NonNull
  public final View divideRecordTimeAndPlayback;
  @NonNull
  public final LinearLayout emptyLayout;
  @NonNull
  public final ConstraintLayout fixedLayout;
  @NonNull
  public final FrameLayout flDoubleSpeed;
  /**
   * ShapeFrameLayout comes from the com.hjq.shape library rather than the platform, so the view
   * under fl_record_move_time must be that class or a subclass of it for the cast in bind() to
   * pass.
   */
  @NonNull
  public final ShapeFrameLayout flRecordMoveTime;
  @NonNull
  public final FrameLayout flVideoResolution;
  @NonNull
  public final ImageView ivAbnormalIcon;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final ImageView ivBackPortrait;
  @NonNull
  public final ImageView ivFloat;
  @NonNull
  public final ImageView ivFloatLandscape;
  @NonNull
  public final ImageView ivFullScreenPortrait;
  @NonNull
  public final ImageView ivFullscreen;
  @NonNull
  public final ImageView ivLandscapeVideoRecord;
  @NonNull
  public final ImageView ivLandscapeVideoScreenshot;
  @NonNull
  public final ImageView ivMore;
  @NonNull
  public final ImageView ivMute;
  @NonNull
  public final ImageView ivMuteLandscape;
  @NonNull
  public final ImageView ivMutePortrait;
  @NonNull
  public final ImageView ivOpenClosePanel;
  @NonNull
  public final ImageView ivPlay;
  @NonNull
  public final ImageView ivPlayLandscape;
  @NonNull
  public final ImageView ivRecordTimePoint;
  /**
   * Unlike ivRecordTimePoint, which is a plain ImageView, this one is a ShapeImageView; the two
   * come from separate ids and bind() requires both.
   */
  @NonNull
  public final ShapeImageView ivRecordTimePointOnTop;
  @NonNull
  public final ImageView ivRecordVideo;
  @NonNull
  public final ImageView ivScreenshot;
  @NonNull
  public final ImageView ivThumbnail;
  /**
   * Its name puts the orientation first, unlike tvNetworkSpeedPortrait; it is bound from
   * landscape_tv_network_speed, and tvNetworkSpeed and tvNetworkSpeedPortrait are two further,
   * separate views.
   */
  @NonNull
  public final TextView landscapeTvNetworkSpeed;
  @NonNull
  public final FrameLayout layoutSurfaceViewContain;
  @NonNull
  public final ConstraintLayout layoutVideo;
  @NonNull
  public final LinearLayout llyRecordTime;
  @NonNull
  public final LinearLayout llyRecordTimeAndPlayback;
  /**
   * A ShapeLinearLayout from the shape library; llyRecordTime above is a plain LinearLayout bound
   * from a different id, so the two cannot stand in for each other.
   */
  @NonNull
  public final ShapeLinearLayout llyRecordTimeOnTop;
  @NonNull
  public final LinearLayout llyThumbnail;
  @NonNull
  public final LinearLayout loadingLayout;
  /**
   * Its id is R.id.progressBar, written in camel case unlike the other ids. bind() refers to that
   * constant directly, so renaming the id in the layout means changing that lookup too.
   * recordLoading is a second, separate ProgressBar.
   */
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final ProgressBar recordLoading;
  /**
   * Declared as LinearLayout, and bind() casts the view found under rl_abnormal_layout to that
   * type, so the layout must declare a LinearLayout or a subclass there.
   */
  @NonNull
  public final LinearLayout rlAbnormalLayout;
  @NonNull
  public final DetectTouchFrameLayout topControlLayout;
  @NonNull
  public final LinearLayout topControlLayoutLandscape;
  @NonNull
  public final LinearLayout topControlLayoutPortrait;
  /**
   * A third top container beside the landscape and portrait ones; all three are LinearLayouts, and
   * each is required by bind().
   */
  @NonNull
  public final LinearLayout topControlLayoutPortraitFull;
  @NonNull
  public final TextView tvAbnormal;
  @NonNull
  public final TextView tvBtn;
  @NonNull
  public final TextView tvDoubleSpeed;
  @NonNull
  public final TextView tvDoubleSpeedLandscape;
  /**
   * tvLevel1 through tvLevel4 are four separate TextViews, each looked up under its own id and
   * each required; none is derived from another.
   */
  @NonNull
  public final TextView tvLevel1;
  @NonNull
  public final TextView tvLevel2;
  @NonNull
  public final TextView tvLevel3;
  @NonNull
  public final TextView tvLevel4;
  @NonNull
  public final TextView tvNetworkSpeed;
  @NonNull
  public final TextView tvNetworkSpeedPortrait;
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
  public final TextView tvRecordTimeOnTop;
  @NonNull
  public final TextView tvSpeed;
  @NonNull
  public final TextView tvSpeedLandscape;
  @NonNull
  public final TextView tvSpeedNormal;
  /**
   * The five speed labels, tvSpeedNormal, tvSpeedX16, tvSpeedX2, tvSpeedX4 and tvSpeedX8, follow
   * the alphabetical order of their names, which puts X16 before X2; the constructor parameters
   * and the lookups in bind() use that same order.
   */
  @NonNull
  public final TextView tvSpeedX16;
  @NonNull
  public final TextView tvSpeedX2;
  @NonNull
  public final TextView tvSpeedX4;
  @NonNull
  public final TextView tvSpeedX8;
  @NonNull
  public final TextView tvThumbnail;
  @NonNull
  public final TextView tvVideoHd;
  @NonNull
  public final TextView tvVideoHdLandscape;
  @NonNull
  public final TextView tvVideoHdPortrait;
  /**
   * The layout's top view, declared as RelativeLayout. bind() casts whatever view it is given to
   * that type, so the layout's root element must be a RelativeLayout or a subclass. Declared last,
   * but assigned first in the constructor.
   */
  @NonNull
  public final RelativeLayout rootView;
  public LmCameraFragmentMelnovikCameraPlaybackTopBinding(@NonNull RelativeLayout rootView, @NonNull View blackView,
      @NonNull DetectTouchFrameLayout bottomControlLayout, @NonNull ConstraintLayout bottomControlLayoutLandscape,
      @NonNull ConstraintLayout bottomControlLayoutPortrait, @NonNull View divideRecordTimeAndPlayback,
      @NonNull LinearLayout emptyLayout, @NonNull ConstraintLayout fixedLayout, @NonNull FrameLayout flDoubleSpeed,
      @NonNull ShapeFrameLayout flRecordMoveTime, @NonNull FrameLayout flVideoResolution,
      @NonNull ImageView ivAbnormalIcon,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackPortrait, @NonNull ImageView ivFloat,
      @NonNull ImageView ivFloatLandscape,
      @NonNull ImageView ivFullScreenPortrait, @NonNull ImageView ivFullscreen,
      @NonNull ImageView ivLandscapeVideoRecord,
      @NonNull ImageView ivLandscapeVideoScreenshot, @NonNull ImageView ivMore, @NonNull ImageView ivMute,
      @NonNull ImageView ivMuteLandscape, @NonNull ImageView ivMutePortrait, @NonNull ImageView ivOpenClosePanel,
      @NonNull ImageView ivPlay, @NonNull ImageView ivPlayLandscape, @NonNull ImageView ivRecordTimePoint,
      @NonNull ShapeImageView ivRecordTimePointOnTop, @NonNull ImageView ivRecordVideo,
      @NonNull ImageView ivScreenshot,
      @NonNull ImageView ivThumbnail, @NonNull TextView landscapeTvNetworkSpeed,
      @NonNull FrameLayout layoutSurfaceViewContain,
      @NonNull ConstraintLayout layoutVideo, @NonNull LinearLayout llyRecordTime,
      @NonNull LinearLayout llyRecordTimeAndPlayback, @NonNull ShapeLinearLayout llyRecordTimeOnTop,
      @NonNull LinearLayout llyThumbnail, @NonNull LinearLayout loadingLayout, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar recordLoading, @NonNull LinearLayout rlAbnormalLayout,
      @NonNull DetectTouchFrameLayout topControlLayout, @NonNull LinearLayout topControlLayoutLandscape,
      @NonNull LinearLayout topControlLayoutPortrait, @NonNull LinearLayout topControlLayoutPortraitFull,
      @NonNull TextView tvAbnormal, @NonNull TextView tvBtn, @NonNull TextView tvDoubleSpeed,
      @NonNull TextView tvDoubleSpeedLandscape, @NonNull TextView tvLevel1, @NonNull TextView tvLevel2,
      @NonNull TextView tvLevel3,
      @NonNull TextView tvLevel4, @NonNull TextView tvNetworkSpeed, @NonNull TextView tvNetworkSpeedPortrait,
      @NonNull TextView tvNotWifiHint, @NonNull TextView tvPlaybackIndicator, @NonNull TextView tvPrivacyHint,
      @NonNull TextView tvRecordMoveTime, @NonNull TextView tvRecordTime, @NonNull TextView tvRecordTimeOnTop,
      @NonNull TextView tvSpeed, @NonNull TextView tvSpeedLandscape, @NonNull TextView tvSpeedNormal,
      @NonNull TextView tvSpeedX16,
      @NonNull TextView tvSpeedX2, @NonNull TextView tvSpeedX4, @NonNull TextView tvSpeedX8,
      @NonNull TextView tvThumbnail,
      @NonNull TextView tvVideoHd, @NonNull TextView tvVideoHdLandscape, @NonNull TextView tvVideoHdPortrait) {
    // No assignment reads another field, so reordering these lines changes nothing. Adding a bound
    // view means adding a field, a constructor parameter, an assignment here and a lookup in
    // bind(), all in matching places.
    this.rootView = rootView;
    this.blackView = blackView;
    this.bottomControlLayout = bottomControlLayout;
    this.bottomControlLayoutLandscape = bottomControlLayoutLandscape;
    this.bottomControlLayoutPortrait = bottomControlLayoutPortrait;
    this.divideRecordTimeAndPlayback = divideRecordTimeAndPlayback;
    this.emptyLayout = emptyLayout;
    this.fixedLayout = fixedLayout;
    this.flDoubleSpeed = flDoubleSpeed;
    this.flRecordMoveTime = flRecordMoveTime;
    this.flVideoResolution = flVideoResolution;
    this.ivAbnormalIcon = ivAbnormalIcon;
    this.ivBack = ivBack;
    this.ivBackPortrait = ivBackPortrait;
    this.ivFloat = ivFloat;
    this.ivFloatLandscape = ivFloatLandscape;
    this.ivFullScreenPortrait = ivFullScreenPortrait;
    this.ivFullscreen = ivFullscreen;
    this.ivLandscapeVideoRecord = ivLandscapeVideoRecord;
    this.ivLandscapeVideoScreenshot = ivLandscapeVideoScreenshot;
    this.ivMore = ivMore;
    this.ivMute = ivMute;
    this.ivMuteLandscape = ivMuteLandscape;
    this.ivMutePortrait = ivMutePortrait;
    this.ivOpenClosePanel = ivOpenClosePanel;
    this.ivPlay = ivPlay;
    this.ivPlayLandscape = ivPlayLandscape;
    this.ivRecordTimePoint = ivRecordTimePoint;
    this.ivRecordTimePointOnTop = ivRecordTimePointOnTop;
    this.ivRecordVideo = ivRecordVideo;
    this.ivScreenshot = ivScreenshot;
    this.ivThumbnail = ivThumbnail;
    this.landscapeTvNetworkSpeed = landscapeTvNetworkSpeed;
    this.layoutSurfaceViewContain = layoutSurfaceViewContain;
    this.layoutVideo = layoutVideo;
    this.llyRecordTime = llyRecordTime;
    this.llyRecordTimeAndPlayback = llyRecordTimeAndPlayback;
    this.llyRecordTimeOnTop = llyRecordTimeOnTop;
    this.llyThumbnail = llyThumbnail;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.recordLoading = recordLoading;
    this.rlAbnormalLayout = rlAbnormalLayout;
    this.topControlLayout = topControlLayout;
    this.topControlLayoutLandscape = topControlLayoutLandscape;
    this.topControlLayoutPortrait = topControlLayoutPortrait;
    this.topControlLayoutPortraitFull = topControlLayoutPortraitFull;
    this.tvAbnormal = tvAbnormal;
    this.tvBtn = tvBtn;
    this.tvDoubleSpeed = tvDoubleSpeed;
    this.tvDoubleSpeedLandscape = tvDoubleSpeedLandscape;
    this.tvLevel1 = tvLevel1;
    this.tvLevel2 = tvLevel2;
    this.tvLevel3 = tvLevel3;
    this.tvLevel4 = tvLevel4;
    this.tvNetworkSpeed = tvNetworkSpeed;
    this.tvNetworkSpeedPortrait = tvNetworkSpeedPortrait;
    this.tvNotWifiHint = tvNotWifiHint;
    this.tvPlaybackIndicator = tvPlaybackIndicator;
    this.tvPrivacyHint = tvPrivacyHint;
    this.tvRecordMoveTime = tvRecordMoveTime;
    this.tvRecordTime = tvRecordTime;
    this.tvRecordTimeOnTop = tvRecordTimeOnTop;
    this.tvSpeed = tvSpeed;
    this.tvSpeedLandscape = tvSpeedLandscape;
    this.tvSpeedNormal = tvSpeedNormal;
    this.tvSpeedX16 = tvSpeedX16;
    this.tvSpeedX2 = tvSpeedX2;
    this.tvSpeedX4 = tvSpeedX4;
    this.tvSpeedX8 = tvSpeedX8;
    this.tvThumbnail = tvThumbnail;
    this.tvVideoHd = tvVideoHd;
    this.tvVideoHdLandscape = tvVideoHdLandscape;
    this.tvVideoHdPortrait = tvVideoHdPortrait;
  }

  /**
   * Overrides ViewBinding.getRoot() with the narrower return type RelativeLayout, so callers get
   * the root without a cast; it returns the same object on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. With a null parent, LayoutInflater
   * sets no layout params on the root, so the root's layout_ attributes from XML are not applied;
   * whoever adds the view later supplies its params.
   */
  @NonNull
  public static LmCameraFragmentMelnovikCameraPlaybackTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater but attachment there is always false, so the parent only
   * shapes the type of the root's layout params. Actual attachment, if asked for, happens
   * afterwards through addView.
   */
  @NonNull
  public static LmCameraFragmentMelnovikCameraPlaybackTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater.inflate returns the parent rather than the new view when it attaches. Passing
    // false keeps root pointing at the inflated view itself, which is what bind() needs to search
    // and cast.
    View root = inflater.inflate(R.layout.lm_camera_fragment_melnovik_camera_playback_top, parent, false);
    // When attachToParent is true the parent must be non-null; with a null parent, addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs after addView, so if a required id is missing, the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Walks the required ids one by one in a fixed order, looking each up below rootView. The first
   * lookup that returns null leaves the labelled block. Only when every lookup succeeds does it
   * build and return the binding. rootView may be a freshly inflated tree or a view inflated
   * elsewhere from the same layout.
   */
  @NonNull
  public static LmCameraFragmentMelnovikCameraPlaybackTopBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    // The label missingId and the String missingId declared after the block share a name legally,
    // since Java keeps labels apart from variables. A break jumps to the first statement after the
    // closing brace, skipping the return.
    missingId: {
      // Each lookup writes id before searching, so on a break id names the view that was not
      // found. The order of lookups decides which id is reported: if several views are absent,
      // only the first in this sequence appears in the message. For example, a layout lacking
      // iv_more passes the first nineteen lookups and breaks on the twentieth with id equal to
      // R.id.iv_more.
      id = R.id.black_view;
      // findChildViewById returns null when nothing below rootView has the id. With duplicate ids,
      // it returns the first match its search reaches, so only that one is bound.
      View blackView = ViewBindings.findChildViewById(rootView, id);
      if (blackView == null) {
        break missingId;
      }

      id = R.id.bottom_control_layout;
      // The result is assigned to a DetectTouchFrameLayout variable, so a view of another class
      // under this id throws ClassCastException here instead of taking the break path.
      DetectTouchFrameLayout bottomControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlLayout == null) {
        break missingId;
      }

      id = R.id.bottom_control_layout_landscape;
      ConstraintLayout bottomControlLayoutLandscape = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlLayoutLandscape == null) {
        break missingId;
      }

      id = R.id.bottom_control_layout_portrait;
      ConstraintLayout bottomControlLayoutPortrait = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlLayoutPortrait == null) {
        break missingId;
      }

      id = R.id.divide_record_time_and_playback;
      View divideRecordTimeAndPlayback = ViewBindings.findChildViewById(rootView, id);
      if (divideRecordTimeAndPlayback == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.fixed_layout;
      ConstraintLayout fixedLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixedLayout == null) {
        break missingId;
      }

      id = R.id.fl_double_speed;
      FrameLayout flDoubleSpeed = ViewBindings.findChildViewById(rootView, id);
      if (flDoubleSpeed == null) {
        break missingId;
      }

      id = R.id.fl_record_move_time;
      ShapeFrameLayout flRecordMoveTime = ViewBindings.findChildViewById(rootView, id);
      if (flRecordMoveTime == null) {
        break missingId;
      }

      id = R.id.fl_video_resolution;
      FrameLayout flVideoResolution = ViewBindings.findChildViewById(rootView, id);
      if (flVideoResolution == null) {
        break missingId;
      }

      id = R.id.iv_abnormal_icon;
      ImageView ivAbnormalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAbnormalIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_portrait;
      ImageView ivBackPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivBackPortrait == null) {
        break missingId;
      }

      id = R.id.iv_float;
      ImageView ivFloat = ViewBindings.findChildViewById(rootView, id);
      if (ivFloat == null) {
        break missingId;
      }

      id = R.id.iv_float_landscape;
      ImageView ivFloatLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatLandscape == null) {
        break missingId;
      }

      id = R.id.iv_full_screen_portrait;
      ImageView ivFullScreenPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreenPortrait == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_landscape_video_record;
      ImageView ivLandscapeVideoRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscapeVideoRecord == null) {
        break missingId;
      }

      id = R.id.iv_landscape_video_screenshot;
      ImageView ivLandscapeVideoScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscapeVideoScreenshot == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_mute_landscape;
      ImageView ivMuteLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivMuteLandscape == null) {
        break missingId;
      }

      id = R.id.iv_mute_portrait;
      ImageView ivMutePortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivMutePortrait == null) {
        break missingId;
      }

      id = R.id.iv_open_close_panel;
      ImageView ivOpenClosePanel = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenClosePanel == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_landscape;
      ImageView ivPlayLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayLandscape == null) {
        break missingId;
      }

      id = R.id.iv_record_time_point;
      ImageView ivRecordTimePoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordTimePoint == null) {
        break missingId;
      }

      id = R.id.iv_record_time_point_on_top;
      // Requires the library's ShapeImageView; a plain ImageView under iv_record_time_point_on_top
      // would fail the cast at this assignment.
      ShapeImageView ivRecordTimePointOnTop = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordTimePointOnTop == null) {
        break missingId;
      }

      id = R.id.iv_record_video;
      ImageView ivRecordVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordVideo == null) {
        break missingId;
      }

      id = R.id.iv_screenshot;
      ImageView ivScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshot == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.landscape_tv_network_speed;
      TextView landscapeTvNetworkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (landscapeTvNetworkSpeed == null) {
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

      id = R.id.lly_record_time_on_top;
      ShapeLinearLayout llyRecordTimeOnTop = ViewBindings.findChildViewById(rootView, id);
      if (llyRecordTimeOnTop == null) {
        break missingId;
      }

      id = R.id.lly_thumbnail;
      LinearLayout llyThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (llyThumbnail == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Looked up by R.id.progressBar, the one camel-case id in this sequence; it still sits where
      // the alphabetical order of the other ids places it, between loading_layout and
      // record_loading.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.top_control_layout;
      DetectTouchFrameLayout topControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (topControlLayout == null) {
        break missingId;
      }

      id = R.id.top_control_layout_landscape;
      LinearLayout topControlLayoutLandscape = ViewBindings.findChildViewById(rootView, id);
      if (topControlLayoutLandscape == null) {
        break missingId;
      }

      id = R.id.top_control_layout_portrait;
      LinearLayout topControlLayoutPortrait = ViewBindings.findChildViewById(rootView, id);
      if (topControlLayoutPortrait == null) {
        break missingId;
      }

      id = R.id.top_control_layout_portrait_full;
      LinearLayout topControlLayoutPortraitFull = ViewBindings.findChildViewById(rootView, id);
      if (topControlLayoutPortraitFull == null) {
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

      id = R.id.tv_double_speed;
      TextView tvDoubleSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleSpeed == null) {
        break missingId;
      }

      id = R.id.tv_double_speed_landscape;
      TextView tvDoubleSpeedLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleSpeedLandscape == null) {
        break missingId;
      }

      id = R.id.tv_level1;
      TextView tvLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel1 == null) {
        break missingId;
      }

      id = R.id.tv_level2;
      TextView tvLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel2 == null) {
        break missingId;
      }

      id = R.id.tv_level3;
      TextView tvLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel3 == null) {
        break missingId;
      }

      id = R.id.tv_level4;
      TextView tvLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel4 == null) {
        break missingId;
      }

      id = R.id.tv_network_speed;
      TextView tvNetworkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkSpeed == null) {
        break missingId;
      }

      id = R.id.tv_network_speed_portrait;
      TextView tvNetworkSpeedPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkSpeedPortrait == null) {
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

      id = R.id.tv_record_time_on_top;
      TextView tvRecordTimeOnTop = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTimeOnTop == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed_landscape;
      TextView tvSpeedLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedLandscape == null) {
        break missingId;
      }

      id = R.id.tv_speed_normal;
      TextView tvSpeedNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedNormal == null) {
        break missingId;
      }

      // The ids run in alphabetical order, so tv_speed_x16 is searched before tv_speed_x2. If both
      // are missing, the message names tv_speed_x16.
      id = R.id.tv_speed_x16;
      TextView tvSpeedX16 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedX16 == null) {
        break missingId;
      }

      id = R.id.tv_speed_x2;
      TextView tvSpeedX2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedX2 == null) {
        break missingId;
      }

      id = R.id.tv_speed_x4;
      TextView tvSpeedX4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedX4 == null) {
        break missingId;
      }

      id = R.id.tv_speed_x8;
      TextView tvSpeedX8 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedX8 == null) {
        break missingId;
      }

      id = R.id.tv_thumbnail;
      TextView tvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (tvThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_video_hd;
      TextView tvVideoHd = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoHd == null) {
        break missingId;
      }

      id = R.id.tv_video_hd_landscape;
      TextView tvVideoHdLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoHdLandscape == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means every required view was found.
      id = R.id.tv_video_hd_portrait;
      TextView tvVideoHdPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoHdPortrait == null) {
        break missingId;
      }

      // Casts rootView to RelativeLayout, which throws ClassCastException if the layout's root
      // element is another class, even though every child was found. Many arguments share a type
      // such as TextView or ImageView, so swapping two of them still compiles but binds a field to
      // the wrong view. Keep this list in the constructor's parameter order.
      return new LmCameraFragmentMelnovikCameraPlaybackTopBinding((RelativeLayout) rootView, blackView,
          bottomControlLayout, bottomControlLayoutLandscape, bottomControlLayoutPortrait,
          divideRecordTimeAndPlayback, emptyLayout, fixedLayout, flDoubleSpeed, flRecordMoveTime,
          flVideoResolution, ivAbnormalIcon, ivBack, ivBackPortrait, ivFloat, ivFloatLandscape,
          ivFullScreenPortrait, ivFullscreen, ivLandscapeVideoRecord, ivLandscapeVideoScreenshot,
          ivMore, ivMute, ivMuteLandscape, ivMutePortrait, ivOpenClosePanel, ivPlay,
          ivPlayLandscape, ivRecordTimePoint, ivRecordTimePointOnTop, ivRecordVideo, ivScreenshot,
          ivThumbnail, landscapeTvNetworkSpeed, layoutSurfaceViewContain, layoutVideo, llyRecordTime,
          llyRecordTimeAndPlayback, llyRecordTimeOnTop, llyThumbnail, loadingLayout, progressBar,
          recordLoading, rlAbnormalLayout, topControlLayout, topControlLayoutLandscape,
          topControlLayoutPortrait, topControlLayoutPortraitFull, tvAbnormal, tvBtn, tvDoubleSpeed,
          tvDoubleSpeedLandscape, tvLevel1, tvLevel2, tvLevel3, tvLevel4, tvNetworkSpeed,
          tvNetworkSpeedPortrait, tvNotWifiHint, tvPlaybackIndicator, tvPrivacyHint,
          tvRecordMoveTime, tvRecordTime, tvRecordTimeOnTop, tvSpeed, tvSpeedLandscape,
          tvSpeedNormal, tvSpeedX16, tvSpeedX2, tvSpeedX4, tvSpeedX8, tvThumbnail, tvVideoHd,
          tvVideoHdLandscape, tvVideoHdPortrait);
    }
    // Reached only through a break, when id holds the one lookup that returned null.
    // getResourceName turns it into a package:type/entry string, so a missing iv_more shows up
    // ending in id/iv_more.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only that first missing id, and throws a NullPointerException rather than returning
    // null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
