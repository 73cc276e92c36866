/*
 * Wraps the layout lm_camera_package_guide_page_4, whose root is a ScrollView, in a ViewBinding so
 * callers reach that root through a typed field. Both inflate overloads end in bind, which only
 * checks for null and casts the root; no child views are looked up.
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

public final class LmCameraPackageGuidePage4Binding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  public LmCameraPackageGuidePage4Binding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraPackageGuidePage4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraPackageGuidePage4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without attaching
    // the view; attachment, when asked for, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_package_guide_page_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraPackageGuidePage4Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a ScrollView.
    return new LmCameraPackageGuidePage4Binding((ScrollView) rootView);
  }
}
