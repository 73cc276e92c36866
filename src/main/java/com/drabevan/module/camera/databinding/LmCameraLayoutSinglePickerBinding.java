/*
 * Binds a single-choice picker layout, a LinearLayout root holding a tip TextView and a WheelView
 * from the evririo common dialog package. Both inflate overloads inflate
 * lm_camera_layout_single_picker and pass the root to bind. bind requires both children and throws
 * NullPointerException naming the first absent id.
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
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

public final class LmCameraLayoutSinglePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvChoiceTip;

  /**
   * This WheelView is a different class from the WheelPicker in the numbered single-picker
   * binding, so code written for one binding does not apply to the other's wheel.
   */
  @NonNull
  public final WheelView wheelViewSingle;

  public LmCameraLayoutSinglePickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChoiceTip, @NonNull WheelView wheelViewSingle) {
    this.rootView = rootView;
    this.tvChoiceTip = tvChoiceTip;
    this.wheelViewSingle = wheelViewSingle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraLayoutSinglePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraLayoutSinglePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_camera_layout_single_picker, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the one-argument overload never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraLayoutSinglePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // tv_choice_tip is looked up before wheel_view_single, and that order decides which id a
      // failure reports.
      id = R.id.tv_choice_tip;
      TextView tvChoiceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceTip == null) {
        break missingId;
      }

      id = R.id.wheel_view_single;
      WheelView wheelViewSingle = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewSingle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once both children have been found.
      return new LmCameraLayoutSinglePickerBinding((LinearLayout) rootView, tvChoiceTip,
          wheelViewSingle);
    }
    // Only the breaks above lead here, so id always names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
