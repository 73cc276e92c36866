/*
 * Binds the secondary controller row: a ConstraintLayout root that doubles as container, two
 * images, two text views, an AccessStateView and an underline view. inflate creates the view
 * unattached, attaches it to the parent on request, and always ends in bind. bind casts the root
 * first, then resolves six children in a fixed order, throwing with the name of the first one that
 * is absent.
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
import com.drabevan.moudle.access.ui.widget.AccessStateView;

public final class AccessItemSecondaryControllerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvRoom;

  @NonNull
  public final AccessStateView viewState;

  @NonNull
  public final View viewUnderline;

  /**
   * bind passes the same root as rootView and container, so root and container are one view.
   */
  public AccessItemSecondaryControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivArrow,
      @NonNull ImageView ivDevice, @NonNull TextView tvDeviceName, @NonNull TextView tvRoom,
      @NonNull AccessStateView viewState, @NonNull View viewUnderline) {
    this.root = rootView;
    this.container = container;
    this.ivArrow = ivArrow;
    this.ivDevice = ivDevice;
    this.tvDeviceName = tvDeviceName;
    this.tvRoom = tvRoom;
    this.viewState = viewState;
    this.viewUnderline = viewUnderline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccessItemSecondaryControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessItemSecondaryControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.access_item_secondary_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessItemSecondaryControllerBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the resource id to report.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when children are also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Checks run in the order iv_arrow, iv_device, tv_device_name, tv_room, view_state,
      // view_underline, and the first miss decides which id is reported.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_room;
      TextView tvRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvRoom == null) {
        break missingId;
      }

      id = R.id.view_state;
      // findChildViewById returns the type of the variable it is assigned to, so a view with this
      // id that is not an AccessStateView fails here with ClassCastException instead of the
      // missing-view error.
      AccessStateView viewState = ViewBindings.findChildViewById(rootView, id);
      if (viewState == null) {
        break missingId;
      }

      id = R.id.view_underline;
      View viewUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderline == null) {
        break missingId;
      }

      return new AccessItemSecondaryControllerBinding((ConstraintLayout) rootView, container,
          ivArrow, ivDevice, tvDeviceName, tvRoom, viewState, viewUnderline);
    }
    // id still holds the lookup that failed, such as view_underline if the five lookups before it
    // all succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
