/*
 * Gives typed access to a color-choice item with three image views (background, dot and icon)
 * under a ConstraintLayout root. inflate creates the tree and defers to bind. bind resolves
 * iv_background, iv_dot and iv_icon in sequence and returns a binding that holds all three. If any
 * of them is absent, it throws with the name of the first one missing.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraItemDialogSelectColorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivIcon;

  public LmCameraItemDialogSelectColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivDot, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivDot = ivDot;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraItemDialogSelectColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraItemDialogSelectColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; the inflater itself is never asked to attach.
    View root = inflater.inflate(R.layout.lm_camera_item_dialog_select_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraItemDialogSelectColorBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      // Each lookup searches the whole subtree under rootView, not only its direct children.
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top view is not a
      // ConstraintLayout.
      return new LmCameraItemDialogSelectColorBinding((ConstraintLayout) rootView, ivBackground,
          ivDot, ivIcon);
    }
    // The resource name replaces the raw integer id so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
