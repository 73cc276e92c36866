/*
 * Binds one filter list row, a LinearLayout holding a title and a LabelsView, with the same fields
 * and checks as the AI group row but built from its own layout. Both children are required, and
 * bind throws NullPointerException naming the first absent id.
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
import com.donkingliang.labels.LabelsView;

public final class LmCameraFilterItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LabelsView labelsView;

  @NonNull
  public final TextView title;

  public LmCameraFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull LabelsView labelsView, @NonNull TextView title) {
    this.rootView = rootView;
    this.labelsView = labelsView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the view returned is the row root; attaching happens
    // only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFilterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // labels_view is checked first, so it is the id reported when both children are absent.
      id = R.id.labels_view;
      LabelsView labelsView = ViewBindings.findChildViewById(rootView, id);
      if (labelsView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The row root must be a LinearLayout; the unchecked cast throws ClassCastException
      // otherwise.
      return new LmCameraFilterItemBinding((LinearLayout) rootView, labelsView, title);
    }
    // Reached only through a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
