/*
 * Holds typed references to the three child views of the lm_face_device_item layout, a
 * LinearLayout row with a check-state icon, a name text and an offline text. Both inflate
 * overloads inflate the row and hand it to bind. bind finds each child by id and builds the
 * binding, or throws naming the first id it could not find.
 */
package com.drabevan.module.facemanager.databinding;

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

import com.drabevan.module.facemanager.R;

public final class LmFaceDeviceItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from R.id.check_state; itemName comes from R.id.item_name.
   */
  @NonNull
  public final ImageView checkState;

  @NonNull
  public final TextView itemName;

  /**
   * Bound from R.id.off_line.
   */
  @NonNull
  public final TextView offlineText;

  public LmFaceDeviceItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkState,
      @NonNull TextView itemName, @NonNull TextView offlineText) {
    this.rootView = rootView;
    this.checkState = checkState;
    this.itemName = itemName;
    this.offlineText = offlineText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmFaceDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets its layout params only when the caller attaches it, for example
    // when adding it to a list container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmFaceDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the row root itself, which bind needs; a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.lm_face_device_item, parent, false);
    if (attachToParent) {
      // A null parent fails here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmFaceDeviceItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing one can be reported by name.
    int id;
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
      TextView offlineText = ViewBindings.findChildViewById(rootView, id);
      if (offlineText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new LmFaceDeviceItemBinding((LinearLayout) rootView, checkState, itemName,
          offlineText);
    }
    // Only a break reaches here, so id holds the lookup that returned null; for example,
    // R.id.item_name if check_state was found but item_name was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
