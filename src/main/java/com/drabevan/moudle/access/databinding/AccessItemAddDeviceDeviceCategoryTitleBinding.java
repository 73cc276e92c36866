/*
 * Binds the access_item_add_device_device_category_title layout, which has a LinearLayout root and
 * one required TextView with the id tv_category_name. inflate creates the tree and passes it to
 * bind. bind returns a binding only if that text view is a descendant of the root, and otherwise
 * throws a NullPointerException with the id's resource name.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessItemAddDeviceDeviceCategoryTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCategoryName;

  public AccessItemAddDeviceDeviceCategoryTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessItemAddDeviceDeviceCategoryTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessItemAddDeviceDeviceCategoryTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attachment happens in the check below, which needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.access_item_add_device_device_category_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessItemAddDeviceDeviceCategoryTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The category item binding also uses this id, but findChildViewById searches only below
      // this root, so the two layouts do not interfere.
      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the tree passed in is not a LinearLayout.
      return new AccessItemAddDeviceDeviceCategoryTitleBinding((LinearLayout) rootView,
          tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
