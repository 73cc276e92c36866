/*
 * Binds the alert dialog layout: a ConstraintLayout root with two required TextViews. Both inflate
 * overloads end in bind, which looks up the content view and then the OK view, and either
 * constructs the binding or throws for the first one that is absent.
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

public final class LmCameraCardAlertDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView dialogOk;

  public LmCameraCardAlertDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull TextView dialogOk) {
    this.rootView = rootView;
    this.content = content;
    this.dialogOk = dialogOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraCardAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraCardAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself; the root is then added to parent by hand when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_card_alert_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraCardAlertDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break leaves the id of the missing view for the
    // message.
    missingId: {
      id = R.id.tv_content;
      // Searches below the root only and returns null when nothing matches, or when the root is
      // not a ViewGroup.
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_dialog_ok;
      TextView dialogOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogOk == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a ConstraintLayout fails this
      // cast.
      return new LmCameraCardAlertDialogLayoutBinding((ConstraintLayout) rootView, content,
          dialogOk);
    }
    // With tv_content absent, tv_dialog_ok is never looked up and the message names tv_content,
    // since lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
