/*
 * Binds a FrameLayout page that contains four included sub-layouts for the empty-data, no-device,
 * no-network and no-result states. Each one is exposed as its own binding rather than as raw
 * views. bind finds each include by its ID and binds it at once with that layout's own bind
 * method, so one call resolves the whole nested tree. A failure can come from two places: a
 * missing include ID raises this class's NullPointerException, while a missing view inside an
 * include makes the nested bind throw its own exception naming the inner ID.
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

public final class LmCameraListOnDataPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Each of the four fields is a child binding, and the inner views are reached through it, for
   * example noNetLayout.clickButton.
   */
  @NonNull
  public final LmCameraMelnovikListEmptyDataPageBinding emptyDataLayout;

  @NonNull
  public final LmCameraLayoutNoDeviceBinding noDeviceLayout;

  @NonNull
  public final LmCameraListNoNetPageBinding noNetLayout;

  @NonNull
  public final LmCameraLayoutNoResultBinding noResultLayout;

  /**
   * Parameter names differ from field names; each layoutX argument is stored in the matching
   * xLayout field.
   */
  public LmCameraListOnDataPageBinding(@NonNull FrameLayout rootView,
      @NonNull LmCameraMelnovikListEmptyDataPageBinding layoutEmptyData,
      @NonNull LmCameraLayoutNoDeviceBinding layoutNoDevice,
      @NonNull LmCameraListNoNetPageBinding layoutNoNet,
      @NonNull LmCameraLayoutNoResultBinding layoutNoResult) {
    this.rootView = rootView;
    this.emptyDataLayout = layoutEmptyData;
    this.noDeviceLayout = layoutNoDevice;
    this.noNetLayout = layoutNoNet;
    this.noResultLayout = layoutNoResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraListOnDataPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraListOnDataPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_camera_list_on_data_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraListOnDataPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each include is bound right after it is found, so a missing view inside layout_empty_data
      // throws before layout_no_device is even looked up.
      id = R.id.layout_empty_data;
      View layoutEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyData == null) {
        break missingId;
      }
      LmCameraMelnovikListEmptyDataPageBinding binding_layoutEmptyData = LmCameraMelnovikListEmptyDataPageBinding.bind(layoutEmptyData);

      id = R.id.layout_no_device;
      View layoutNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoDevice == null) {
        break missingId;
      }
      LmCameraLayoutNoDeviceBinding binding_layoutNoDevice = LmCameraLayoutNoDeviceBinding.bind(layoutNoDevice);

      id = R.id.layout_no_net;
      View layoutNoNet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoNet == null) {
        break missingId;
      }
      // LmCameraListNoNetPageBinding.bind casts this view to ConstraintLayout, so the
      // layout_no_net include must resolve to a ConstraintLayout root.
      LmCameraListNoNetPageBinding binding_layoutNoNet = LmCameraListNoNetPageBinding.bind(layoutNoNet);

      id = R.id.layout_no_result;
      View layoutNoResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoResult == null) {
        break missingId;
      }
      LmCameraLayoutNoResultBinding binding_layoutNoResult = LmCameraLayoutNoResultBinding.bind(layoutNoResult);

      // Casting to FrameLayout throws ClassCastException when bind is given a root of another
      // type.
      return new LmCameraListOnDataPageBinding((FrameLayout) rootView, binding_layoutEmptyData,
          binding_layoutNoDevice, binding_layoutNoNet, binding_layoutNoResult);
    }
    // This path is reached only for a missing include ID; exceptions from the nested bind calls
    // propagate out of the block unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
