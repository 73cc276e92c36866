/*
 * Binds the views of the lm_camera_fragment_video_log layout to typed final fields, so callers
 * reach them without lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind resolves each child by id, builds a nested LmCameraFragmentLgLocalPlayerBinding for
 * the fl_video_container child, and hands everything to the constructor. @NonNull fields are
 * checked during bind, and a NullPointerException names the first missing id. @Nullable fields are
 * stored as found and may be null. The root itself fills both rootView and layoutVideoLog.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.drabevan.commonui.loading.SpinView;
import com.drabevan.module.camera.R;

/**
 * Every field is final and set once, either from bind or from a direct constructor call.
 */
public final class LmCameraFragmentVideoLogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a binding, not a View; its own fields reach the views inside the fl_video_container
   * child.
   */
  @NonNull
  public final LmCameraFragmentLgLocalPlayerBinding flVideoContainer;

  @Nullable
  public final Group groupContainer;

  @Nullable
  public final Group groupProgress;

  @Nullable
  public final Group groupVideoInfo;

  /**
   * Typed as TextView, so whatever sits under iv_delete must be a TextView; a view of another
   * class there makes bind fail with ClassCastException.
   */
  @NonNull
  public final TextView ivDelete;

  @NonNull
  public final TextView ivDownload;

  @Nullable
  public final AppCompatImageView ivFamilyTipClose;

  @Nullable
  public final ImageView ivFullscreen;

  @Nullable
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPlay;

  @Nullable
  public final ShapeableImageView ivRestoreScale;

  @NonNull
  public final TextView ivShare;

  @NonNull
  public final TextView ivTimeLine;

  @Nullable
  public final Layer layer;

  @NonNull
  public final ConstraintLayout layoutController;

  @Nullable
  public final ConstraintLayout layoutVideoInfo;

  /**
   * Refers to the same object as rootView, because bind casts the root instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout layoutVideoLog;

  @Nullable
  public final LinearLayout llFamilyProtectPlanTip;

  @Nullable
  public final RecyclerView rvTags;

  @NonNull
  public final SeekBar seekBar;

  @Nullable
  public final Space spaceBottom;

  @NonNull
  public final SpinView spinView;

  @Nullable
  public final TextView tvDetail;

  @Nullable
  public final TextView tvFamilyProtectPlanTip;

  @NonNull
  public final TextView tvFeedback;

  @Nullable
  public final TextView tvProgressEnd;

  @Nullable
  public final TextView tvProgressStart;

  @Nullable
  public final TextView tvVideoContent;

  @Nullable
  public final TextView tvVideoName;

  @Nullable
  public final TextView tvVideoTags;

  /**
   * A required plain View; any view class under v_click passes the lookup, but its absence makes
   * bind throw.
   */
  @NonNull
  public final View vClick;

  public LmCameraFragmentVideoLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LmCameraFragmentLgLocalPlayerBinding flVideoContainer,
      @Nullable Group groupContainer, @Nullable Group groupProgress, @Nullable Group groupVideoInfo,
      @NonNull TextView ivDelete, @NonNull TextView ivDownload,
      @Nullable AppCompatImageView ivFamilyTipClose, @Nullable ImageView ivFullscreen,
      @Nullable ImageView ivMore, @NonNull ImageView ivPlay,
      @Nullable ShapeableImageView ivRestoreScale, @NonNull TextView ivShare,
      @NonNull TextView ivTimeLine, @Nullable Layer layer, @NonNull ConstraintLayout layoutController,
      @Nullable ConstraintLayout layoutVideoInfo, @NonNull ConstraintLayout layoutVideoLog,
      @Nullable LinearLayout llFamilyProtectPlanTip, @Nullable RecyclerView rvTags,
      @NonNull SeekBar seekBar, @Nullable Space spaceBottom, @NonNull SpinView spinView,
      @Nullable TextView tvDetail, @Nullable TextView tvFamilyProtectPlanTip,
      @NonNull TextView tvFeedback, @Nullable TextView tvProgressEnd,
      @Nullable TextView tvProgressStart, @Nullable TextView tvVideoContent,
      @Nullable TextView tvVideoName, @Nullable TextView tvVideoTags, @NonNull View vClick) {
    this.rootView = rootView;
    this.flVideoContainer = flVideoContainer;
    this.groupContainer = groupContainer;
    this.groupProgress = groupProgress;
    this.groupVideoInfo = groupVideoInfo;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivFamilyTipClose = ivFamilyTipClose;
    this.ivFullscreen = ivFullscreen;
    this.ivMore = ivMore;
    this.ivPlay = ivPlay;
    this.ivRestoreScale = ivRestoreScale;
    this.ivShare = ivShare;
    this.ivTimeLine = ivTimeLine;
    this.layer = layer;
    this.layoutController = layoutController;
    this.layoutVideoInfo = layoutVideoInfo;
    this.layoutVideoLog = layoutVideoLog;
    this.llFamilyProtectPlanTip = llFamilyProtectPlanTip;
    this.rvTags = rvTags;
    this.seekBar = seekBar;
    this.spaceBottom = spaceBottom;
    this.spinView = spinView;
    this.tvDetail = tvDetail;
    this.tvFamilyProtectPlanTip = tvFamilyProtectPlanTip;
    this.tvFeedback = tvFeedback;
    this.tvProgressEnd = tvProgressEnd;
    this.tvProgressStart = tvProgressStart;
    this.tvVideoContent = tvVideoContent;
    this.tvVideoName = tvVideoName;
    this.tvVideoTags = tvVideoTags;
    this.vClick = vClick;
  }

  /**
   * Satisfies ViewBinding by returning the inflated root, the same object held in layoutVideoLog.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static LmCameraFragmentVideoLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentVideoLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent,
    // which bind needs. A non-null parent still supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.lm_camera_fragment_video_log, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up in declaration order, and the first missing required view stops the work. Later
   * missing views stay unreported until that one is present.
   */
  @NonNull
  public static LmCameraFragmentVideoLogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    // id is reassigned just before each required lookup, so a break leaves it holding exactly the
    // id that failed. Optional lookups pass their id inline and leave id untouched.
    missingId: {
      View flVideoContainer;
      id = R.id.fl_video_container;
      flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }
      // The nested bind runs its own checks on the container view, so a required view missing
      // inside it throws from there with that inner id.
      LmCameraFragmentLgLocalPlayerBinding binding_flVideoContainer = LmCameraFragmentLgLocalPlayerBinding.bind(flVideoContainer);

      // Optional lookup: there is no null check, so the value may be null and no exception is
      // raised.
      Group groupContainer = ViewBindings.findChildViewById(rootView, R.id.group_container);

      Group groupProgress = ViewBindings.findChildViewById(rootView, R.id.group_progress);

      Group groupVideoInfo = ViewBindings.findChildViewById(rootView, R.id.group_video_info);

      id = R.id.iv_delete;
      TextView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_download;
      TextView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      AppCompatImageView ivFamilyTipClose = ViewBindings.findChildViewById(rootView, R.id.iv_family_tip_close);

      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, R.id.iv_fullscreen);

      ImageView ivMore = ViewBindings.findChildViewById(rootView, R.id.iv_more);

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      ShapeableImageView ivRestoreScale = ViewBindings.findChildViewById(rootView, R.id.iv_restore_scale);

      id = R.id.iv_share;
      TextView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_timeLine;
      TextView ivTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeLine == null) {
        break missingId;
      }

      Layer layer = ViewBindings.findChildViewById(rootView, R.id.layer);

      id = R.id.layout_controller;
      ConstraintLayout layoutController = ViewBindings.findChildViewById(rootView, id);
      if (layoutController == null) {
        break missingId;
      }

      ConstraintLayout layoutVideoInfo = ViewBindings.findChildViewById(rootView, R.id.layout_video_info);

      // No lookup is done here because the root is reused, so this can never be missing. A root
      // that is not a ConstraintLayout fails with ClassCastException.
      ConstraintLayout layoutVideoLog = (ConstraintLayout) rootView;

      LinearLayout llFamilyProtectPlanTip = ViewBindings.findChildViewById(rootView, R.id.ll_family_protect_plan_tip);

      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, R.id.rv_tags);

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      Space spaceBottom = ViewBindings.findChildViewById(rootView, R.id.space_bottom);

      id = R.id.spinView;
      SpinView spinView = ViewBindings.findChildViewById(rootView, id);
      if (spinView == null) {
        break missingId;
      }

      TextView tvDetail = ViewBindings.findChildViewById(rootView, R.id.tv_detail);

      TextView tvFamilyProtectPlanTip = ViewBindings.findChildViewById(rootView, R.id.tv_family_protect_plan_tip);

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      TextView tvProgressEnd = ViewBindings.findChildViewById(rootView, R.id.tv_progressEnd);

      TextView tvProgressStart = ViewBindings.findChildViewById(rootView, R.id.tv_progressStart);

      TextView tvVideoContent = ViewBindings.findChildViewById(rootView, R.id.tv_video_content);

      TextView tvVideoName = ViewBindings.findChildViewById(rootView, R.id.tv_video_name);

      TextView tvVideoTags = ViewBindings.findChildViewById(rootView, R.id.tv_video_tags);

      id = R.id.v_click;
      View vClick = ViewBindings.findChildViewById(rootView, id);
      if (vClick == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. Arguments must follow the constructor's
      // parameter order exactly, since many neighbouring parameters share a type and a swap would
      // still compile.
      return new LmCameraFragmentVideoLogBinding((ConstraintLayout) rootView, binding_flVideoContainer,
          groupContainer, groupProgress, groupVideoInfo, ivDelete, ivDownload, ivFamilyTipClose,
          ivFullscreen, ivMore, ivPlay, ivRestoreScale, ivShare, ivTimeLine, layer, layoutController,
          layoutVideoInfo, layoutVideoLog, llFamilyProtectPlanTip, rvTags, seekBar, spaceBottom,
          spinView, tvDetail, tvFamilyProtectPlanTip, tvFeedback, tvProgressEnd, tvProgressStart,
          tvVideoContent, tvVideoName, tvVideoTags, vClick);
    }
    // Turns the numeric id into its package:id/name resource string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with a named id surfaces a layout mismatch at bind time instead of at some
    // later use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
