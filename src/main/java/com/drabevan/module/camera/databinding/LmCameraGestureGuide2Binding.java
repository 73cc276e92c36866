/*
 * Binds the lm_camera_gesture_guide_2 layout, a ConstraintLayout root with two required children,
 * iv_guide and tv_guide. inflate creates the views and hands the root to bind. bind looks up both
 * ids and throws a NullPointerException naming the first one missing.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraGestureGuide2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Resolved only under this binding's own root, so reusing the iv_guide id from the first guide
   * layout causes no conflict.
   */
  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final TextView tvGuide;

  public LmCameraGestureGuide2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuide, @NonNull TextView tvGuide) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.tvGuide = tvGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraGestureGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraGestureGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; adding it to parent is
    // a separate step below.
    View root = inflater.inflate(R.layout.lm_camera_gesture_guide_2, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so callers asking to attach must pass
      // a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraGestureGuide2Binding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      // Runs only after both checks pass; a root of another class than ConstraintLayout throws
      // ClassCastException.
      return new LmCameraGestureGuide2Binding((ConstraintLayout) rootView, ivGuide, tvGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
