/*
 * Wraps the fullscreen password layout: a FrameLayout root holding one CameraPasswordLayout child.
 * The inflate overloads build the view tree and hand it to bind, which finds the child by id or
 * throws a NullPointerException naming password_layout.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.CameraPasswordLayout;

public final class LmCameraPwdFullscreenLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CameraPasswordLayout passwordLayout;

  public LmCameraPwdFullscreenLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CameraPasswordLayout passwordLayout) {
    this.rootView = rootView;
    this.passwordLayout = passwordLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraPwdFullscreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraPwdFullscreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached by the addView below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_pwd_fullscreen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraPwdFullscreenLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.password_layout;
      // The lookup searches the root's descendants only, so the password layout must be a child,
      // not the root itself.
      CameraPasswordLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a root of another type throws ClassCastException.
      return new LmCameraPwdFullscreenLayoutBinding((FrameLayout) rootView, passwordLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
