/*
 * Binds a single-wheel picker layout, a FrameLayout root holding a WheelPicker from the
 * com.itheima.wheelpicker library and a TextView label. The inflate overloads inflate
 * lm_camera_layout_single_picker2 and delegate to bind. bind requires both children and throws
 * naming the first one it cannot find.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.itheima.wheelpicker.WheelPicker;
import com.drabevan.module.camera.R;

public final class LmCameraLayoutSinglePicker2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as the com.itheima.wheelpicker WheelPicker; the sibling single-picker binding uses a
   * different WheelView class.
   */
  @NonNull
  public final WheelPicker pickerSingle;

  @NonNull
  public final TextView tvLabel;

  public LmCameraLayoutSinglePicker2Binding(@NonNull FrameLayout rootView,
      @NonNull WheelPicker pickerSingle, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.pickerSingle = pickerSingle;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraLayoutSinglePicker2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the root is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraLayoutSinglePicker2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attachment, when asked for, is the explicit addView
    // below.
    View root = inflater.inflate(R.layout.lm_camera_layout_single_picker2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraLayoutSinglePicker2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // picker_single is checked before tv_label, so with both absent the message names
      // picker_single.
      id = R.id.picker_single;
      WheelPicker pickerSingle = ViewBindings.findChildViewById(rootView, id);
      if (pickerSingle == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after both lookups succeed.
      return new LmCameraLayoutSinglePicker2Binding((FrameLayout) rootView, pickerSingle, tvLabel);
    }
    // Converts the failed id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
