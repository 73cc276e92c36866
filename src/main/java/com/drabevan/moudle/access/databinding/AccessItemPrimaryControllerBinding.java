/*
 * Binds the primary controller card: a set-primary button, a device icon, four text views and a
 * divider, with the card root exposed both as root and as container. inflate builds the view
 * without attaching it, adds it to the parent if asked, then hands it to bind. bind looks up each
 * child in a fixed order and stops at the first one absent, throwing with that id's resource name,
 * so a partial binding is never returned.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessItemPrimaryControllerBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final Button btnSetPrimary;

  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRoom;

  @NonNull
  public final View viewDivider;

  /**
   * Stores the views as given without checks; bind is the route that guarantees each one was found
   * and that the root is a CardView.
   */
  public AccessItemPrimaryControllerBinding(@NonNull CardView rootView,
      @NonNull Button btnSetPrimary, @NonNull CardView container, @NonNull ImageView ivDevice,
      @NonNull TextView tvCurrent, @NonNull TextView tvDeviceName, @NonNull TextView tvHint,
      @NonNull TextView tvRoom, @NonNull View viewDivider) {
    this.root = rootView;
    this.btnSetPrimary = btnSetPrimary;
    this.container = container;
    this.ivDevice = ivDevice;
    this.tvCurrent = tvCurrent;
    this.tvDeviceName = tvDeviceName;
    this.tvHint = tvHint;
    this.tvRoom = tvRoom;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static AccessItemPrimaryControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessItemPrimaryControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; with attachToParent true,
    // parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.access_item_primary_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessItemPrimaryControllerBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the resource id to report.
    int id;
    missingId: {
      // Lookups search beneath the root by id and run in this order, so a layout lacking both the
      // button and the icon reports btn_set_primary, the first one checked.
      id = R.id.btn_set_primary;
      Button btnSetPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnSetPrimary == null) {
        break missingId;
      }

      // The root itself serves as container. This cast runs only after the button check, so a
      // missing button is reported before a wrong root type, which would surface as
      // ClassCastException rather than the missing-view error.
      CardView container = (CardView) rootView;

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_room;
      TextView tvRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvRoom == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new AccessItemPrimaryControllerBinding((CardView) rootView, btnSetPrimary, container,
          ivDevice, tvCurrent, tvDeviceName, tvHint, tvRoom, viewDivider);
    }
    // Reached only through a break, with id still set to the lookup that failed; for example, if
    // the first five children are found and tv_room is not, the message names tv_room.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
