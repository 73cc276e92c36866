/*
 * Wraps the event pop layout, a FrameLayout root holding a ConstraintLayout container, a
 * RoundImageView, an ImageView and three TextViews, in an object with final typed fields. The
 * inflate methods inflate the layout detached, optionally add it to a parent, and hand the root to
 * bind. bind finds the six children by id in a fixed order and builds the binding only when all
 * are present. Otherwise it throws a NullPointerException whose message carries the resource name
 * of the first absent id.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.RoundImageView;

public final class LmCameraLayoutEventPopBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A child found by id, distinct from rootView, which is the outer FrameLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Uses the module's RoundImageView type, so iv_color must be declared with that class or a
   * subclass; any other view under that id fails with ClassCastException at the lookup in bind.
   */
  @NonNull
  public final RoundImageView ivColor;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final TextView tvTime;

  public LmCameraLayoutEventPopBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RoundImageView ivColor,
      @NonNull ImageView ivMore, @NonNull TextView tvDevice, @NonNull TextView tvEvent,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.container = container;
    this.ivColor = ivColor;
    this.ivMore = ivMore;
    this.tvDevice = tvDevice;
    this.tvEvent = tvEvent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraLayoutEventPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraLayoutEventPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the root's layout parameters; the root is added by hand
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_layout_event_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraLayoutEventPopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id tracks the lookup in progress. Example: with container, iv_color and iv_more found but
    // tv_device absent, the break leaves id as R.id.tv_device, and tv_event and tv_time are never
    // searched.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_color;
      RoundImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_event;
      TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new LmCameraLayoutEventPopBinding((FrameLayout) rootView, container, ivColor, ivMore,
          tvDevice, tvEvent, tvTime);
    }
    // getResourceName gives the full package, type and entry name of the id, so the message
    // identifies the view exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
