/*
 * Binds the camera guide dialog layout. The two inflate methods build the view tree and pass its
 * root to bind, which looks up each required child by ID and hands them all to the constructor.
 * The result holds final references, so callers read the button, image, animation and text views
 * directly without searching again. A missing child stops binding with an exception naming that
 * ID, and a root that is not a FrameLayout fails the cast.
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

public final class LmCameraGuideDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnBottom;

  /**
   * This is the same object as rootView, because bind takes it from the cast root rather than from
   * a child lookup.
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

  /**
   * Only stores the references, with no checks; bind supplies them after confirming that each one
   * is present.
   */
  public LmCameraGuideDialogBinding(@NonNull FrameLayout rootView, @NonNull Button btnBottom,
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
  public static LmCameraGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent, so the caller must add it to a window or view
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning this layout's own root, which bind needs, while a
    // non-null parent still supplies layout params. Attaching happens next and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lm_camera_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraGuideDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_bottom;
      Button btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      // There is no lookup here: the root itself serves as the container, so it can never be
      // reported missing.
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
      LottieAnimationView lottieGuide = ViewBindings.findChildViewById(rootView, id);
      if (lottieGuide == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      return new LmCameraGuideDialogBinding((FrameLayout) rootView, btnBottom, dialogContainer,
          flGuide, ivGuide, lottieGuide, tvGuide);
    }
    // This point is reached only through a break, so id holds the ID whose lookup just returned
    // null, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
