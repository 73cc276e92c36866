/*
 * Binds the lm_camera_guide_close layout, whose root is a ShapeConstraintLayout holding one
 * required ImageView, iv_close. inflate builds the views and passes the root to bind. bind throws
 * a NullPointerException naming iv_close if that view is absent.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.drabevan.module.camera.R;

public final class LmCameraGuideCloseBinding implements ViewBinding {
  /**
   * Typed as ShapeConstraintLayout, so getRoot returns that class and bind casts the root to it.
   */
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  public LmCameraGuideCloseBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraGuideCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraGuideCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; a non-null parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.lm_camera_guide_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraGuideCloseBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // With a single required view, iv_close is the only id the exception can ever name. A root
      // of another class fails this cast.
      return new LmCameraGuideCloseBinding((ShapeConstraintLayout) rootView, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
