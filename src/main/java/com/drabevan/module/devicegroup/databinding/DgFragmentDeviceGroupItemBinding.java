/*
 * Binds a device-group item layout that holds one RecyclerView of devices under a ConstraintLayout
 * root; inflate builds the tree and bind checks for that single view before wrapping both in an
 * immutable holder.
 */
package com.drabevan.module.devicegroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.devicegroup.R;

public final class DgFragmentDeviceGroupItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView deviceList;

  public DgFragmentDeviceGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView deviceList) {
    this.rootView = rootView;
    this.deviceList = deviceList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgFragmentDeviceGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgFragmentDeviceGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dg_fragment_device_group_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgFragmentDeviceGroupItemBinding bind(@NonNull View rootView) {
    // The lookup jumps to the error below if the required view is missing.
    int id;
    missingId: {
      id = R.id.rv_device;
      // The search covers the root's descendants only, so rv_device must sit below the root, not
      // be the root.
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new DgFragmentDeviceGroupItemBinding((ConstraintLayout) rootView, deviceList);
    }
    // Only rv_device can be missing here, so the message always names it by its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
