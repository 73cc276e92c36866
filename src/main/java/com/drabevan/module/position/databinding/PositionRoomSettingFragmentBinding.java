/*
 * Inflates the position_room_setting_fragment layout and keeps typed references to its
 * ConstraintLayout root, five CommonCell rows, two inner ConstraintLayouts and a TextView. inflate
 * creates the view tree and passes its root to bind, which finds each child by ID in a fixed
 * order. If any child is missing, bind throws with that child's resource name instead of building
 * a partial binding. All fields are final and set once in the constructor.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.position.R;

public final class PositionRoomSettingFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonCell ccDeviceManage;

  @NonNull
  public final CommonCell ccHomeName;

  @NonNull
  public final CommonCell ccHomeWallpaper;

  @NonNull
  public final CommonCell ccRegion;

  @NonNull
  public final CommonCell ccRoomType;

  @NonNull
  public final ConstraintLayout layoutRegion;

  @NonNull
  public final ConstraintLayout layoutRoom;

  @NonNull
  public final TextView tvDelete;

  /**
   * Keeps the arguments unchecked; when an instance comes from bind, none of them can be null.
   */
  public PositionRoomSettingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCell ccDeviceManage, @NonNull CommonCell ccHomeName,
      @NonNull CommonCell ccHomeWallpaper, @NonNull CommonCell ccRegion,
      @NonNull CommonCell ccRoomType, @NonNull ConstraintLayout layoutRegion,
      @NonNull ConstraintLayout layoutRoom, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.ccDeviceManage = ccDeviceManage;
    this.ccHomeName = ccHomeName;
    this.ccHomeWallpaper = ccHomeWallpaper;
    this.ccRegion = ccRegion;
    this.ccRoomType = ccRoomType;
    this.layoutRegion = layoutRegion;
    this.layoutRoom = layoutRoom;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionRoomSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against a
    // container and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionRoomSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters and never attaches; attaching then
    // happens through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.position_room_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionRoomSettingFragmentBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID for the error message.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it holding the ID of the missing
      // view.
      id = R.id.cc_device_manage;
      CommonCell ccDeviceManage = ViewBindings.findChildViewById(rootView, id);
      if (ccDeviceManage == null) {
        break missingId;
      }

      id = R.id.cc_home_name;
      CommonCell ccHomeName = ViewBindings.findChildViewById(rootView, id);
      if (ccHomeName == null) {
        break missingId;
      }

      id = R.id.cc_home_wallpaper;
      CommonCell ccHomeWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ccHomeWallpaper == null) {
        break missingId;
      }

      id = R.id.cc_region;
      CommonCell ccRegion = ViewBindings.findChildViewById(rootView, id);
      if (ccRegion == null) {
        break missingId;
      }

      id = R.id.cc_room_type;
      CommonCell ccRoomType = ViewBindings.findChildViewById(rootView, id);
      if (ccRoomType == null) {
        break missingId;
      }

      id = R.id.layout_region;
      ConstraintLayout layoutRegion = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegion == null) {
        break missingId;
      }

      id = R.id.layout_room;
      ConstraintLayout layoutRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoom == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast with ClassCastException, even
      // though all children were found.
      return new PositionRoomSettingFragmentBinding((ConstraintLayout) rootView, ccDeviceManage,
          ccHomeName, ccHomeWallpaper, ccRegion, ccRoomType, layoutRegion, layoutRoom, tvDelete);
    }
    // Runs only after a break; the numeric ID is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
