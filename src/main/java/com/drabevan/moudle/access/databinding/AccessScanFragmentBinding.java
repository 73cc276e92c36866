/*
 * Binds access_scan_fragment, whose root is a FrameLayout rather than a ConstraintLayout, holding
 * a container FrameLayout and a ViewfinderView. inflate creates the tree and bind resolves both
 * children by id, throwing when either is missing.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;
import com.drabevan.moudle.access.ui.widget.ViewfinderView;

public final class AccessScanFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A child FrameLayout distinct from rootView, although both have the same type.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ViewfinderView scanArea;

  public AccessScanFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ViewfinderView scanArea) {
    this.rootView = rootView;
    this.container = container;
    this.scanArea = scanArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessScanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the root is returned with LayoutParams from the parent; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.access_scan_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessScanFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.scanArea;
      ViewfinderView scanArea = ViewBindings.findChildViewById(rootView, id);
      if (scanArea == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a layout whose root is another type would throw
      // ClassCastException here.
      return new AccessScanFragmentBinding((FrameLayout) rootView, container, scanArea);
    }
    // If container is found but scanArea is not, id holds scanArea and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
