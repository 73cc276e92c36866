/*
 * Binds a row layout whose LinearLayout root holds two date TextViews, one named for landscape and
 * one for portrait. bind requires both to be present, whatever the current orientation, and looks
 * them up in that order. It throws for the first one missing. Choosing which view to show or fill
 * is left to the caller.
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

public final class LmCameraItemRecordDateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Required like its portrait counterpart; the layout must contain both ids even if only one is
   * shown.
   */
  @NonNull
  public final TextView tvLandscapeDateName;

  @NonNull
  public final TextView tvPortraitDateName;

  public LmCameraItemRecordDateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLandscapeDateName, @NonNull TextView tvPortraitDateName) {
    this.rootView = rootView;
    this.tvLandscapeDateName = tvLandscapeDateName;
    this.tvPortraitDateName = tvPortraitDateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraItemRecordDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraItemRecordDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it separately when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lm_camera_item_record_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraItemRecordDateBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error after a break reports that exact view.
    int id;
    missingId: {
      // Checked first, so a layout missing both ids reports tv_landscape_date_name.
      id = R.id.tv_landscape_date_name;
      TextView tvLandscapeDateName = ViewBindings.findChildViewById(rootView, id);
      if (tvLandscapeDateName == null) {
        break missingId;
      }

      id = R.id.tv_portrait_date_name;
      TextView tvPortraitDateName = ViewBindings.findChildViewById(rootView, id);
      if (tvPortraitDateName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LmCameraItemRecordDateBinding((LinearLayout) rootView, tvLandscapeDateName,
          tvPortraitDateName);
    }
    // The resource name of the missing id goes into the message of the NullPointerException thrown
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
