/*
 * Inflates or attaches lm_camera_layout_time_picker and collects its LinearLayout root and its
 * three WheelView children into one holder with final fields. Both inflate overloads end in bind.
 * bind looks up each child by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find.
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

public final class LmCameraLayoutTimePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WheelView wheelViewFirst;

  @NonNull
  public final WheelView wheelViewSecond;

  @NonNull
  public final WheelView wheelViewThird;

  public LmCameraLayoutTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView wheelViewFirst, @NonNull WheelView wheelViewSecond,
      @NonNull WheelView wheelViewThird) {
    this.rootView = rootView;
    this.wheelViewFirst = wheelViewFirst;
    this.wheelViewSecond = wheelViewSecond;
    this.wheelViewThird = wheelViewThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraLayoutTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraLayoutTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so parent only supplies layout parameters and addView below
    // does the attaching; because of that, a true attachToParent with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.lm_camera_layout_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraLayoutTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that was missing; for
    // example, a layout without wheel_view_second leaves the block with id =
    // R.id.wheel_view_second, and the message ends in a name of the form
    // package:id/wheel_view_second.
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

      id = R.id.wheel_view_third;
      WheelView wheelViewThird = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewThird == null) {
        break missingId;
      }

      return new LmCameraLayoutTimePickerBinding((LinearLayout) rootView, wheelViewFirst,
          wheelViewSecond, wheelViewThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
