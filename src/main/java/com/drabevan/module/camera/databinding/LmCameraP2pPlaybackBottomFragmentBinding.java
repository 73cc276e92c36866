/*
 * Turns the playback bottom fragment layout into one object holding typed references to its
 * ConstraintLayout root and its child views, among them a progress bar, a ScheduleTimeRulerView,
 * several TextViews and two ShapeView backgrounds. Either inflate overload builds the tree and
 * passes its root to bind, which resolves each child by id in a fixed order and hands them to the
 * constructor. Every child is required; the first one not found stops binding with an exception
 * naming its id, and no partial instance is ever returned.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeView;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.widget.scheduletimeruler.ScheduleTimeRulerView;

public final class LmCameraP2pPlaybackBottomFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root once more for this field instead of searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout clRootLayout;

  @NonNull
  public final ConstraintLayout eventInfoLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final ImageView preBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout showInfoLayout;

  @NonNull
  public final LinearLayout switchEventBtn;

  /**
   * A custom view from this module's widget package; the layout must declare this class under
   * timeRuler or binding throws ClassCastException.
   */
  @NonNull
  public final ScheduleTimeRulerView timeRuler;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final TextView tvPositionDevice;

  @NonNull
  public final TextView tvSdcardTips;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvVideoInfo;

  @NonNull
  public final ConstraintLayout videoInfoLayout;

  @NonNull
  public final ShapeView videoViewBg;

  @NonNull
  public final ShapeView viewBg;

  /**
   * Stores the given views unchanged; nothing here checks them, so only bind guarantees every
   * argument was actually found.
   */
  public LmCameraP2pPlaybackBottomFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootLayout, @NonNull ConstraintLayout eventInfoLayout,
      @NonNull LinearLayout loadingLayout, @NonNull ImageView nextBtn, @NonNull ImageView preBtn,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout showInfoLayout,
      @NonNull LinearLayout switchEventBtn, @NonNull ScheduleTimeRulerView timeRuler,
      @NonNull TextView tvEvent, @NonNull TextView tvPositionDevice, @NonNull TextView tvSdcardTips,
      @NonNull TextView tvTips, @NonNull TextView tvVideoInfo,
      @NonNull ConstraintLayout videoInfoLayout, @NonNull ShapeView videoViewBg,
      @NonNull ShapeView viewBg) {
    this.rootView = rootView;
    this.clRootLayout = clRootLayout;
    this.eventInfoLayout = eventInfoLayout;
    this.loadingLayout = loadingLayout;
    this.nextBtn = nextBtn;
    this.preBtn = preBtn;
    this.progressBar = progressBar;
    this.showInfoLayout = showInfoLayout;
    this.switchEventBtn = switchEventBtn;
    this.timeRuler = timeRuler;
    this.tvEvent = tvEvent;
    this.tvPositionDevice = tvPositionDevice;
    this.tvSdcardTips = tvSdcardTips;
    this.tvTips = tvTips;
    this.tvVideoInfo = tvVideoInfo;
    this.videoInfoLayout = videoInfoLayout;
    this.videoViewBg = videoViewBg;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraP2pPlaybackBottomFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraP2pPlaybackBottomFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root take layout parameters suited to
    // that container while inflate still returns the root itself, which bind expects.
    View root = inflater.inflate(R.layout.lm_camera_p2p_playback_bottom_fragment, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws before binding
    // starts.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraP2pPlaybackBottomFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is used directly because findChildViewById only searches below it, so this field
      // cannot cause the missing-view break; the cast throws ClassCastException before any lookup
      // if the layout's root is not a ConstraintLayout.
      ConstraintLayout clRootLayout = (ConstraintLayout) rootView;

      // Searching stops at the first absent view: if event_info_layout and loading_layout exist
      // but next_btn does not, id holds R.id.next_btn when the block is left, and the views after
      // it are never looked up.
      id = R.id.event_info_layout;
      ConstraintLayout eventInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventInfoLayout == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.pre_btn;
      ImageView preBtn = ViewBindings.findChildViewById(rootView, id);
      if (preBtn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.show_info_layout;
      LinearLayout showInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (showInfoLayout == null) {
        break missingId;
      }

      id = R.id.switch_event_btn;
      LinearLayout switchEventBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchEventBtn == null) {
        break missingId;
      }

      id = R.id.timeRuler;
      ScheduleTimeRulerView timeRuler = ViewBindings.findChildViewById(rootView, id);
      if (timeRuler == null) {
        break missingId;
      }

      id = R.id.tv_event;
      TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tv_position_device;
      TextView tvPositionDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionDevice == null) {
        break missingId;
      }

      id = R.id.tv_sdcard_tips;
      TextView tvSdcardTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSdcardTips == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_video_info;
      TextView tvVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoInfo == null) {
        break missingId;
      }

      id = R.id.video_info_layout;
      ConstraintLayout videoInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoLayout == null) {
        break missingId;
      }

      id = R.id.video_view_bg;
      ShapeView videoViewBg = ViewBindings.findChildViewById(rootView, id);
      if (videoViewBg == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ShapeView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the same root cast as above is repeated
      // for the rootView argument.
      return new LmCameraP2pPlaybackBottomFragmentBinding((ConstraintLayout) rootView, clRootLayout,
          eventInfoLayout, loadingLayout, nextBtn, preBtn, progressBar, showInfoLayout,
          switchEventBtn, timeRuler, tvEvent, tvPositionDevice, tvSdcardTips, tvTips, tvVideoInfo,
          videoInfoLayout, videoViewBg, viewBg);
    }
    // Runs only after a break, turning the id that failed into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding escapes; callers either get every view or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
