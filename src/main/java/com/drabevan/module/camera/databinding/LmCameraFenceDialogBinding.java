/*
 * Wraps the views of the fence dialog layout in one object, so callers reach the root, two
 * buttons, an image and two text views through typed fields. Callers get an instance from inflate,
 * which inflates the layout and passes its root to bind, or they call bind directly on a view they
 * already hold. bind looks up each required child by id and throws if any is absent. The root also
 * serves as dialogContainer, so both fields refer to the same FrameLayout.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraFenceDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvAreaNotice;

  @NonNull
  public final TextView tvTitle;

  public LmCameraFenceDialogBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull FrameLayout dialogContainer,
      @NonNull ImageView imageView, @NonNull TextView tvAreaNotice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.dialogContainer = dialogContainer;
    this.imageView = imageView;
    this.tvAreaNotice = tvAreaNotice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFenceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so bind receives the
    // layout root rather than the parent; passing attachToParent as true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_fence_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFenceDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Each step writes its id before searching, so whichever check breaks out leaves that id for
      // the error message; checks run in field order, e.g. a layout missing both btn_confirm and
      // tvTitle reports btn_confirm.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // No lookup here, because the container is the root itself cast to FrameLayout; a root of
      // another type fails with ClassCastException instead of the missing-view error.
      FrameLayout dialogContainer = (FrameLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvAreaNotice;
      TextView tvAreaNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaNotice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LmCameraFenceDialogBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          dialogContainer, imageView, tvAreaNotice, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
