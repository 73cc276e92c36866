/*
 * Binds the lm_camera_closeup_notice_dialog layout. inflate builds the tree and bind collects its
 * six required children, or throws naming the first absent ID. The root must be a FrameLayout and
 * also fills the container field, so getRoot and container return the same object.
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

public final class LmCameraCloseupNoticeDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnBottom;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTitle;

  /**
   * An ImageView despite its generic name, found under R.id.view.
   */
  @NonNull
  public final ImageView view;

  public LmCameraCloseupNoticeDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnBottom, @NonNull FrameLayout dialogContainer, @NonNull ImageView ivBack,
      @NonNull TextView tvKnow, @NonNull TextView tvNotice, @NonNull TextView tvTitle,
      @NonNull ImageView view) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.container = dialogContainer;
    this.ivBack = ivBack;
    this.tvKnow = tvKnow;
    this.tvNotice = tvNotice;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraCloseupNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraCloseupNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it supplies layout params for the root. The root is attached only
    // through the explicit addView, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.lm_camera_closeup_notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraCloseupNoticeDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_bottom;
      Button btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      // Cast rather than looked up because container is the root; a non-FrameLayout root throws
      // ClassCastException here, after btn_bottom was already found.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvKnow;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      ImageView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // container and the first argument are the same object, so the constructor receives the root
      // twice.
      return new LmCameraCloseupNoticeDialogBinding((FrameLayout) rootView, btnBottom, container,
          ivBack, tvKnow, tvNotice, tvTitle, view);
    }
    // Example: a layout lacking both btn_bottom and view reports only btn_bottom, because the
    // lookups stop at the first failure and btn_bottom is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
