/*
 * Wraps the humiture picker layout, a LinearLayout root with three WheelView children for
 * condition, name and value, in an object with final typed fields. The inflate methods inflate the
 * layout detached, optionally add it to a parent, and pass the root to bind. bind looks the wheels
 * up by id in that order and throws a NullPointerException naming the first id it cannot find.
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

public final class LmCameraLayoutHumiturePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WheelView wheelViewCondition;

  @NonNull
  public final WheelView wheelViewName;

  @NonNull
  public final WheelView wheelViewValue;

  public LmCameraLayoutHumiturePickerBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView wheelViewCondition, @NonNull WheelView wheelViewName,
      @NonNull WheelView wheelViewValue) {
    this.rootView = rootView;
    this.wheelViewCondition = wheelViewCondition;
    this.wheelViewName = wheelViewName;
    this.wheelViewValue = wheelViewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraLayoutHumiturePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraLayoutHumiturePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand, so attachToParent true needs a non-null
    // parent, and a bind failure comes after the add.
    View root = inflater.inflate(R.layout.lm_camera_layout_humiture_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraLayoutHumiturePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if wheel_view_condition is found and wheel_view_name is not, id holds
    // R.id.wheel_view_name at the break, and wheel_view_value is never searched.
    missingId: {
      id = R.id.wheel_view_condition;
      WheelView wheelViewCondition = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewCondition == null) {
        break missingId;
      }

      id = R.id.wheel_view_name;
      WheelView wheelViewName = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewName == null) {
        break missingId;
      }

      id = R.id.wheel_view_value;
      WheelView wheelViewValue = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewValue == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new LmCameraLayoutHumiturePickerBinding((LinearLayout) rootView, wheelViewCondition,
          wheelViewName, wheelViewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
