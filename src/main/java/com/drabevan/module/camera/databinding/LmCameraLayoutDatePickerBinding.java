/*
 * Wraps the date picker layout, a LinearLayout root with three WheelView children, in an object
 * with final typed fields for them. The inflate methods inflate the layout detached, optionally
 * add it to a parent, and pass the root to bind. bind finds the three wheels by id in order and
 * throws a NullPointerException naming the first id that is absent.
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

public final class LmCameraLayoutDatePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WheelView wheelViewFirst;

  @NonNull
  public final WheelView wheelViewSecond;

  @NonNull
  public final WheelView wheelViewThree;

  public LmCameraLayoutDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView wheelViewFirst, @NonNull WheelView wheelViewSecond,
      @NonNull WheelView wheelViewThree) {
    this.rootView = rootView;
    this.wheelViewFirst = wheelViewFirst;
    this.wheelViewSecond = wheelViewSecond;
    this.wheelViewThree = wheelViewThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraLayoutDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraLayoutDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the root's layout parameters; the view is added by hand
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_layout_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraLayoutDatePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If wheel_view_first and wheel_view_second are found but wheel_view_three is not, id holds
    // R.id.wheel_view_three at the break, and that name goes into the message.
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

      id = R.id.wheel_view_three;
      WheelView wheelViewThree = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewThree == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LmCameraLayoutDatePickerBinding((LinearLayout) rootView, wheelViewFirst,
          wheelViewSecond, wheelViewThree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
