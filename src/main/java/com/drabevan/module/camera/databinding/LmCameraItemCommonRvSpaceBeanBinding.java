/*
 * Gives typed access to the views of the lm_camera_item_common_rv_space_bean layout. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each required child by id in a
 * fixed order. It returns a binding that holds every child, or throws with the name of the first
 * id it could not find. The binding holds only final references to one inflated tree and keeps no
 * other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.loading.SpinView;
import com.drabevan.module.camera.R;

public final class LmCameraItemCommonRvSpaceBeanBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final SpinView loadingView;

  @NonNull
  public final TextView tvTitle;

  public LmCameraItemCommonRvSpaceBeanBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull ImageView ivBottom, @NonNull ImageView ivTop,
      @NonNull SpinView loadingView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivBottom = ivBottom;
    this.ivTop = ivTop;
    this.loadingView = loadingView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraItemCommonRvSpaceBeanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraItemCommonRvSpaceBeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the root's layout params be built for that parent;
    // the root is attached separately, and only on request. With attachToParent true, parent must
    // not be null, or addView throws.
    View root = inflater.inflate(R.layout.lm_camera_item_common_rv_space_bean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraItemCommonRvSpaceBeanBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // The root view itself serves as flRoot, so this cast fails with ClassCastException when the
      // layout root is not a FrameLayout.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.loading_view;
      SpinView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; rootView is passed twice, once as the root
      // and once as flRoot.
      return new LmCameraItemCommonRvSpaceBeanBinding((FrameLayout) rootView, flRoot, ivBottom,
          ivTop, loadingView, tvTitle);
    }
    // Turns the numeric id into its resource name so the exception message shows which child was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
