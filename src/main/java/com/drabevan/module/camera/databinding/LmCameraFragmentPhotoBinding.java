/*
 * Wraps the lm_camera_fragment_photo layout, whose only bound view is its FrameLayout root, and
 * gives callers a typed handle to it through inflate or bind.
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

public final class LmCameraFragmentPhotoBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  public LmCameraFragmentPhotoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that bind gets the layout root; it is attached to parent by
    // hand only when the flag is set.
    View root = inflater.inflate(R.layout.lm_camera_fragment_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFragmentPhotoBinding bind(@NonNull View rootView) {
    // There are no child lookups here to touch rootView first, and casting null does not throw.
    // Without this check, a null root would yield a binding whose rootView is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LmCameraFragmentPhotoBinding((FrameLayout) rootView);
  }
}
