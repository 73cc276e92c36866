/*
 * Gives typed access to a toggle-option row: a divider, a Switch and a title under a
 * ConstraintLayout root. Both inflate overloads end in bind. bind looks up the three children in
 * order and either returns them together or throws at the first missing id. All fields are final
 * and refer to a single inflated tree.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraItemDetectingOptionToggleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Switch switchToggle;

  @NonNull
  public final TextView tvTitle;

  public LmCameraItemDetectingOptionToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull Switch switchToggle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.switchToggle = switchToggle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraItemDetectingOptionToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience overload that inflates without a parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraItemDetectingOptionToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape the root's layout params. Attaching happens afterwards, and
    // only when requested; a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.lm_camera_item_detecting_option_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraItemDetectingOptionToggleBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.switchToggle;
      // Assigning the generic lookup result to Switch casts it, so a view with this id of another
      // type throws ClassCastException here.
      Switch switchToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchToggle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when divider, switchToggle and tvTitle were all found.
      return new LmCameraItemDetectingOptionToggleBinding((ConstraintLayout) rootView, divider,
          switchToggle, tvTitle);
    }
    // If both switchToggle and tvTitle are missing, only switchToggle is reported, because the
    // lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
