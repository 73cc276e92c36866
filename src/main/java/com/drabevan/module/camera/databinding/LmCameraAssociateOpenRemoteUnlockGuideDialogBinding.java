/*
 * Binds the lm_camera_associate_open_remote_unlock_guide_dialog layout (two buttons and a title
 * inside a root FrameLayout) to final fields. inflate builds the tree and hands it to bind. bind
 * finds btn_cancel, btn_confirm and tv_title in that order and throws with the name of the first
 * one that is absent.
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

public final class LmCameraAssociateOpenRemoteUnlockGuideDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final TextView tvTitle;

  public LmCameraAssociateOpenRemoteUnlockGuideDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull FrameLayout dialogContainer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.dialogContainer = dialogContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraAssociateOpenRemoteUnlockGuideDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAssociateOpenRemoteUnlockGuideDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the inflater uses the parent only for layout
    // parameters; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_associate_open_remote_unlock_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraAssociateOpenRemoteUnlockGuideDialogBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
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

      // dialogContainer is the root itself, so it is never absent and is the same object as
      // rootView.
      FrameLayout dialogContainer = (FrameLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching here means all three lookups succeeded; a root that is not a FrameLayout throws
      // ClassCastException at either cast.
      return new LmCameraAssociateOpenRemoteUnlockGuideDialogBinding((FrameLayout) rootView,
          btnCancel, btnConfirm, dialogContainer, tvTitle);
    }
    // Example: if only btn_confirm is absent, btn_cancel passes, id is set to btn_confirm, the
    // break skips tv_title, and the message names btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
