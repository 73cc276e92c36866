/*
 * Binds the operation dialog layout: a FrameLayout root holding four TextViews found by id.
 * inflate creates the view tree and passes it to bind, which looks up each required child in a
 * fixed order and either builds the binding or throws an exception naming the first id it could
 * not find. The binding keeps the found views in final fields, so they stay as bound.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraCarOperationDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView look;

  @NonNull
  public final TextView remove;

  @NonNull
  public final TextView removeFromGroup;

  public LmCameraCarOperationDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancel, @NonNull TextView look, @NonNull TextView remove,
      @NonNull TextView removeFromGroup) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.look = look;
    this.remove = remove;
    this.removeFromGroup = removeFromGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraCarOperationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraCarOperationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the dialog root rather than the parent; attaching is
    // then done by hand when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_car_operation_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraCarOperationDialogLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Any null lookup breaks to the error path below; reaching the return means all four views
    // were found.
    missingId: {
      id = R.id.tv_cancel;
      // findChildViewById searches the views below the root, not the root itself, and returns null
      // when the root is not a ViewGroup.
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView look = ViewBindings.findChildViewById(rootView, id);
      if (look == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.tv_remove_from_group;
      TextView removeFromGroup = ViewBindings.findChildViewById(rootView, id);
      if (removeFromGroup == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new LmCameraCarOperationDialogLayoutBinding((FrameLayout) rootView, cancel, look,
          remove, removeFromGroup);
    }
    // getResourceName turns the numeric id into its package:type/entry form; for example, a
    // missing tv_look gives a message ending in id/tv_look.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
