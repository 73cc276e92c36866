/*
 * Wraps the lm_camera_activity_cruise_list layout, whose root FrameLayout is exposed both as the
 * root and as fragmentContainer. Because nothing is looked up by ID, bind only has to check that
 * the root is non-null and a FrameLayout.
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

public final class LmCameraActivityCruiseListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  public LmCameraActivityCruiseListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraActivityCruiseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraActivityCruiseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_camera_activity_cruise_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraActivityCruiseListBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts and reach the constructor, so it fails
    // here with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root view itself, so fragmentContainer and rootView are always the same
    // object. A root of another type throws ClassCastException.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new LmCameraActivityCruiseListBinding((FrameLayout) rootView, fragmentContainer);
  }
}
