/*
 * Binds the lm_camera_ubox_item_video_title layout, a LinearLayout root holding a required
 * CheckBox and TextView. inflate creates the tree and passes it to bind, which looks both up by
 * id, checkbox first. bind builds the binding or throws naming the first id it did not find.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraUboxItemVideoTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up under R.id.checkbox, while titleText comes from R.id.tv_title.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView titleText;

  public LmCameraUboxItemVideoTitleBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkBox = checkbox;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraUboxItemVideoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, and the addView below is the only attach step, so attachToParent
   * true with a null parent throws there.
   */
  @NonNull
  public static LmCameraUboxItemVideoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_camera_ubox_item_video_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraUboxItemVideoTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // If neither child exists, only checkbox is reported, because the block exits at the first
    // null and id is not updated afterwards.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LmCameraUboxItemVideoTitleBinding((LinearLayout) rootView, checkBox, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
