/*
 * Wraps the position_face_status_item_title layout, whose RelativeLayout root holds one required
 * TextView. inflate creates the root and, when asked, attaches it by hand, then bind finds the
 * text view and wraps both in a new binding.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

public final class PositionFaceStatusItemTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView itemStatus;

  public PositionFaceStatusItemTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemStatus) {
    this.rootView = rootView;
    this.itemStatus = itemStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionFaceStatusItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionFaceStatusItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that bind receives the layout root, not the parent, which inflate
    // would return if passed true.
    View root = inflater.inflate(R.layout.position_face_status_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one lookup, id can only be R.id.item_status on the error path, so any failure
   * message ends in that entry name.
   */
  @NonNull
  public static PositionFaceStatusItemTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_status;
      TextView itemStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout throws ClassCastException here, even though
      // the child was found.
      return new PositionFaceStatusItemTitleBinding((RelativeLayout) rootView, itemStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
