/*
 * Binds one row of a device list: a check-state image, a name text and an offline label inside a
 * LinearLayout. inflate produces the row and hands it to bind, which finds the three children by
 * id and throws a NullPointerException naming the first one missing. A row inflated elsewhere can
 * be passed to bind directly. References are final once built.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

/**
 * ViewBinding for position_face_device_item.xml.
 *
 * <p>Item row showing a device with its check state and offline label.
 */
public final class PositionFaceDeviceItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView checkState;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView offLine;

  public PositionFaceDeviceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkState, @NonNull TextView itemName, @NonNull TextView offLine) {
    this.root = rootView;
    this.checkState = checkState;
    this.itemName = itemName;
    this.offLine = offLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PositionFaceDeviceItemBinding bind(@NonNull View rootView) {
    // Records the id under lookup so the exception after the block can name it.
    int id;
    // The ids are checked in the order check_state, item_name, off_line. A missing item_name
    // leaves id at R.id.item_name and skips off_line.
    missingId: {
      id = R.id.check_state;
      ImageView checkState = ViewBindings.findChildViewById(rootView, id);
      if (checkState == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.off_line;
      TextView offLine = ViewBindings.findChildViewById(rootView, id);
      if (offLine == null) {
        break missingId;
      }

      // The row root must be a LinearLayout for this cast.
      return new PositionFaceDeviceItemBinding((LinearLayout) rootView, checkState, itemName,
          offLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PositionFaceDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionFaceDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the row layout params from the parent
    // without adding it. Passing true calls addView, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.position_face_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
