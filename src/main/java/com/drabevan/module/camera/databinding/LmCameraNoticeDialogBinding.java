/*
 * Turns the notice dialog layout into an object holding typed references to its FrameLayout root
 * and its views: a button, a guide container, an image, a Lottie animation view and a text. Either
 * inflate overload builds the tree and hands its root to bind, which looks up each child by id and
 * fails naming the first absent one.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.drabevan.module.camera.R;

public final class LmCameraNoticeDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnBottom;

  /**
   * The same FrameLayout object as rootView; bind passes the root for both, so the two fields
   * always refer to one view.
   */
  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final FrameLayout flGuide;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final LottieAnimationView lottieGuide;

  @NonNull
  public final TextView tvGuide;

  public LmCameraNoticeDialogBinding(@NonNull FrameLayout rootView, @NonNull Button btnBottom,
      @NonNull FrameLayout dialogContainer, @NonNull FrameLayout flGuide,
      @NonNull ImageView ivGuide, @NonNull LottieAnimationView lottieGuide,
      @NonNull TextView tvGuide) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.dialogContainer = dialogContainer;
    this.flGuide = flGuide;
    this.ivGuide = ivGuide;
    this.lottieGuide = lottieGuide;
    this.tvGuide = tvGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the dialog's own root, which bind needs; a
    // given parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.lm_camera_notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraNoticeDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_bottom;
      Button btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, because findChildViewById searches only
      // below the root; this step never breaks out, though it throws ClassCastException if the
      // root is not a FrameLayout.
      FrameLayout dialogContainer = (FrameLayout) rootView;

      id = R.id.fl_guide;
      FrameLayout flGuide = ViewBindings.findChildViewById(rootView, id);
      if (flGuide == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.lottie_guide;
      // LottieAnimationView comes from the Lottie library; the layout must declare that class, or
      // a subclass, under this id, or the cast throws.
      LottieAnimationView lottieGuide = ViewBindings.findChildViewById(rootView, id);
      if (lottieGuide == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      return new LmCameraNoticeDialogBinding((FrameLayout) rootView, btnBottom, dialogContainer,
          flGuide, ivGuide, lottieGuide, tvGuide);
    }
    // Reached only through a break, with id still naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
