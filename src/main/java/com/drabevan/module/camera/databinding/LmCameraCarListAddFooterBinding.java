/*
 * Binds the car list add-footer layout, exposing only its ConstraintLayout root and no child
 * views. inflate creates the tree, and bind wraps it without any ID lookups.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drabevan.module.camera.R;

public final class LmCameraCarListAddFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LmCameraCarListAddFooterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraCarListAddFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraCarListAddFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.lm_camera_car_list_add_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraCarListAddFooterBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only null guard. A
    // non-null root of another type fails the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LmCameraCarListAddFooterBinding((ConstraintLayout) rootView);
  }
}
