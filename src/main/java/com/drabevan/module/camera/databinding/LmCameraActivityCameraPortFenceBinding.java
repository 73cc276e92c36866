/*
 * Holds typed references to the views of the lm_camera_activity_camera_port_fence layout: a root
 * ConstraintLayout with a video card, a draggable line, a frame, fullscreen controls, exit,
 * gesture guide, refresh and submit icons, and a guide gesture layout. Callers either inflate the
 * layout, optionally adding it to a parent, or pass an already inflated root to bind. bind looks
 * up each child by ID and fails fast when any is absent. Every field is final and set once in the
 * constructor, so a binding never changes which views it points at.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.VideoCardView;
import com.drabevan.module.camera.setting.fence.DraggableLineView;

public final class LmCameraActivityCameraPortFenceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VideoCardView cardView;

  @NonNull
  public final DraggableLineView draggableLine;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout fullscreenControls;

  @NonNull
  public final ImageView exitIcon;

  @NonNull
  public final ImageView gestureGuideIcon;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final ImageView submitIcon;

  @NonNull
  public final ConstraintLayout guideGestureLayout;

  public LmCameraActivityCameraPortFenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoCardView cardView, @NonNull DraggableLineView draggableLine,
      @NonNull FrameLayout framelayout, @NonNull ConstraintLayout fullscreenContentControls,
      @NonNull ImageView ivExit, @NonNull ImageView ivGestureGuideView, @NonNull ImageView ivRefesh,
      @NonNull ImageView ivSubmit, @NonNull ConstraintLayout llGuideGesture) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.draggableLine = draggableLine;
    this.frameLayout = framelayout;
    this.fullscreenControls = fullscreenContentControls;
    this.exitIcon = ivExit;
    this.gestureGuideIcon = ivGestureGuideView;
    this.refreshIcon = ivRefesh;
    this.submitIcon = ivSubmit;
    this.guideGestureLayout = llGuideGesture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraActivityCameraPortFenceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraActivityCameraPortFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for the
    // root from the parent's type. The add below then happens only when the caller asks for it.
    View root = inflater.inflate(R.layout.lm_camera_activity_camera_port_fence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout that lacks any required ID throws here rather
    // than returning a partial binding.
    return bind(root);
  }

  @NonNull
  public static LmCameraActivityCameraPortFenceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first absent view, so only that one is
    // reported. For example, if card_view exists but draggable_line_view does not, id still holds
    // R.id.draggable_line_view when the block exits, and the later IDs are never searched.
    missingId: {
      id = R.id.card_view;
      VideoCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.draggable_line_view;
      DraggableLineView draggableLine = ViewBindings.findChildViewById(rootView, id);
      if (draggableLine == null) {
        break missingId;
      }

      id = R.id.framelayout;
      FrameLayout framelayout = ViewBindings.findChildViewById(rootView, id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.fullscreen_content_controls;
      ConstraintLayout fullscreenContentControls = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContentControls == null) {
        break missingId;
      }

      id = R.id.ivExit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.iv_gesture_guide_view;
      ImageView ivGestureGuideView = ViewBindings.findChildViewById(rootView, id);
      if (ivGestureGuideView == null) {
        break missingId;
      }

      id = R.id.ivRefesh;
      ImageView ivRefesh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefesh == null) {
        break missingId;
      }

      id = R.id.ivSubmit;
      ImageView ivSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmit == null) {
        break missingId;
      }

      id = R.id.ll_guide_gesture;
      ConstraintLayout llGuideGesture = ViewBindings.findChildViewById(rootView, id);
      if (llGuideGesture == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // even when every child is found.
      return new LmCameraActivityCameraPortFenceBinding((ConstraintLayout) rootView, cardView,
          draggableLine, framelayout, fullscreenContentControls, ivExit, ivGestureGuideView,
          ivRefesh, ivSubmit, llGuideGesture);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message ends
    // in a readable name such as id/draggable_line_view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
