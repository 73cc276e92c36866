/*
 * Binds the access_item_add_device_category layout. Its FrameLayout root is exposed twice, as
 * rootView and as layoutContainer, next to the required tv_category_name TextView. inflate builds
 * the tree and delegates to bind. bind casts the root, then requires the one child lookup to
 * succeed, and otherwise throws a NullPointerException that names the id.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessItemAddDeviceCategoryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Always the same instance as rootView; bind takes it from the root instead of searching for it,
   * so it can never be reported missing.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final TextView tvCategoryName;

  public AccessItemAddDeviceCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutContainer, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessItemAddDeviceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessItemAddDeviceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below, so a null parent is only acceptable when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.access_item_add_device_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessItemAddDeviceCategoryBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException even if the text view is present.
    FrameLayout layoutContainer = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      return new AccessItemAddDeviceCategoryBinding((FrameLayout) rootView, layoutContainer,
          tvCategoryName);
    }
    // Reached only when tv_category_name is not found below the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
