/*
 * Holds typed references to the three text views of the lm_camera_setting_normal_type_item layout,
 * which sit under its ConstraintLayout root. Both inflate methods end in bind, and bind can also
 * be called on a root inflated elsewhere. bind resolves each child by id and either builds the
 * holder or throws, so every field of a constructed instance is non-null and points into one view
 * tree.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraSettingNormalTypeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  public LmCameraSettingNormalTypeItemBinding(@NonNull ConstraintLayout root,
      @NonNull TextView rightText, @NonNull TextView subTitleText, @NonNull TextView titleText) {
    this.root = root;
    this.rightText = rightText;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LmCameraSettingNormalTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraSettingNormalTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can derive layout params from
    // it without adding the view; adding happens below, and attachToParent true with a null parent
    // throws from parent.addView.
    View root = inflater.inflate(R.layout.lm_camera_setting_normal_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraSettingNormalTypeItemBinding bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    // Each lookup searches the root's descendants, not the root itself; a miss breaks out of this
    // labelled block to the throw, so when several views are missing only the first in this order
    // is reported.
    missingId: {
      id = R.id.tv_right;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LmCameraSettingNormalTypeItemBinding((ConstraintLayout) rootView, rightText,
          subTitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
