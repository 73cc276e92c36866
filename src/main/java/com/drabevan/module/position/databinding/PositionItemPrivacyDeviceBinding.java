/*
 * Binds the privacy-device item layout, a ConstraintLayout root holding one CommonCell, to typed
 * fields. Both inflate overloads end in bind, which looks the cell up once and throws if it is
 * absent. A binding returned by bind or inflate therefore holds non-null views.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.position.R;

/**
 * 隐私权设备Item
 */
public final class PositionItemPrivacyDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonCell cell;

  public PositionItemPrivacyDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCell cell) {
    this.rootView = rootView;
    this.cell = cell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionItemPrivacyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemPrivacyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's own root while still using the
    // parent's layout params. Attaching happens below, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.position_item_privacy_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionItemPrivacyDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the label leaves id on the lookup that failed, which the exception then
    // names.
    missingId: {
      id = R.id.cell;
      CommonCell cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new PositionItemPrivacyDeviceBinding((ConstraintLayout) rootView, cell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
