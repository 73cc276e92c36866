/*
 * Gives typed access to a layout that holds a divider and two text views under a ConstraintLayout
 * root. inflate builds the tree and hands it to bind. bind looks up divider, tvForced and tvTitle
 * in that order, stops at the first one that is absent and throws with its resource name. When
 * every lookup succeeds, all fields point into the same inflated tree.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraItemDetectingOptionForcedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvForced;

  @NonNull
  public final TextView tvTitle;

  public LmCameraItemDetectingOptionForcedBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView tvForced, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvForced = tvForced;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraItemDetectingOptionForcedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraItemDetectingOptionForcedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, because addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.lm_camera_item_detecting_option_forced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraItemDetectingOptionForcedBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.divider;
      // divider is typed as a plain View, so a view of any class with this id passes.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvForced;
      TextView tvForced = ViewBindings.findChildViewById(rootView, id);
      if (tvForced == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Even after every child is found, this cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new LmCameraItemDetectingOptionForcedBinding((ConstraintLayout) rootView, divider,
          tvForced, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
