/*
 * Wraps the lm_camera_album_playback_timeline_fragment2 layout in an object holding its
 * ConstraintLayout root and thirteen child views. These include an EventRulerView, shape-styled
 * views from the com.hjq.shape library, previous and next image buttons, a SwipeRefreshLayout and
 * several text views. Callers obtain it through either inflate overload, which inflates the layout
 * and delegates to bind, or through bind directly on an existing view. bind looks up the children
 * in a fixed order and either returns a complete binding or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.widget.eventruler.EventRulerView;

/**
 * Every field is final and set once by the constructor, so an instance cannot be pointed at
 * different views. Binding another view tree needs a new call to bind.
 */
public final class LmCameraAlbumPlaybackTimelineFragment2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EventRulerView eventRulerView;

  @NonNull
  public final ImageView ivAllCameras;

  @NonNull
  public final ShapeLinearLayout llEventInfo;

  @NonNull
  public final ShapeView maskView;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final ImageView preBtn;

  @NonNull
  public final ConstraintLayout publicTipsLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout switchEventBtn;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final TextView tvPositionDevice;

  @NonNull
  public final TextView tvTips;

  /**
   * Public, so it can be used without bind. The constructor stores its arguments as given and does
   * not check them against each other or the layout.
   */
  public LmCameraAlbumPlaybackTimelineFragment2Binding(@NonNull ConstraintLayout rootView,
      @NonNull EventRulerView eventRulerView, @NonNull ImageView ivAllCameras,
      @NonNull ShapeLinearLayout llEventInfo, @NonNull ShapeView maskView,
      @NonNull ImageView nextBtn, @NonNull ImageView preBtn,
      @NonNull ConstraintLayout publicTipsLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LinearLayout switchEventBtn, @NonNull TextView tvBtn, @NonNull TextView tvEvent,
      @NonNull TextView tvPositionDevice, @NonNull TextView tvTips) {
    this.root = rootView;
    this.eventRulerView = eventRulerView;
    this.ivAllCameras = ivAllCameras;
    this.llEventInfo = llEventInfo;
    this.maskView = maskView;
    this.nextBtn = nextBtn;
    this.preBtn = preBtn;
    this.publicTipsLayout = publicTipsLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.switchEventBtn = switchEventBtn;
    this.tvBtn = tvBtn;
    this.tvEvent = tvEvent;
    this.tvPositionDevice = tvPositionDevice;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LmCameraAlbumPlaybackTimelineFragment2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument inflate with no parent and no attaching. The root's layout_
    // attributes then have no parent to produce LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAlbumPlaybackTimelineFragment2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_camera_album_playback_timeline_fragment2, parent, false);
    // Attaching happens after inflation and before bind, so the returned binding's root is already
    // inside parent. parent must be non-null in this case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraAlbumPlaybackTimelineFragment2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order of the ids below. A layout missing both mask_view and tv_tips
      // reports only mask_view, because the break leaves the block at the first failure.
      id = R.id.event_ruler_view;
      EventRulerView eventRulerView = ViewBindings.findChildViewById(rootView, id);
      if (eventRulerView == null) {
        break missingId;
      }

      id = R.id.iv_all_cameras;
      ImageView ivAllCameras = ViewBindings.findChildViewById(rootView, id);
      if (ivAllCameras == null) {
        break missingId;
      }

      id = R.id.ll_event_info;
      ShapeLinearLayout llEventInfo = ViewBindings.findChildViewById(rootView, id);
      if (llEventInfo == null) {
        break missingId;
      }

      id = R.id.mask_view;
      ShapeView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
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

      id = R.id.public_tips_layout;
      ConstraintLayout publicTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTipsLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.switch_event_btn;
      LinearLayout switchEventBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchEventBtn == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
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

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has passed. A root of
      // another type therefore fails with ClassCastException instead of the missing-view error.
      return new LmCameraAlbumPlaybackTimelineFragment2Binding((ConstraintLayout) rootView,
          eventRulerView, ivAllCameras, llEventInfo, maskView, nextBtn, preBtn, publicTipsLayout,
          swipeRefreshLayout, switchEventBtn, tvBtn, tvEvent, tvPositionDevice, tvTips);
    }
    // getResourceName yields the package-qualified name of the id that failed. That name is
    // appended to the fixed message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
