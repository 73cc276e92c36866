/*
 * Wraps the lm_camera_activity_setting_page_local layout: a ConstraintLayout root holding one
 * FrameLayout container. inflate builds the tree and bind checks that the container exists before
 * building the object, so a layout without fl_container fails with a NullPointerException that
 * names that id.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraActivitySettingPageLocalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * This field is the same object as rootView, because bind passes the root view for both.
   */
  @NonNull
  public final ConstraintLayout main;

  public LmCameraActivitySettingPageLocalBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.main = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraActivitySettingPageLocalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // main is not looked up as a child; the root itself is reused, so a root that is not a
      // ConstraintLayout fails on this cast.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;
      return new LmCameraActivitySettingPageLocalBinding((ConstraintLayout) rootView, flContainer,
          mainLayout);
    }
    // Only fl_container can reach this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LmCameraActivitySettingPageLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraActivitySettingPageLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind runs on a known tree; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_activity_setting_page_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
