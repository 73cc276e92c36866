/*
 * Binds the nine required views of the lm_camera_activity_camera_fence layout to typed final
 * fields on a ConstraintLayout root. Among them are a VideoCardView, a DraggableLineView and four
 * ImageViews. Both inflate methods inflate without attaching, optionally add the root to a parent,
 * and then call bind, which is also the entry point for a root that is already inflated. bind
 * returns an instance only if every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first missing id.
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

public final class LmCameraActivityCameraFenceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VideoCardView cardView;

  @NonNull
  public final DraggableLineView draggableLineView;

  @NonNull
  public final FrameLayout framelayout;

  /**
   * fullscreenContentControls and llGuideGesture are both ConstraintLayouts found inside the root.
   * Each is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout fullscreenContentControls;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivGestureGuideView;

  @NonNull
  public final ImageView ivRefesh;

  @NonNull
  public final ImageView ivSubmit;

  @NonNull
  public final ConstraintLayout llGuideGesture;

  /**
   * Assigns each reference once. Because every field is final, a binding refers to the same views
   * for its whole life.
   */
  public LmCameraActivityCameraFenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoCardView cardView, @NonNull DraggableLineView draggableLineView,
      @NonNull FrameLayout framelayout, @NonNull ConstraintLayout fullscreenContentControls,
      @NonNull ImageView ivExit, @NonNull ImageView ivGestureGuideView, @NonNull ImageView ivRefesh,
      @NonNull ImageView ivSubmit, @NonNull ConstraintLayout llGuideGesture) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.draggableLineView = draggableLineView;
    this.framelayout = framelayout;
    this.fullscreenContentControls = fullscreenContentControls;
    this.ivExit = ivExit;
    this.ivGestureGuideView = ivGestureGuideView;
    this.ivRefesh = ivRefesh;
    this.ivSubmit = ivSubmit;
    this.llGuideGesture = llGuideGesture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraActivityCameraFenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraActivityCameraFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout's root itself. The parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.lm_camera_activity_camera_fence, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraActivityCameraFenceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and stop at the first null, leaving id set to that view's id.
    // Some ids are written as ivExit, ivRefesh and ivSubmit while others use underscores, and the
    // error message reports each name exactly as it is in the layout. For example, a missing
    // ivRefesh is reported under the entry name ivRefesh.
    missingId: {
      id = R.id.card_view;
      VideoCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.draggable_line_view;
      DraggableLineView draggableLineView = ViewBindings.findChildViewById(rootView, id);
      if (draggableLineView == null) {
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

      // Reached only after all nine views are found. The root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new LmCameraActivityCameraFenceBinding((ConstraintLayout) rootView, cardView,
          draggableLineView, framelayout, fullscreenContentControls, ivExit, ivGestureGuideView,
          ivRefesh, ivSubmit, llGuideGesture);
    }
    // The resource name is looked up from the view's own resources, so the message shows the id's
    // name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
