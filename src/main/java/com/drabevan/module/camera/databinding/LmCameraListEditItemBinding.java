/*
 * Binds lm_camera_list_edit_item, whose FrameLayout root contains the ImageViews dragView and
 * ivIcon, a Guideline, and title and subtitle TextViews. llRoot, unlike the other children, is not
 * looked up. bind reuses the root view for it, so in an instance built by bind, rootView and
 * llRoot refer to the same object.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraListEditItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView dragView;

  /**
   * A Guideline draws nothing; changing its position moves the views that are constrained to it.
   */
  @NonNull
  public final Guideline glPresetItem;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FrameLayout llRoot;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  public LmCameraListEditItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView dragView,
      @NonNull Guideline glPresetItem, @NonNull ImageView ivIcon, @NonNull FrameLayout llRoot,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dragView = dragView;
    this.glPresetItem = glPresetItem;
    this.ivIcon = ivIcon;
    this.llRoot = llRoot;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraListEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraListEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_camera_list_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraListEditItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dragView;
      ImageView dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.gl_preset_item;
      Guideline glPresetItem = ViewBindings.findChildViewById(rootView, id);
      if (glPresetItem == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root view itself serves as llRoot
      FrameLayout llRoot = (FrameLayout) rootView;

      // llRoot needs no lookup, since findChildViewById searches only the children of the root and
      // could never return the root itself; the cast just above throws ClassCastException before
      // this lookup if the root is not a FrameLayout.
      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passing rootView both as the root and as llRoot means a change made through either field
      // affects the same view.
      return new LmCameraListEditItemBinding((FrameLayout) rootView, dragView, glPresetItem, ivIcon,
          llRoot, tvSubTitle, tvTitle);
    }
    // Every break leaves id on the lookup that failed; the llRoot step never changes id, because
    // it performs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
