/*
 * Wraps the lm_camera_activity_my_u_plus_box layout, whose root is itself the FrameLayout exposed
 * as container, in a binding object. No child lookup is done. Binding therefore cannot fail for a
 * missing id, only for a null root or a root of another type.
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

public final class LmCameraActivityMyUPlusBoxBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  public LmCameraActivityMyUPlusBoxBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraActivityMyUPlusBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraActivityMyUPlusBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_camera_activity_my_u_plus_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraActivityMyUPlusBoxBinding bind(@NonNull View rootView) {
    // There is no labelled block here because no id is searched. A null root is the only
    // missing-view case, and it is reported by parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and rootView refer to the same object, so changes made through either field affect
    // one view. The cast throws ClassCastException if the root is not a FrameLayout.
    FrameLayout container = (FrameLayout) rootView;
    return new LmCameraActivityMyUPlusBoxBinding((FrameLayout) rootView, container);
  }
}
