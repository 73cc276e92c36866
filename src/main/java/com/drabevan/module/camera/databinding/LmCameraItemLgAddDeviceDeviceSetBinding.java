/*
 * Binds layout lm_camera_item_lg_add_device_device_set, whose FrameLayout root holds one
 * RecyclerView with id rv_device_set. Both inflate overloads end in bind, which either builds the
 * binding or throws a NullPointerException naming rv_device_set when that view is absent.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraItemLgAddDeviceDeviceSetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Exposed as recyclerView, although its id is rv_device_set. It is non-null whenever the binding
   * came from bind.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public LmCameraItemLgAddDeviceDeviceSetBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvDeviceSet) {
    this.root = rootView;
    this.recyclerView = rvDeviceSet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LmCameraItemLgAddDeviceDeviceSetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraItemLgAddDeviceDeviceSetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns the item root itself. parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.lm_camera_item_lg_add_device_device_set, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraItemLgAddDeviceDeviceSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.rv_device_set;
      RecyclerView rvDeviceSet = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceSet == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookup, so a missing rv_device_set is reported before
      // a wrong root type is found.
      return new LmCameraItemLgAddDeviceDeviceSetBinding((FrameLayout) rootView, rvDeviceSet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
