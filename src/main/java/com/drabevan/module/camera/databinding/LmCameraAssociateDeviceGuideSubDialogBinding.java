/*
 * Binds the lm_camera_associate_device_guide_sub_dialog layout, a cancel button and a guide text
 * inside a root FrameLayout, to final fields. inflate creates the tree and passes it to bind. bind
 * checks btn_cancel and then tv_guide, and throws with the name of the first id that is absent.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraAssociateDeviceGuideSubDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final TextView tvGuide;

  public LmCameraAssociateDeviceGuideSubDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCancel, @NonNull FrameLayout dialogContainer, @NonNull TextView tvGuide) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.dialogContainer = dialogContainer;
    this.tvGuide = tvGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraAssociateDeviceGuideSubDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAssociateDeviceGuideSubDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so with attachToParent true the
    // parent must not be null.
    View root = inflater.inflate(R.layout.lm_camera_associate_device_guide_sub_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraAssociateDeviceGuideSubDialogBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The container is the root cast to FrameLayout, not a looked-up child, so the same object
      // fills both rootView and dialogContainer.
      FrameLayout dialogContainer = (FrameLayout) rootView;

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      return new LmCameraAssociateDeviceGuideSubDialogBinding((FrameLayout) rootView, btnCancel,
          dialogContainer, tvGuide);
    }
    // Reached only on a break: a layout lacking tv_guide throws NullPointerException whose message
    // ends with the resource name of tv_guide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
