/*
 * Binds the item_device_kit_subdevice_info layout: two CommonCell rows, two image views and two
 * text views under a ConstraintLayout root. There is no nested binding and no containerLayout
 * field. inflate builds the tree and gives its root to bind, which looks up the six ids in the
 * order install, used, device image, background image, content, tips. The first id it cannot find
 * is named in a NullPointerException; otherwise a complete binding is returned.
 */
package com.drabevan.devicekit.databinding;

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

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.devicekit.R;

public final class ItemDeviceKitSubdeviceInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonCell cellInstall;

  @NonNull
  public final CommonCell cellUsed;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivDeviceBg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTips;

  public ItemDeviceKitSubdeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCell cellInstall, @NonNull CommonCell cellUsed, @NonNull ImageView ivDevice,
      @NonNull ImageView ivDeviceBg, @NonNull TextView tvContent, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.cellInstall = cellInstall;
    this.cellUsed = cellUsed;
    this.ivDevice = ivDevice;
    this.ivDeviceBg = ivDeviceBg;
    this.tvContent = tvContent;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root the binding was built from, not a new view.
    return rootView;
  }

  @NonNull
  public static ItemDeviceKitSubdeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceKitSubdeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which bind expects;
    // attaching, if asked, is done by addView below, which throws on a null parent.
    View root = inflater.inflate(R.layout.item_device_kit_subdevice_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceKitSubdeviceInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // An absent cell_install ends the lookups at once, so the later ids are neither checked nor
      // reported.
      id = R.id.cell_install;
      CommonCell cellInstall = ViewBindings.findChildViewById(rootView, id);
      if (cellInstall == null) {
        break missingId;
      }

      id = R.id.cell_used;
      CommonCell cellUsed = ViewBindings.findChildViewById(rootView, id);
      if (cellUsed == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_device_bg;
      ImageView ivDeviceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceBg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups; a non-ConstraintLayout root then fails
      // with ClassCastException.
      return new ItemDeviceKitSubdeviceInfoBinding((ConstraintLayout) rootView, cellInstall,
          cellUsed, ivDevice, ivDeviceBg, tvContent, tvTips);
    }
    // Yields "package:type/entry", e.g. "com.drabevan.devicekit:id/cell_used".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
