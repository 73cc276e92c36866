/*
 * Holds typed references to a layout with a LinearLayout root, a TextView and two plain Views.
 * inflate builds the tree, and bind finds tv_menu, view_line_bottom and view_top_space in that
 * order. If one is absent, bind throws a NullPointerException that names the first one missing.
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

public final class LmCameraRecycleViewItemCenterMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvMenu;

  @NonNull
  public final View viewLineBottom;

  @NonNull
  public final View viewTopSpace;

  public LmCameraRecycleViewItemCenterMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMenu, @NonNull View viewLineBottom, @NonNull View viewTopSpace) {
    this.rootView = rootView;
    this.tvMenu = tvMenu;
    this.viewLineBottom = viewLineBottom;
    this.viewTopSpace = viewTopSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraRecycleViewItemCenterMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraRecycleViewItemCenterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false and a parent given, the root gets layout params from the parent
    // but is not added to it; with true, addView below adds it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.lm_camera_recycle_view_item_center_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraRecycleViewItemCenterMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_menu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.view_line_bottom;
      // Both plain Views are taken as View, so no type narrows them; any view with these ids
      // satisfies the lookup.
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      id = R.id.view_top_space;
      View viewTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewTopSpace == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LmCameraRecycleViewItemCenterMenuBinding((LinearLayout) rootView, tvMenu,
          viewLineBottom, viewTopSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
