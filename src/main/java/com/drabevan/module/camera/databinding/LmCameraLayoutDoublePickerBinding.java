/*
 * Wraps the two-wheel picker layout, a LinearLayout root with two WheelView children, in an object
 * with final typed fields. The inflate methods inflate the layout detached, optionally add it to a
 * parent, and pass the root to bind. bind looks up both wheels by id in order and throws a
 * NullPointerException naming the first missing one.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

public final class LmCameraLayoutDoublePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WheelView wheelViewFirst;

  @NonNull
  public final WheelView wheelViewSecond;

  public LmCameraLayoutDoublePickerBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView wheelViewFirst, @NonNull WheelView wheelViewSecond) {
    this.rootView = rootView;
    this.wheelViewFirst = wheelViewFirst;
    this.wheelViewSecond = wheelViewSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraLayoutDoublePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraLayoutDoublePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards, so attachToParent true needs a non-null
    // parent, and a bind failure comes after the add.
    View root = inflater.inflate(R.layout.lm_camera_layout_double_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraLayoutDoublePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if wheel_view_first is absent, the break happens with id still set to
    // R.id.wheel_view_first, and wheel_view_second is never searched.
    missingId: {
      id = R.id.wheel_view_first;
      WheelView wheelViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewFirst == null) {
        break missingId;
      }

      id = R.id.wheel_view_second;
      WheelView wheelViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewSecond == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LmCameraLayoutDoublePickerBinding((LinearLayout) rootView, wheelViewFirst,
          wheelViewSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
