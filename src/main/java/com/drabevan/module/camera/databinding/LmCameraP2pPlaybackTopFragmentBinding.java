/*
 * Turns the playback layout resource into one object that holds typed references to its root
 * FrameLayout and to every child view the layout must contain, so callers read fields instead of
 * calling findViewById. Control runs from either inflate overload through LayoutInflater,
 * optionally into the given parent, and then into bind. bind looks up each child by its R.id and
 * either hands all of them to the constructor or throws. Once built the instance does not change:
 * every field is final, set once, and getRoot returns the same root that bind received. The
 * layout's ids and view classes must stay in step with the fields here, because a missing id or a
 * mismatched class fails in bind, not at first use.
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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.DetectTouchFrameLayout;
import com.drabevan.module.player.surface.VideoView;
import com.drabevan.module.player.zoomlayout.ZoomLayout;

public final class LmCameraP2pPlaybackTopFragmentBinding implements ViewBinding {
  /**
   * The view that bind received, cast to FrameLayout, and the same reference getRoot returns, so
   * the layout's outermost element must be a FrameLayout or bind ends in a ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Every field from here on is a child found beneath rootView by its matching R.id in bind. None
   * is null after construction through bind, because bind throws before it reaches the constructor
   * when any lookup comes back empty.
   */
  @NonNull
  public final DetectTouchFrameLayout bottomControlLayout;

  @NonNull
  public final LinearLayout bottomControlLayoutLandscape;

  @NonNull
  public final LinearLayout bottomControlLayoutPortrait;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btDownload;

  @NonNull
  public final Button btFeedback;

  @NonNull
  public final Button btShare;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final FrameLayout flPlaySpeed;

  @NonNull
  public final ImageView ivAbnormalIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFloat;

  @NonNull
  public final ImageView ivFloatLandscape;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMoreLandscape;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivMuteLandscape;

  @NonNull
  public final ImageView ivOpenClosePanel;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayLandscape;

  @NonNull
  public final ImageView ivSnapshot;

  @NonNull
  public final ImageView ivTypeIconPortrait;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final FrameLayout moreLayout;

  @NonNull
  public final TextView netSpeed;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rlAbnormalLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SeekBar seekBarLandscape;

  /**
   * The id is surface_view but the type is the imported VideoView, so the layout element with that
   * id must be of that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final VideoView surfaceView;

  @NonNull
  public final DetectTouchFrameLayout topControlLayout;

  @NonNull
  public final LinearLayout topControlLayoutLandscape;

  @NonNull
  public final LinearLayout topControlLayoutPortrait;

  @NonNull
  public final TextView tvAbnormal;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvPlayEnd;

  @NonNull
  public final TextView tvPlayEndLandscape;

  @NonNull
  public final TextView tvPlayStart;

  @NonNull
  public final TextView tvPlayStartLandscape;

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
  public final ZoomLayout zoomIv;

  public LmCameraP2pPlaybackTopFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull DetectTouchFrameLayout bottomControlLayout,
      @NonNull LinearLayout bottomControlLayoutLandscape,
      @NonNull LinearLayout bottomControlLayoutPortrait, @NonNull Button btDelete,
      @NonNull Button btDownload, @NonNull Button btFeedback, @NonNull Button btShare,
      @NonNull LinearLayout emptyLayout, @NonNull FrameLayout flPlaySpeed,
      @NonNull ImageView ivAbnormalIcon, @NonNull ImageView ivBack, @NonNull ImageView ivFloat,
      @NonNull ImageView ivFloatLandscape, @NonNull ImageView ivFullscreen,
      @NonNull ImageView ivMore, @NonNull ImageView ivMoreLandscape, @NonNull ImageView ivMute,
      @NonNull ImageView ivMuteLandscape, @NonNull ImageView ivOpenClosePanel,
      @NonNull ImageView ivPlay, @NonNull ImageView ivPlayLandscape, @NonNull ImageView ivSnapshot,
      @NonNull ImageView ivTypeIconPortrait, @NonNull LinearLayout loadingLayout,
      @NonNull FrameLayout moreLayout, @NonNull TextView netSpeed, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout rlAbnormalLayout, @NonNull SeekBar seekBar,
      @NonNull SeekBar seekBarLandscape, @NonNull VideoView surfaceView,
      @NonNull DetectTouchFrameLayout topControlLayout,
      @NonNull LinearLayout topControlLayoutLandscape,
      @NonNull LinearLayout topControlLayoutPortrait, @NonNull TextView tvAbnormal,
      @NonNull TextView tvBtn, @NonNull TextView tvPlayEnd,
      @NonNull TextView tvPlayEndLandscape, @NonNull TextView tvPlayStart,
      @NonNull TextView tvPlayStartLandscape, @NonNull TextView tvSpeed,
      @NonNull TextView tvSpeedHalf, @NonNull TextView tvSpeedLandscape,
      @NonNull TextView tvSpeedNormal, @NonNull TextView tvSpeedX2, @NonNull ZoomLayout zoomIv) {
    this.rootView = rootView;
    this.bottomControlLayout = bottomControlLayout;
    this.bottomControlLayoutLandscape = bottomControlLayoutLandscape;
    this.bottomControlLayoutPortrait = bottomControlLayoutPortrait;
    this.btDelete = btDelete;
    this.btDownload = btDownload;
    this.btFeedback = btFeedback;
    this.btShare = btShare;
    this.emptyLayout = emptyLayout;
    this.flPlaySpeed = flPlaySpeed;
    this.ivAbnormalIcon = ivAbnormalIcon;
    this.ivBack = ivBack;
    this.ivFloat = ivFloat;
    this.ivFloatLandscape = ivFloatLandscape;
    this.ivFullscreen = ivFullscreen;
    this.ivMore = ivMore;
    this.ivMoreLandscape = ivMoreLandscape;
    this.ivMute = ivMute;
    this.ivMuteLandscape = ivMuteLandscape;
    this.ivOpenClosePanel = ivOpenClosePanel;
    this.ivPlay = ivPlay;
    this.ivPlayLandscape = ivPlayLandscape;
    this.ivSnapshot = ivSnapshot;
    this.ivTypeIconPortrait = ivTypeIconPortrait;
    this.loadingLayout = loadingLayout;
    this.moreLayout = moreLayout;
    this.netSpeed = netSpeed;
    this.progressBar = progressBar;
    this.rlAbnormalLayout = rlAbnormalLayout;
    this.seekBar = seekBar;
    this.seekBarLandscape = seekBarLandscape;
    this.surfaceView = surfaceView;
    this.topControlLayout = topControlLayout;
    this.topControlLayoutLandscape = topControlLayoutLandscape;
    this.topControlLayoutPortrait = topControlLayoutPortrait;
    this.tvAbnormal = tvAbnormal;
    this.tvBtn = tvBtn;
    this.tvPlayEnd = tvPlayEnd;
    this.tvPlayEndLandscape = tvPlayEndLandscape;
    this.tvPlayStart = tvPlayStart;
    this.tvPlayStartLandscape = tvPlayStartLandscape;
    this.tvSpeed = tvSpeed;
    this.tvSpeedHalf = tvSpeedHalf;
    this.tvSpeedLandscape = tvSpeedLandscape;
    this.tvSpeedNormal = tvSpeedNormal;
    this.tvSpeedX2 = tvSpeedX2;
    this.zoomIv = zoomIv;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers can use the root as a
   * FrameLayout without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraP2pPlaybackTopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no layout params from a container and is left
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraP2pPlaybackTopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand below keeps LayoutInflater.inflate returning the
    // inflated root itself, since with true it would return parent. When parent is given it still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.lm_camera_p2p_playback_top_fragment, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // Attaching happens before bind, so if bind then throws, the inflated root has already been
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whichever overload was used, so every path through inflate goes through the same
    // required-view checks.
    return bind(root);
  }

  @NonNull
  public static LmCameraP2pPlaybackTopFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends the lookup
    // and its resource name is reported.
    int id;
    // break missingId jumps past the return at the end of this labeled block straight to the throw
    // below. id is reassigned before each lookup, so at the break it still holds the id that
    // failed. Example: if bottom_control_layout and bottom_control_layout_landscape are found but
    // bottom_control_layout_portrait is not, id equals R.id.bottom_control_layout_portrait when
    // the third break runs.
    missingId: {
      id = R.id.bottom_control_layout;
      // ViewBindings.findChildViewById searches the views beneath rootView, not rootView itself,
      // and returns null when nothing matches; if rootView is not a ViewGroup this first lookup
      // already returns null. The generic result is cast at this assignment, so an element with
      // this id but a different class throws ClassCastException instead of breaking out.
      DetectTouchFrameLayout bottomControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlLayout == null) {
        break missingId;
      }

      id = R.id.bottom_control_layout_landscape;
      LinearLayout bottomControlLayoutLandscape = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlLayoutLandscape == null) {
        break missingId;
      }

      id = R.id.bottom_control_layout_portrait;
      LinearLayout bottomControlLayoutPortrait = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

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

      id = R.id.iv_snapshot;
      ImageView ivSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_type_icon_portrait;
      ImageView ivTypeIconPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeIconPortrait == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.more_layout;
      FrameLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.net_speed;
      TextView netSpeed = ViewBindings.findChildViewById(rootView, id);
      if (netSpeed == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_abnormal_layout;
      LinearLayout rlAbnormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbnormalLayout == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_bar_landscape;
      SeekBar seekBarLandscape = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLandscape == null) {
        break missingId;
      }

      id = R.id.surface_view;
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

      id = R.id.tv_play_end;
      TextView tvPlayEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayEnd == null) {
        break missingId;
      }

      id = R.id.tv_play_end_landscape;
      TextView tvPlayEndLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayEndLandscape == null) {
        break missingId;
      }

      id = R.id.tv_play_start;
      TextView tvPlayStart = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayStart == null) {
        break missingId;
      }

      id = R.id.tv_play_start_landscape;
      TextView tvPlayStartLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayStartLandscape == null) {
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

      id = R.id.zoom_iv;
      // This is the last lookup, so reaching the return below means every required view was found
      // and the constructor never receives a null.
      ZoomLayout zoomIv = ViewBindings.findChildViewById(rootView, id);
      if (zoomIv == null) {
        break missingId;
      }

      // The cast to FrameLayout comes only after every lookup succeeds, so a root of another
      // ViewGroup type passes all the checks and then fails here with ClassCastException.
      return new LmCameraP2pPlaybackTopFragmentBinding((FrameLayout) rootView, bottomControlLayout,
          bottomControlLayoutLandscape, bottomControlLayoutPortrait, btDelete, btDownload,
          btFeedback, btShare, emptyLayout, flPlaySpeed, ivAbnormalIcon, ivBack, ivFloat,
          ivFloatLandscape, ivFullscreen, ivMore, ivMoreLandscape, ivMute, ivMuteLandscape,
          ivOpenClosePanel, ivPlay, ivPlayLandscape, ivSnapshot, ivTypeIconPortrait, loadingLayout,
          moreLayout, netSpeed, progressBar, rlAbnormalLayout, seekBar, seekBarLandscape,
          surfaceView, topControlLayout, topControlLayoutLandscape, topControlLayoutPortrait,
          tvAbnormal, tvBtn, tvPlayEnd, tvPlayEndLandscape, tvPlayStart, tvPlayStartLandscape,
          tvSpeed, tvSpeedHalf, tvSpeedLandscape, tvSpeedNormal, tvSpeedX2, zoomIv);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry form, so
    // if bt_share is the first view not found, the message ends in id/bt_share after the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported here, while binding, as a NullPointerException that names the id,
    // rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
