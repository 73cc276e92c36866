/*
 * Binds the second guide page layout, exposing only its ScrollView root; inflate produces the view
 * tree and bind turns it into the binding after a null check and a cast.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabevan.module.camera.R;

public final class LmCameraCarManagerGuidePage2Binding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  public LmCameraCarManagerGuidePage2Binding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraCarManagerGuidePage2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root keeps no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraCarManagerGuidePage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the page root itself instead of the parent; the
    // manual addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_car_manager_guide_page_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraCarManagerGuidePage2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails the cast with ClassCastException.
    return new LmCameraCarManagerGuidePage2Binding((ScrollView) rootView);
  }
}
