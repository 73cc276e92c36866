/*
 * Binds the eight required children of position_home_setting_fragment, seven CommonCell views and
 * one RxTextView, to final fields under a LinearLayout root. Both inflate overloads end in bind,
 * which resolves each child by id in field order and builds the object only when every lookup
 * succeeds. A single missing view aborts the whole bind with a NullPointerException naming that
 * view, so bind never returns a partly filled instance.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.module.position.R;

public final class PositionHomeSettingFragmentBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, the root here is a LinearLayout; bind's cast fails
   * with a ClassCastException if the layout's root element is of another type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonCell ccDeviceManage;

  @NonNull
  public final CommonCell ccDst;

  @NonNull
  public final CommonCell ccHomeAddress;

  @NonNull
  public final CommonCell ccHomeName;

  @NonNull
  public final CommonCell ccRoomManage;

  @NonNull
  public final CommonCell ccSwitchHome;

  @NonNull
  public final CommonCell ccTimeZone;

  @NonNull
  public final RxTextView tvDelete;

  public PositionHomeSettingFragmentBinding(@NonNull LinearLayout rootView, @NonNull CommonCell ccDeviceManage,
      @NonNull CommonCell ccDst, @NonNull CommonCell ccHomeAddress, @NonNull CommonCell ccHomeName,
      @NonNull CommonCell ccRoomManage, @NonNull CommonCell ccSwitchHome, @NonNull CommonCell ccTimeZone,
      @NonNull RxTextView tvDelete) {
    this.rootView = rootView;
    this.ccDeviceManage = ccDeviceManage;
    this.ccDst = ccDst;
    this.ccHomeAddress = ccHomeAddress;
    this.ccHomeName = ccHomeName;
    this.ccRoomManage = ccRoomManage;
    this.ccSwitchHome = ccSwitchHome;
    this.ccTimeZone = ccTimeZone;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionHomeSettingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order and stop at the first null, so with both cc_dst and
    // tv_delete absent only cc_dst is reported.
    missingId: {
      id = R.id.cc_device_manage;
      CommonCell ccDeviceManage = ViewBindings.findChildViewById(rootView, id);
      if (ccDeviceManage == null) {
        break missingId;
      }

      id = R.id.cc_dst;
      CommonCell ccDst = ViewBindings.findChildViewById(rootView, id);
      if (ccDst == null) {
        break missingId;
      }

      id = R.id.cc_home_address;
      CommonCell ccHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (ccHomeAddress == null) {
        break missingId;
      }

      id = R.id.cc_home_name;
      CommonCell ccHomeName = ViewBindings.findChildViewById(rootView, id);
      if (ccHomeName == null) {
        break missingId;
      }

      id = R.id.cc_room_manage;
      CommonCell ccRoomManage = ViewBindings.findChildViewById(rootView, id);
      if (ccRoomManage == null) {
        break missingId;
      }

      id = R.id.cc_switch_home;
      CommonCell ccSwitchHome = ViewBindings.findChildViewById(rootView, id);
      if (ccSwitchHome == null) {
        break missingId;
      }

      id = R.id.cc_time_zone;
      CommonCell ccTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (ccTimeZone == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      RxTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      return new PositionHomeSettingFragmentBinding((LinearLayout) rootView, ccDeviceManage, ccDst,
          ccHomeAddress, ccHomeName, ccRoomManage, ccSwitchHome, ccTimeZone, tvDelete);
    }
    // Example: if ccRoomManage is missing, id equals R.id.cc_room_manage when the block is left,
    // and the message ends with a name of the form package:id/cc_room_manage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PositionHomeSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root gets no layout params from a parent
    // and is not yet in any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionHomeSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.position_home_setting_fragment, parent, false);
    // addView throws a NullPointerException here if attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
