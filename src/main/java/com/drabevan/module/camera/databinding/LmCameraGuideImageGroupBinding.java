/*
 * Binds a guide image group layout: a LinearLayout root holding a title text view and an inner
 * LinearLayout. bind looks up both children by ID, the container first and then the title, and the
 * constructor stores them. inflate feeds freshly inflated views into the same bind path.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraGuideImageGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by ID as a child, so it is a different view from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout imagesInGroupContainer;

  @NonNull
  public final TextView tvGroupTitle;

  public LmCameraGuideImageGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout imagesInGroupContainer, @NonNull TextView tvGroupTitle) {
    this.rootView = rootView;
    this.imagesInGroupContainer = imagesInGroupContainer;
    this.tvGroupTitle = tvGroupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraGuideImageGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned binding's root starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraGuideImageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached here so that bind receives the layout root. If attachToParent is true, the
    // root is then added, which requires a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_guide_image_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraGuideImageGroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // This is checked first, so if both children were absent, the message names this ID.
      id = R.id.imagesInGroupContainer;
      LinearLayout imagesInGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagesInGroupContainer == null) {
        break missingId;
      }

      id = R.id.tvGroupTitle;
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws before any binding is returned.
      return new LmCameraGuideImageGroupBinding((LinearLayout) rootView, imagesInGroupContainer,
          tvGroupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
