/*
 * Gives typed access to the views of the face manager list item layout. Both inflate overloads
 * load R.layout.lm_face_item_face_manager and hand the root to bind. bind looks up four descendant
 * views by ID and stops at the first one missing; otherwise it wraps them together with the root
 * cast to LinearLayout.
 */
package com.drabevan.module.facemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.facemanager.R;

public final class LmFaceItemFaceManagerBinding implements ViewBinding {
  /**
   * The root view itself, which bind casts instead of looking up; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View line;

  @NonNull
  public final TextView removeFace;

  @NonNull
  public final TextView tvFaceName;

  @NonNull
  public final TextView tvStatus;

  public LmFaceItemFaceManagerBinding(@NonNull LinearLayout rootLayout, @NonNull View line,
      @NonNull TextView removeFace, @NonNull TextView tvFaceName, @NonNull TextView tvStatus) {
    this.rootLayout = rootLayout;
    this.line = line;
    this.removeFace = removeFace;
    this.tvFaceName = tvFaceName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LmFaceItemFaceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmFaceItemFaceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it is done separately, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_face_item_face_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmFaceItemFaceManagerBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // The lookups run as line, remove_face, tvFaceName, tvStatus, and the first one that comes
    // back null jumps past the return to the throw.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.remove_face;
      TextView removeFace = ViewBindings.findChildViewById(rootView, id);
      if (removeFace == null) {
        break missingId;
      }

      id = R.id.tvFaceName;
      TextView tvFaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all four views exist; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LmFaceItemFaceManagerBinding((LinearLayout) rootView, line, removeFace, tvFaceName,
          tvStatus);
    }
    // For example, if only tvStatus is absent, id still holds R.id.tvStatus, and the message ends
    // in id/tvStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
