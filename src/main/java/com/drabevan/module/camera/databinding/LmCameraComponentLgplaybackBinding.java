/*
 * Binds the lm_camera_component_lgplayback layout, a LinearLayout root holding a RecyclerView and
 * a FrameLayout container, to typed fields. The inflate overloads create the tree and call bind,
 * which needs both children to exist before it builds the object. A missing child ends with a
 * NullPointerException naming the absent id.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraComponentLgplaybackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A FrameLayout found under the time_shift_container id; other code can place content inside it.
   */
  @NonNull
  public final FrameLayout timeShiftContainer;

  public LmCameraComponentLgplaybackBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout timeShiftContainer) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.timeShiftContainer = timeShiftContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static LmCameraComponentLgplaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraComponentLgplaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as this layout's LinearLayout, which bind needs for
    // its cast.
    View root = inflater.inflate(R.layout.lm_camera_component_lgplayback, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraComponentLgplaybackBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      // Uses R.id.recyclerView, which is a separate resource id from recycler_view in the other
      // camera layouts, so the two names cannot be swapped.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.time_shift_container;
      FrameLayout timeShiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeShiftContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new LmCameraComponentLgplaybackBinding((LinearLayout) rootView, recyclerView,
          timeShiftContainer);
    }
    // With both children missing, the exception names recyclerView, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
