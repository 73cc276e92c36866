/*
 * Binds a sub-event row of the multi-tag info list: a LinearLayout root holding two TextViews, one
 * for device position and one for event info. Both inflate overloads inflate the layout and then
 * call bind. bind resolves the two views by their camelCase ids. It builds the binding only when
 * both exist and otherwise throws for the first one missing.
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

public final class LmCameraItemViewMultiTagInfoSubEventsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up by the camelCase id tvDevicePosition, which the layout must define under exactly
   * this name.
   */
  @NonNull
  public final TextView tvDevicePosition;

  @NonNull
  public final TextView tvEventInfo;

  public LmCameraItemViewMultiTagInfoSubEventsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDevicePosition, @NonNull TextView tvEventInfo) {
    this.rootView = rootView;
    this.tvDevicePosition = tvDevicePosition;
    this.tvEventInfo = tvEventInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraItemViewMultiTagInfoSubEventsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraItemViewMultiTagInfoSubEventsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params, with attachToRoot false so attaching stays under
    // this method's control.
    View root = inflater.inflate(R.layout.lm_camera_item_view_multi_tag_info_sub_events, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraItemViewMultiTagInfoSubEventsBinding bind(@NonNull View rootView) {
    int id;
    // If both ids are missing, the lookup order means tvDevicePosition is the one reported.
    missingId: {
      id = R.id.tvDevicePosition;
      TextView tvDevicePosition = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicePosition == null) {
        break missingId;
      }

      id = R.id.tvEventInfo;
      TextView tvEventInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEventInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast to succeed.
      return new LmCameraItemViewMultiTagInfoSubEventsBinding((LinearLayout) rootView,
          tvDevicePosition, tvEventInfo);
    }
    // The resource name of the failing id is what the thrown NullPointerException reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
