/*
 * Wraps the root ScrollView of lm_camera_associate_event_guide_page_2 and exposes no child views;
 * inflate creates the view, and bind null-checks it and casts it.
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

public final class LmCameraAssociateEventGuidePage2Binding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  public LmCameraAssociateEventGuidePage2Binding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraAssociateEventGuidePage2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAssociateEventGuidePage2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView does so when asked, and it then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_associate_event_guide_page_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraAssociateEventGuidePage2Binding bind(@NonNull View rootView) {
    // The annotation gives no runtime guarantee, so a null root is refused here with the message
    // rootView; a root of any other class fails at the ScrollView cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LmCameraAssociateEventGuidePage2Binding((ScrollView) rootView);
  }
}
