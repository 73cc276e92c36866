/*
 * Holds typed references to the receiver binding dialog: a FrameLayout root, a Button, an
 * ImageView and two TextViews. bind looks up four children by their camel-case ids and throws a
 * NullPointerException naming the first absent one. dialogContainer is not looked up but is the
 * root itself, so it and rootView are the same FrameLayout.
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

public final class LmCameraReceiverBindingDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final ImageView ivDoorbell;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views as given; bind passes the root for both rootView and dialogContainer.
   */
  public LmCameraReceiverBindingDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnConfirm, @NonNull FrameLayout dialogContainer, @NonNull ImageView ivDoorbell,
      @NonNull TextView tvInstructions, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.dialogContainer = dialogContainer;
    this.ivDoorbell = ivDoorbell;
    this.tvInstructions = tvInstructions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraReceiverBindingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot() to its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraReceiverBindingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, not by the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_receiver_binding_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraReceiverBindingDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the container is taken from the root by
      // a cast, which throws ClassCastException if the root is not a FrameLayout.
      FrameLayout dialogContainer = (FrameLayout) rootView;

      id = R.id.ivDoorbell;
      ImageView ivDoorbell = ViewBindings.findChildViewById(rootView, id);
      if (ivDoorbell == null) {
        break missingId;
      }

      id = R.id.tvInstructions;
      TextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LmCameraReceiverBindingDialogBinding((FrameLayout) rootView, btnConfirm,
          dialogContainer, ivDoorbell, tvInstructions, tvTitle);
    }
    // id holds whichever lookup broke out; for example, with btnConfirm present and ivDoorbell
    // absent, the message names ivDoorbell.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
