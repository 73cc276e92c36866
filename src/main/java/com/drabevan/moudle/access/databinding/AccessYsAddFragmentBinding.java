/*
 * Binds the access_ys_add_fragment layout: a root ConstraintLayout with two required children kept
 * in final fields. The inflate overloads inflate the layout and then call bind. bind either finds
 * both children and builds the instance, or throws naming the one it lacked.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessYsAddFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvSerialNo;

  public AccessYsAddFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDevice, @NonNull TextView tvSerialNo) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.tvSerialNo = tvSerialNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessYsAddFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessYsAddFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root can be attached manually below. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.access_ys_add_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessYsAddFragmentBinding bind(@NonNull View rootView) {
    // Records which lookup is running so the error path can name it.
    int id;
    missingId: {
      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.tv_serial_no;
      TextView tvSerialNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNo == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast requires the layout's root to be a ConstraintLayout.
      return new AccessYsAddFragmentBinding((ConstraintLayout) rootView, ivDevice, tvSerialNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If iv_device is missing, tv_serial_no is never looked up, so the message names iv_device.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
