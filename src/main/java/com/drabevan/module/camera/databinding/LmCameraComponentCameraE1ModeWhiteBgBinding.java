/*
 * Binds the lm_camera_component_camera_e1_mode_white_bg layout: a ConstraintLayout root with a
 * title bar, a dialog title, a close icon and two buttons. bind looks up five children by ID,
 * stopping at the first absent one. It exposes the root under two fields, rootView and rootMode,
 * which refer to one object when built through bind.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraComponentCameraE1ModeWhiteBgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnMore;

  @NonNull
  public final Button btnPeopleTracking;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout rootMode;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * The parameter named rootView feeds the rootMode field, while rootView_ feeds the rootView
   * field; the parameter names invert the mapping, so check argument positions before editing a
   * call.
   */
  public LmCameraComponentCameraE1ModeWhiteBgBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Button btnMore, @NonNull Button btnPeopleTracking, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout titleBar,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView_;
    this.btnMore = btnMore;
    this.btnPeopleTracking = btnPeopleTracking;
    this.ivClose = ivClose;
    this.rootMode = rootView;
    this.titleBar = titleBar;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraComponentCameraE1ModeWhiteBgBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraComponentCameraE1ModeWhiteBgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it supplies layout params for the root; addView then attaches the root
    // only if attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.lm_camera_component_camera_e1_mode_white_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraComponentCameraE1ModeWhiteBgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_more;
      Button btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_people_tracking;
      Button btnPeopleTracking = ViewBindings.findChildViewById(rootView, id);
      if (btnPeopleTracking == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // rootMode is the root itself, so it is cast instead of looked up; a non-ConstraintLayout
      // root throws ClassCastException here, after the three earlier lookups succeeded.
      ConstraintLayout rootMode = (ConstraintLayout) rootView;

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root is passed first, as rootView_, and fifth, as the rootView parameter that becomes
      // rootMode.
      return new LmCameraComponentCameraE1ModeWhiteBgBinding((ConstraintLayout) rootView, btnMore,
          btnPeopleTracking, ivClose, rootMode, titleBar, tvDialogTitle);
    }
    // Example: if title_bar is absent, id still equals R.id.title_bar at the break, and its
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
