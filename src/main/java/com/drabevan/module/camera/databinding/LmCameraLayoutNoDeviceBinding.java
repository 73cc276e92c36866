/*
 * Binds the no-device layout, a RelativeLayout root with a button, an image and two text views,
 * into one object with non-null fields. The inflate overloads inflate lm_camera_layout_no_device
 * and pass the result to bind. bind resolves each child by id in a fixed sequence and builds the
 * binding only when all four children are present. Otherwise it throws NullPointerException
 * carrying the name of the first id it could not find.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraLayoutNoDeviceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnNoDevice;

  @NonNull
  public final ImageView ivNoDevice;

  @NonNull
  public final TextView tvNoDeviceH5;

  @NonNull
  public final TextView tvNoDeviceTips;

  public LmCameraLayoutNoDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNoDevice, @NonNull ImageView ivNoDevice, @NonNull TextView tvNoDeviceH5,
      @NonNull TextView tvNoDeviceTips) {
    this.rootView = rootView;
    this.btnNoDevice = btnNoDevice;
    this.ivNoDevice = ivNoDevice;
    this.tvNoDeviceH5 = tvNoDeviceH5;
    this.tvNoDeviceTips = tvNoDeviceTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraLayoutNoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false, so the addView
    // branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraLayoutNoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_camera_layout_no_device, parent, false);
    // Attachment is done by hand after inflation, so bind always receives the inflated root itself
    // and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraLayoutNoDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The children are checked as btn_no_device, iv_no_device, tv_no_device_h5,
      // tv_no_device_tips. If the button and the tips text are both missing, only btn_no_device is
      // reported.
      id = R.id.btn_no_device;
      Button btnNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnNoDevice == null) {
        break missingId;
      }

      id = R.id.iv_no_device;
      ImageView ivNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDevice == null) {
        break missingId;
      }

      id = R.id.tv_no_device_h5;
      TextView tvNoDeviceH5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDeviceH5 == null) {
        break missingId;
      }

      id = R.id.tv_no_device_tips;
      TextView tvNoDeviceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDeviceTips == null) {
        break missingId;
      }

      // The cast to RelativeLayout is reached only after the four lookups succeed.
      return new LmCameraLayoutNoDeviceBinding((RelativeLayout) rootView, btnNoDevice, ivNoDevice,
          tvNoDeviceH5, tvNoDeviceTips);
    }
    // Reached only through a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
