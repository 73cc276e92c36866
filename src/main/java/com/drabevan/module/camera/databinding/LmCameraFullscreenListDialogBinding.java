/*
 * Binds the lm_camera_fullscreen_list_dialog layout: a ConstraintLayout root with a required
 * rl_list RecyclerView and tv_title TextView. inflate creates the views and calls bind, which
 * looks up each id and throws a NullPointerException naming the first one it cannot find.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraFullscreenListDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvTitle;

  public LmCameraFullscreenListDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rlList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlList = rlList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFullscreenListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFullscreenListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned for bind. Attaching
    // happens below only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_fullscreen_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFullscreenListDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    // rl_list is checked before tv_title, so when both are missing only rl_list is named.
    missingId: {
      id = R.id.rl_list;
      RecyclerView rlList = ViewBindings.findChildViewById(rootView, id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LmCameraFullscreenListDialogBinding((ConstraintLayout) rootView, rlList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
