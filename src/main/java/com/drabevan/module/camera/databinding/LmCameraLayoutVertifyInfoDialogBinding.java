/*
 * Holds the views of lm_camera_layout_vertify_info_dialog under a LinearLayout root: two EditText
 * fields, four TextViews and a LinearLayout of dialog buttons. Callers get an instance from
 * inflate or bind. bind resolves all seven children before it constructs anything, so an instance
 * it returns has a real view in every field. The order of the lookups decides which id the error
 * reports when several are missing.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraLayoutVertifyInfoDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final LinearLayout layoutDialogBtn;

  @NonNull
  public final TextView tvDialogDescription;

  @NonNull
  public final TextView tvDialogLeft;

  @NonNull
  public final TextView tvDialogRight;

  @NonNull
  public final TextView tvDialogTitle;

  public LmCameraLayoutVertifyInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPwd, @NonNull EditText etUsername, @NonNull LinearLayout layoutDialogBtn,
      @NonNull TextView tvDialogDescription, @NonNull TextView tvDialogLeft,
      @NonNull TextView tvDialogRight, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.etUsername = etUsername;
    this.layoutDialogBtn = layoutDialogBtn;
    this.tvDialogDescription = tvDialogDescription;
    this.tvDialogLeft = tvDialogLeft;
    this.tvDialogRight = tvDialogRight;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraLayoutVertifyInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraLayoutVertifyInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent to inflate but false for attachToRoot lets the root take layout parameters
    // from parent without being added to it; when attachToParent is true, parent must be non-null
    // or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.lm_camera_layout_vertify_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraLayoutVertifyInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_pwd;
      // findChildViewById searches only the children of the root, never the root itself, and
      // returns null when the root is not a ViewGroup; in that case this first lookup, et_pwd, is
      // the one reported.
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.layout_dialog_btn;
      LinearLayout layoutDialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogBtn == null) {
        break missingId;
      }

      id = R.id.tv_dialog_description;
      TextView tvDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDescription == null) {
        break missingId;
      }

      id = R.id.tv_dialog_left;
      TextView tvDialogLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLeft == null) {
        break missingId;
      }

      id = R.id.tv_dialog_right;
      TextView tvDialogRight = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogRight == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout, even when
      // all seven children were found.
      return new LmCameraLayoutVertifyInfoDialogBinding((LinearLayout) rootView, etPwd, etUsername,
          layoutDialogBtn, tvDialogDescription, tvDialogLeft, tvDialogRight, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
