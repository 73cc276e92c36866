/*
 * Wraps the position_dialog_home_privacy_device_manager_item layout, a RelativeLayout root holding
 * a CommonCell and a device icon ImageView. inflate builds the tree and hands it to bind, which
 * finds cell_privacy_device, then iv_device_icon, and builds the binding only when both exist. For
 * a RecyclerView row, call the three-argument inflate with the list as parent and attachToParent
 * false; the row then gets the list's layout params and the list does the adding.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.position.R;

public final class PositionDialogHomePrivacyDeviceManagerItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The CommonCell under cell_privacy_device; the view's class must match, or the lookup in bind
   * throws ClassCastException.
   */
  @NonNull
  public final CommonCell cell;

  /**
   * The ImageView under iv_device_icon.
   */
  @NonNull
  public final ImageView icon;

  public PositionDialogHomePrivacyDeviceManagerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonCell cellPrivacyDevice, @NonNull ImageView ivDeviceIcon) {
    this.rootView = rootView;
    this.cell = cellPrivacyDevice;
    this.icon = ivDeviceIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionDialogHomePrivacyDeviceManagerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionDialogHomePrivacyDeviceManagerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.position_dialog_home_privacy_device_manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionDialogHomePrivacyDeviceManagerItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    // cell_privacy_device is checked first, so when both views are absent the message names it and
    // iv_device_icon is never looked up.
    missingId: {
      id = R.id.cell_privacy_device;
      CommonCell cellPrivacyDevice = ViewBindings.findChildViewById(rootView, id);
      if (cellPrivacyDevice == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check; a root of another type throws
      // ClassCastException.
      return new PositionDialogHomePrivacyDeviceManagerItemBinding((RelativeLayout) rootView,
          cellPrivacyDevice, ivDeviceIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
