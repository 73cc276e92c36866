/*
 * Holds typed references to the dialog checkbox layout: the root, a checkbox and a content text.
 * bind checks the two children by id and throws a NullPointerException naming the first missing
 * one; llCheckbox is the root itself, so rootView and llCheckbox refer to one LinearLayout.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraPublicLayoutDialogCheckboxBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbDialog;

  @NonNull
  public final LinearLayout llCheckbox;

  @NonNull
  public final TextView tvCbContent;

  public LmCameraPublicLayoutDialogCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbDialog, @NonNull LinearLayout llCheckbox,
      @NonNull TextView tvCbContent) {
    this.rootView = rootView;
    this.cbDialog = cbDialog;
    this.llCheckbox = llCheckbox;
    this.tvCbContent = tvCbContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraPublicLayoutDialogCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller attaches getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraPublicLayoutDialogCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater; attachToParent true with
    // a null parent fails there.
    View root = inflater.inflate(R.layout.lm_camera_public_layout_dialog_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraPublicLayoutDialogCheckboxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cb_dialog;
      AppCompatCheckBox cbDialog = ViewBindings.findChildViewById(rootView, id);
      if (cbDialog == null) {
        break missingId;
      }

      // Set from the root rather than by a lookup, because findChildViewById only searches below
      // the root; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llCheckbox = (LinearLayout) rootView;

      id = R.id.tv_cb_content;
      TextView tvCbContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCbContent == null) {
        break missingId;
      }

      return new LmCameraPublicLayoutDialogCheckboxBinding((LinearLayout) rootView, cbDialog,
          llCheckbox, tvCbContent);
    }
    // Reached only by a break; for example, if cb_dialog is found but tv_cb_content is not, id
    // still holds R.id.tv_cb_content and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
