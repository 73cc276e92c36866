/*
 * Wraps the third guide page layout, whose root is a ScrollView, in a binding that exposes only
 * that root; no child views are looked up. inflate calls LayoutInflater with attachToParent false,
 * adds the result to parent itself when asked, which needs a non-null parent, and then passes it
 * to bind.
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

public final class LmCameraPackageGuidePage3Binding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  public LmCameraPackageGuidePage3Binding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraPackageGuidePage3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraPackageGuidePage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_camera_package_guide_page_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraPackageGuidePage3Binding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, and casting null to ScrollView succeeds, so without
    // this check a null would be stored in the root field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ScrollView throws ClassCastException here.
    return new LmCameraPackageGuidePage3Binding((ScrollView) rootView);
  }
}
