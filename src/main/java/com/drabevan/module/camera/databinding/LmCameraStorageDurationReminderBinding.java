/*
 * Wraps the lm_camera_storage_duration_reminder layout, a LinearLayout root with one required text
 * view. inflate creates the views and hands the root to bind, which either returns the holder or
 * throws naming the missing id.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraStorageDurationReminderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView reminderText;

  public LmCameraStorageDurationReminderBinding(@NonNull LinearLayout root,
      @NonNull TextView reminderText) {
    this.root = root;
    this.reminderText = reminderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LmCameraStorageDurationReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraStorageDurationReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.lm_camera_storage_duration_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraStorageDurationReminderBinding bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    // With a single required child, the only way to reach the throw is a missing
    // tv_storage_duration_reminder, so that name is what the message reports.
    missingId: {
      id = R.id.tv_storage_duration_reminder;
      TextView reminderText = ViewBindings.findChildViewById(rootView, id);
      if (reminderText == null) {
        break missingId;
      }

      // Casts the root rather than looking it up; a root that is not a LinearLayout throws
      // ClassCastException.
      return new LmCameraStorageDurationReminderBinding((LinearLayout) rootView, reminderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
