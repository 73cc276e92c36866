/*
 * Binds a layout whose LinearLayout root holds a RoundImageView and two text views. Either inflate
 * overload hands the inflated root to bind, which requires iv_color, tv_device and tv_event under
 * it, in that order. bind throws a NullPointerException naming the first one absent. The root is
 * cast to LinearLayout only once all three are found.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.RoundImageView;

public final class LmCameraItemCameraEventDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivColor;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvEvent;

  public LmCameraItemCameraEventDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivColor, @NonNull TextView tvDevice, @NonNull TextView tvEvent) {
    this.rootView = rootView;
    this.ivColor = ivColor;
    this.tvDevice = tvDevice;
    this.tvEvent = tvEvent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraItemCameraEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraItemCameraEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root that bind expects; attaching, when
    // requested, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_item_camera_event_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraItemCameraEventDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_color;
      // The view under iv_color must be the module's RoundImageView; a plain ImageView with that
      // id fails this assignment with ClassCastException rather than the missing-id message.
      RoundImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_event;
      TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      return new LmCameraItemCameraEventDetailsBinding((LinearLayout) rootView, ivColor, tvDevice,
          tvEvent);
    }
    // If only tv_device is missing, id equals R.id.tv_device when the block exits, and the message
    // ends with id/tv_device.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
