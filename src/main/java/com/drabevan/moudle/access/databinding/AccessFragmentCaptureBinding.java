/*
 * Binds the access_fragment_capture layout: a FrameLayout root over a CameraX PreviewView and a
 * ViewfinderView from this module's widget package. inflate builds the tree and hands it to bind,
 * which resolves both children and throws with the name of the first missing id.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.ui.widget.ViewfinderView;
import com.drabevan.moudle.access.R;

public final class AccessFragmentCaptureBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final PreviewView previewView;

  /**
   * Typed as the module's own ViewfinderView, so the view declared under R.id.viewfinderView must
   * be an instance of that class for the typed lookup to succeed.
   */
  @NonNull
  public final ViewfinderView viewfinderView;

  public AccessFragmentCaptureBinding(@NonNull FrameLayout rootView,
      @NonNull PreviewView previewView, @NonNull ViewfinderView viewfinderView) {
    this.root = rootView;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccessFragmentCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessFragmentCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach the view; the manual addView below does that and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.access_fragment_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessFragmentCaptureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // previewView is looked up first; if it is absent, the viewfinder is never searched and the
    // error names previewView.
    missingId: {
      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Casting the root to FrameLayout matches the type that getRoot returns.
      return new AccessFragmentCaptureBinding((FrameLayout) rootView, previewView, viewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
