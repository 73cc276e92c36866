/*
 * Wraps the lm_camera_float_view layout, whose root is a FrameLayout with no child views bound, so
 * the binding exposes only that root.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabevan.module.camera.R;

public final class LmCameraFloatViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LmCameraFloatViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params that fit parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.lm_camera_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFloatViewBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check bind makes is that rootView itself is non-null.
    // The cast then throws ClassCastException if the root is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LmCameraFloatViewBinding((FrameLayout) rootView);
  }
}
