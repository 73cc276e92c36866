/*
 * Wraps the view tree of the access_ys_active_device_success layout, holding its root
 * ConstraintLayout and two child views as final fields. Both inflate overloads inflate the layout
 * and pass the result to bind, which can also be called on a view inflated elsewhere. bind checks
 * each required child before the constructor runs, so an instance it returns never holds a null
 * field.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessYsActiveDeviceSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView accessYsNotice;

  @NonNull
  public final Button btnNext;

  public AccessYsActiveDeviceSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accessYsNotice, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.accessYsNotice = accessYsNotice;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessYsActiveDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so layout_* attributes
    // on the layout's root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessYsActiveDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. Parent only supplies layout params here, and when
    // attachToParent is true it must be non-null or addView below throws.
    View root = inflater.inflate(R.layout.access_ys_active_device_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessYsActiveDeviceSuccessBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was absent.
    int id;
    missingId: {
      id = R.id.access_ys_notice;
      ImageView accessYsNotice = ViewBindings.findChildViewById(rootView, id);
      if (accessYsNotice == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AccessYsActiveDeviceSuccessBinding((ConstraintLayout) rootView, accessYsNotice,
          btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
