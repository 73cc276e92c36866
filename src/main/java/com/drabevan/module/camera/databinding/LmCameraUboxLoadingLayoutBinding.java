/*
 * Binds the lm_camera_ubox_loading_layout layout, which exposes only its LinearLayout root.
 * inflate builds the tree and passes it to bind, which needs no child lookups and so has no
 * missing-id path.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabevan.module.camera.R;

public final class LmCameraUboxLoadingLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LmCameraUboxLoadingLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraUboxLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraUboxLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_camera_ubox_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraUboxLoadingLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, and casting null succeeds in Java. Without this check a
    // null argument would yield a binding whose getRoot returns null; here it fails at once
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LmCameraUboxLoadingLayoutBinding((LinearLayout) rootView);
  }
}
