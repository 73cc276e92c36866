/*
 * Holds typed references to the root FrameLayout and 58 child views of the
 * lm_camera_album_playback_top_fragment layout, so callers reach those views without doing their
 * own lookups. The one-argument inflate passes a null parent and false to the three-argument
 * inflate. That method inflates the layout, optionally adds it to a parent, and hands the new root
 * to bind. bind looks up every child id under that root in a fixed sequence and either builds the
 * binding through the constructor or throws at the first id it cannot find. After construction no
 * reference changes, because every field is final and is assigned once.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.DetectTouchFrameLayout;
import com.drabevan.module.player.surface.VideoView;
import com.drabevan.module.carmanager.zoomlayout.ZoomImageView;

/**
 * When an instance comes from bind, every field is non-null, because bind does not call the
 * constructor until all 58 lookups have returned a view.
 */
public final class LmCameraAlbumPlaybackTopFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, which getRoot returns. bind gets it by casting the view it was
   * given, so the layout's top-level element must be a FrameLayout or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as the module's DetectTouchFrameLayout, so the element with id bottom_control_layout
   * must be that class or a subclass. Otherwise the cast in bind fails.
   */
  @NonNull
  public final DetectTouchFrameLayout bottomControlLayout;

  /**
   * The landscape and portrait bottom containers are separate views with their own ids, and both
   * must exist in the one layout. bind fails if either is absent, whatever the current
   * orientation.
   */
  @NonNull
  public final ConstraintLayout bottomControlLayoutLandscape;

  @NonNull
  public final ConstraintLayout bottomControlLayoutPortrait;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btDownload;

  @NonNull
  public final Button btFeedback;

  @NonNull
  public final Button btReserve;

  /**
   * Bound from id bt_reserve_1, which is distinct from the bt_reserve id behind btReserve, so the
   * two are independent buttons.
   */
  @NonNull
  public final Button btReserve1;

  @NonNull
  public final Button btShare;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final FrameLayout flPlaySpeed;

  /**
   * Typed as ShapeFrameLayout from the com.hjq.shape library, so the element fl_record_move_time
   * must be of that class for the cast in bind to succeed.
   */
  @NonNull
  public final ShapeFrameLayout flRecordMoveTime;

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

  /**
   * A separate view from ivFullScreenPortrait: this one comes from iv_fullscreen and the other
   * from iv_full_screen_portrait, and the names differ only in letter case and suffix.
   */
  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivLandscapeVideoScreenshot;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMoreLandscape;

  /**
   * One of three mute images (ivMute, ivMuteLandscape, ivMutePortrait), each bound from its own
   * id, so changing one leaves the other two as they were.
   */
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
  public final ImageView ivScreenshot;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivTypeIconLandscape;

  @NonNull
  public final ImageView ivTypeIconPortrait;

  @NonNull
  public final FrameLayout leftControlLayout;

  @NonNull
  public final FrameLayout leftControlLayoutLandscape;

  @NonNull
  public final FrameLayout leftControlLayoutPortrait;

  @NonNull
  public final LinearLayout llyThumbnail;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final FrameLayout menuLayout;

  @NonNull
  public final ConstraintLayout moreLayout;

  @NonNull
  public final TextView netSpeed;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar recordLoading;

  @NonNull
  public final LinearLayout rlAbnormalLayout;

  @NonNull
  public final VideoView surfaceView;

  /**
   * Shares the DetectTouchFrameLayout type with bottomControlLayout, so both ids must map to that
   * class in the layout.
   */
  @NonNull
  public final DetectTouchFrameLayout topControlLayout;

  @NonNull
  public final LinearLayout topControlLayoutLandscape;

  @NonNull
  public final LinearLayout topControlLayoutPortrait;

  /**
   * The only FrameLayout among the three top containers; topControlLayoutLandscape and
   * topControlLayoutPortrait are LinearLayouts. The three cannot be swapped in code that expects a
   * particular type.
   */
  @NonNull
  public final FrameLayout topControlLayoutPortraitFull;

  @NonNull
  public final TextView tvAbnormal;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvRecordMoveTime;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedHalf;

  @NonNull
  public final TextView tvSpeedLandscape;

  @NonNull
  public final TextView tvSpeedNormal;

  @NonNull
  public final TextView tvSpeedX2;

  @NonNull
  public final TextView tvThumbnail;

  /**
   * The last view bind looks up. It is typed as ZoomImageView from the carmanager zoomlayout
   * package, so a different class under zoom_iv fails with ClassCastException at that lookup.
   */
  @NonNull
  public final ZoomImageView zoomIv;

  /**
   * Stores the views in parameter order. Many parameters share a type, for example twenty
   * ImageViews, so a call that swaps two same-typed arguments still compiles but binds fields to
   * the wrong views. bind therefore passes them in exactly the declared order.
   */
  public LmCameraAlbumPlaybackTopFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull DetectTouchFrameLayout bottomControlLayout,
      @NonNull ConstraintLayout bottomControlLayoutLandscape,
      @NonNull ConstraintLayout bottomControlLayoutPortrait, @NonNull Button btDelete,
      @NonNull Button btDownload, @NonNull Button btFeedback, @NonNull Button btReserve,
      @NonNull Button btReserve1, @NonNull Button btShare, @NonNull LinearLayout emptyLayout,
      @NonNull FrameLayout flPlaySpeed, @NonNull ShapeFrameLayout flRecordMoveTime,
      @NonNull ImageView ivAbnormalIcon, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackPortrait, @NonNull ImageView ivFloat,
      @NonNull ImageView ivFloatLandscape, @NonNull ImageView ivFullScreenPortrait,
      @NonNull ImageView ivFullscreen, @NonNull ImageView ivLandscapeVideoScreenshot,
      @NonNull ImageView ivMore, @NonNull ImageView ivMoreLandscape, @NonNull ImageView ivMute,
      @NonNull ImageView ivMuteLandscape, @NonNull ImageView ivMutePortrait,
      @NonNull ImageView ivOpenClosePanel, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPlayLandscape, @NonNull ImageView ivScreenshot,
      @NonNull ImageView ivThumbnail, @NonNull ImageView ivTypeIconLandscape,
      @NonNull ImageView ivTypeIconPortrait, @NonNull FrameLayout leftControlLayout,
      @NonNull FrameLayout leftControlLayoutLandscape,
      @NonNull FrameLayout leftControlLayoutPortrait, @NonNull LinearLayout llyThumbnail,
      @NonNull LinearLayout loadingLayout, @NonNull FrameLayout menuLayout,
      @NonNull ConstraintLayout moreLayout, @NonNull TextView netSpeed,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar recordLoading,
      @NonNull LinearLayout rlAbnormalLayout, @NonNull VideoView surfaceView,
      @NonNull DetectTouchFrameLayout topControlLayout,
      @NonNull LinearLayout topControlLayoutLandscape,
      @NonNull LinearLayout topControlLayoutPortrait,
      @NonNull FrameLayout topControlLayoutPortraitFull, @NonNull TextView tvAbnormal,
      @NonNull TextView tvBtn, @NonNull TextView tvRecordMoveTime, @NonNull TextView tvSpeed,
      @NonNull TextView tvSpeedHalf, @NonNull TextView tvSpeedLandscape,
      @NonNull TextView tvSpeedNormal, @NonNull TextView tvSpeedX2, @NonNull TextView tvThumbnail,
      @NonNull ZoomImageView zoomIv) {
    // The arguments are not checked here. The @NonNull annotations do nothing at run time, so a
    // null passed straight to this constructor is stored as it is.
    this.rootView = rootView;
    this.bottomControlLayout = bottomControlLayout;
    this.bottomControlLayoutLandscape = bottomControlLayoutLandscape;
    this.bottomControlLayoutPortrait = bottomControlLayoutPortrait;
    this.btDelete = btDelete;
    this.btDownload = btDownload;
    this.btFeedback = btFeedback;
    this.btReserve = btReserve;
    this.btReserve1 = btReserve1;
    this.btShare = btShare;
    this.emptyLayout = emptyLayout;
    this.flPlaySpeed = flPlaySpeed;
    this.flRecordMoveTime = flRecordMoveTime;
    this.ivAbnormalIcon = ivAbnormalIcon;
    this.ivBack = ivBack;
    this.ivBackPortrait = ivBackPortrait;
    this.ivFloat = ivFloat;
    this.ivFloatLandscape = ivFloatLandscape;
    this.ivFullScreenPortrait = ivFullScreenPortrait;
    this.ivFullscreen = ivFullscreen;
    this.ivLandscapeVideoScreenshot = ivLandscapeVideoScreenshot;
    this.ivMore = ivMore;
    this.ivMoreLandscape = ivMoreLandscape;
    this.ivMute = ivMute;
    this.ivMuteLandscape = ivMuteLandscape;
    this.ivMutePortrait = ivMutePortrait;
    this.ivOpenClosePanel = ivOpenClosePanel;
    this.ivPlay = ivPlay;
    this.ivPlayLandscape = ivPlayLandscape;
    this.ivScreenshot = ivScreenshot;
    this.ivThumbnail = ivThumbnail;
    this.ivTypeIconLandscape = ivTypeIconLandscape;
    this.ivTypeIconPortrait = ivTypeIconPortrait;
    this.leftControlLayout = leftControlLayout;
    this.leftControlLayoutLandscape = leftControlLayoutLandscape;
    this.leftControlLayoutPortrait = leftControlLayoutPortrait;
    this.llyThumbnail = llyThumbnail;
    this.loadingLayout = loadingLayout;
    this.menuLayout = menuLayout;
    this.moreLayout = moreLayout;
    this.netSpeed = netSpeed;
    this.progressBar = progressBar;
    this.recordLoading = recordLoading;
    this.rlAbnormalLayout = rlAbnormalLayout;
    this.surfaceView = surfaceView;
    this.topControlLayout = topControlLayout;
    this.topControlLayoutLandscape = topControlLayoutLandscape;
    this.topControlLayoutPortrait = topControlLayoutPortrait;
    this.topControlLayoutPortraitFull = topControlLayoutPortraitFull;
    this.tvAbnormal = tvAbnormal;
    this.tvBtn = tvBtn;
    this.tvRecordMoveTime = tvRecordMoveTime;
    this.tvSpeed = tvSpeed;
    this.tvSpeedHalf = tvSpeedHalf;
    this.tvSpeedLandscape = tvSpeedLandscape;
    this.tvSpeedNormal = tvSpeedNormal;
    this.tvSpeedX2 = tvSpeedX2;
    this.tvThumbnail = tvThumbnail;
    this.zoomIv = zoomIv;
  }

  /**
   * Narrows ViewBinding.getRoot to return FrameLayout, so callers get the root without a cast;
   * each call returns the same instance.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not turn the root's layout_* attributes into LayoutParams.
   * The caller gets a detached root and has to add it to a parent itself.
   */
  @NonNull
  public static LmCameraAlbumPlaybackTopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToParent is false here, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Each call inflates a new copy of the layout, so two bindings from separate calls never share
   * views.
   */
  @NonNull
  public static LmCameraAlbumPlaybackTopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false still lets the inflater build
    // LayoutParams from the root's attributes. With attachToRoot true, inflate would return the
    // parent rather than the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.lm_camera_album_playback_top_fragment, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException. With false, a null parent is allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added to parent before the lookups run, so if bind throws, the root stays
    // attached to parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated view, as long as its children carry all 58 ids with the expected
   * types.
   */
  @NonNull
  public static LmCameraAlbumPlaybackTopFragmentBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // The labeled block sends each failed lookup straight to the error path. Leaving the block
    // without returning needs a break, so the code after it runs only when a view is missing.
    missingId: {
      // findChildViewById takes its return type from the variable, so the result is cast to
      // DetectTouchFrameLayout on assignment. A view of another class under this id throws
      // ClassCastException before the null check is reached.
      id = R.id.bottom_control_layout;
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

      id = R.id.bt_delete;
      Button btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.bt_download;
      Button btDownload = ViewBindings.findChildViewById(rootView, id);
      if (btDownload == null) {
        break missingId;
      }

      id = R.id.bt_feedback;
      Button btFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btFeedback == null) {
        break missingId;
      }

      id = R.id.bt_reserve;
      Button btReserve = ViewBindings.findChildViewById(rootView, id);
      if (btReserve == null) {
        break missingId;
      }

      id = R.id.bt_reserve_1;
      Button btReserve1 = ViewBindings.findChildViewById(rootView, id);
      if (btReserve1 == null) {
        break missingId;
      }

      // Example: if bt_share is absent, the eight lookups before it succeed and the break leaves
      // id equal to R.id.bt_share. The message then ends with its resource name, such as
      // <package>:id/bt_share.
      id = R.id.bt_share;
      Button btShare = ViewBindings.findChildViewById(rootView, id);
      if (btShare == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.fl_play_speed;
      FrameLayout flPlaySpeed = ViewBindings.findChildViewById(rootView, id);
      if (flPlaySpeed == null) {
        break missingId;
      }

      id = R.id.fl_record_move_time;
      ShapeFrameLayout flRecordMoveTime = ViewBindings.findChildViewById(rootView, id);
      if (flRecordMoveTime == null) {
        break missingId;
      }

      id = R.id.iv_abnormal_icon;
      ImageView ivAbnormalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAbnormalIcon == null) {
        break missingId;
      }

      // Lookups follow the order in which the fields are declared, not their place in the layout.
      // When several views are missing, only the first in this sequence is reported: with iv_back
      // and zoom_iv both absent, the message names iv_back.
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

      id = R.id.iv_landscape_video_screenshot;
      ImageView ivLandscapeVideoScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivLandscapeVideoScreenshot == null) {
        break missingId;
      }

      // If the layout holds more than one view with this id, the lookup returns whichever it
      // reaches first, and only that view is bound.
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_more_landscape;
      ImageView ivMoreLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreLandscape == null) {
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

      id = R.id.iv_type_icon_landscape;
      ImageView ivTypeIconLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeIconLandscape == null) {
        break missingId;
      }

      id = R.id.iv_type_icon_portrait;
      ImageView ivTypeIconPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeIconPortrait == null) {
        break missingId;
      }

      id = R.id.left_control_layout;
      FrameLayout leftControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftControlLayout == null) {
        break missingId;
      }

      id = R.id.left_control_layout_landscape;
      FrameLayout leftControlLayoutLandscape = ViewBindings.findChildViewById(rootView, id);
      if (leftControlLayoutLandscape == null) {
        break missingId;
      }

      id = R.id.left_control_layout_portrait;
      FrameLayout leftControlLayoutPortrait = ViewBindings.findChildViewById(rootView, id);
      if (leftControlLayoutPortrait == null) {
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

      id = R.id.menu_layout;
      FrameLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.more_layout;
      ConstraintLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.net_speed;
      TextView netSpeed = ViewBindings.findChildViewById(rootView, id);
      if (netSpeed == null) {
        break missingId;
      }

      // The only id here written in camelCase, so R.id.progressBar must match the layout's
      // progressBar id exactly, including case.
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

      id = R.id.surface_view;
      // The field is named surfaceView, but its type is com.drabevan.module.player.surface.VideoView,
      // not android.view.SurfaceView. Code using it should go by the declared type.
      VideoView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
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
      FrameLayout topControlLayoutPortraitFull = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_record_move_time;
      TextView tvRecordMoveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordMoveTime == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed_half;
      TextView tvSpeedHalf = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedHalf == null) {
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

      id = R.id.tv_speed_x2;
      TextView tvSpeedX2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedX2 == null) {
        break missingId;
      }

      id = R.id.tv_thumbnail;
      TextView tvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (tvThumbnail == null) {
        break missingId;
      }

      // Reaching the return below means all 58 lookups succeeded and every local is non-null.
      id = R.id.zoom_iv;
      ZoomImageView zoomIv = ViewBindings.findChildViewById(rootView, id);
      if (zoomIv == null) {
        break missingId;
      }

      // The root is cast only here, after all child lookups. A root that is not a FrameLayout
      // therefore passes every lookup and then fails with ClassCastException, not with the
      // missing-view error. The arguments follow the constructor's parameter order exactly.
      return new LmCameraAlbumPlaybackTopFragmentBinding((FrameLayout) rootView,
          bottomControlLayout, bottomControlLayoutLandscape, bottomControlLayoutPortrait, btDelete,
          btDownload, btFeedback, btReserve, btReserve1, btShare, emptyLayout, flPlaySpeed,
          flRecordMoveTime, ivAbnormalIcon, ivBack, ivBackPortrait, ivFloat, ivFloatLandscape,
          ivFullScreenPortrait, ivFullscreen, ivLandscapeVideoScreenshot, ivMore, ivMoreLandscape,
          ivMute, ivMuteLandscape, ivMutePortrait, ivOpenClosePanel, ivPlay, ivPlayLandscape,
          ivScreenshot, ivThumbnail, ivTypeIconLandscape, ivTypeIconPortrait, leftControlLayout,
          leftControlLayoutLandscape, leftControlLayoutPortrait, llyThumbnail, loadingLayout,
          menuLayout, moreLayout, netSpeed, progressBar, recordLoading, rlAbnormalLayout,
          surfaceView, topControlLayout, topControlLayoutLandscape, topControlLayoutPortrait,
          topControlLayoutPortraitFull, tvAbnormal, tvBtn, tvRecordMoveTime, tvSpeed, tvSpeedHalf,
          tvSpeedLandscape, tvSpeedNormal, tvSpeedX2, tvThumbnail, zoomIv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message identifies the layout id, and it would itself throw
    // Resources.NotFoundException if the id were unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A partially bound instance is never returned; callers that want to tolerate a missing view
    // have to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
