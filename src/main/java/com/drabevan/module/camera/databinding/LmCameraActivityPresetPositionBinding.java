/*
 * Wraps the lm_camera_activity_preset_position layout, whose root is itself the FrameLayout
 * exposed as flContainer, in a binding object. Bind does no id lookups. It only checks for null
 * and casts, so both fields end up pointing at the same view.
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

public final class LmCameraActivityPresetPositionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  public LmCameraActivityPresetPositionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraActivityPresetPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraActivityPresetPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to create matching layout params. attachToParent
    // decides whether addView below also inserts the root into it.
    View root = inflater.inflate(R.layout.lm_camera_activity_preset_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraActivityPresetPositionBinding bind(@NonNull View rootView) {
    // The explicit null check makes a null root fail with a NullPointerException naming rootView,
    // rather than failing later during the cast or constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flContainer is simply the root cast again. Code holding the binding sees one view through
    // two fields.
    FrameLayout flContainer = (FrameLayout) rootView;
    return new LmCameraActivityPresetPositionBinding((FrameLayout) rootView, flContainer);
  }
}
