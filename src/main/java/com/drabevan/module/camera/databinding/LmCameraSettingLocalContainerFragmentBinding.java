/*
 * Wraps a layout whose root is itself the container, so bind needs no child lookups: it casts the
 * given view to FrameLayout and stores it as both rootView and container.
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

public final class LmCameraSettingLocalContainerFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The same object as rootView, not a child view.
   */
  @NonNull
  public final FrameLayout container;

  public LmCameraSettingLocalContainerFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.container = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraSettingLocalContainerFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraSettingLocalContainerFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the new FrameLayout for bind; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.lm_camera_setting_local_container_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraSettingLocalContainerFragmentBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView, since this bind has no
    // lookups that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;

    return new LmCameraSettingLocalContainerFragmentBinding((FrameLayout) rootView, container);
  }
}
