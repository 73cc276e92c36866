/*
 * Binds the item_device_kit_detail layout: four CommonCell rows, a constraint Group, an error text
 * view and a plain mask View, all under a ConstraintLayout root. Unlike the fragment bindings, it
 * has no containerLayout field and no nested title binding, so bind performs only id lookups.
 * inflate creates the tree and passes its root to bind, which either returns the full binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.drabevan.devicekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.devicekit.R;

public final class ItemDeviceKitDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonCell cellCardInfo;

  @NonNull
  public final CommonCell cellDeviceName;

  @NonNull
  public final CommonCell cellMain;

  @NonNull
  public final CommonCell cellPositionName;

  /**
   * A ConstraintLayout Group is a helper that changes the visibility of the views it references
   * together; it is found by id like the other children.
   */
  @NonNull
  public final Group groupEdit;

  @NonNull
  public final TextView tvErrorInfo;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vMask;

  public ItemDeviceKitDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCell cellCardInfo, @NonNull CommonCell cellDeviceName,
      @NonNull CommonCell cellMain, @NonNull CommonCell cellPositionName,
      @NonNull Group groupEdit, @NonNull TextView tvErrorInfo, @NonNull View vMask) {
    this.rootView = rootView;
    this.cellCardInfo = cellCardInfo;
    this.cellDeviceName = cellDeviceName;
    this.cellMain = cellMain;
    this.cellPositionName = cellPositionName;
    this.groupEdit = groupEdit;
    this.tvErrorInfo = tvErrorInfo;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceKitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceKitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root itself as the result; attaching afterwards still lets
    // parent supply layout params during inflation.
    View root = inflater.inflate(R.layout.item_device_kit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceKitDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order; if both cell_cardInfo and v_mask are missing, only
      // cell_cardInfo is reported.
      id = R.id.cell_cardInfo;
      CommonCell cellCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cellCardInfo == null) {
        break missingId;
      }

      id = R.id.cell_deviceName;
      CommonCell cellDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (cellDeviceName == null) {
        break missingId;
      }

      id = R.id.cell_main;
      CommonCell cellMain = ViewBindings.findChildViewById(rootView, id);
      if (cellMain == null) {
        break missingId;
      }

      id = R.id.cell_positionName;
      CommonCell cellPositionName = ViewBindings.findChildViewById(rootView, id);
      if (cellPositionName == null) {
        break missingId;
      }

      id = R.id.group_edit;
      // Group extends View, so it can be found by id like any other child.
      Group groupEdit = ViewBindings.findChildViewById(rootView, id);
      if (groupEdit == null) {
        break missingId;
      }

      id = R.id.tv_errorInfo;
      TextView tvErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorInfo == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // The root is cast only here; a non-ConstraintLayout root fails with ClassCastException
      // after all lookups have succeeded.
      return new ItemDeviceKitDetailBinding((ConstraintLayout) rootView, cellCardInfo,
          cellDeviceName, cellMain, cellPositionName, groupEdit, tvErrorInfo, vMask);
    }
    // E.g. "com.drabevan.devicekit:id/cell_main" when that cell is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
