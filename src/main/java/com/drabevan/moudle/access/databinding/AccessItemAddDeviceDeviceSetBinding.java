/*
 * Binds the access_item_add_device_device_set layout, a FrameLayout root holding one required
 * RecyclerView, rv_device_set. inflate builds the tree and delegates to bind. bind hands back the
 * RecyclerView as found and does not configure it, and it throws a NullPointerException that names
 * the id if the view is absent.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessItemAddDeviceDeviceSetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Returned as found in the layout; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView rvDeviceSet;

  public AccessItemAddDeviceDeviceSetBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvDeviceSet) {
    this.rootView = rootView;
    this.rvDeviceSet = rvDeviceSet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessItemAddDeviceDeviceSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessItemAddDeviceDeviceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so parent supplies LayoutParams only; it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.access_item_add_device_device_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessItemAddDeviceDeviceSetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_device_set;
      RecyclerView rvDeviceSet = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceSet == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new AccessItemAddDeviceDeviceSetBinding((FrameLayout) rootView, rvDeviceSet);
    }
    // Reached only when rv_device_set is missing under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
