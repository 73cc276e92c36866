/*
 * Maps the access_ys_active_device layout, a ConstraintLayout root with a notice image and a next
 * button. Both inflate paths end in bind. bind finds the two children in order and builds the
 * binding, or throws a NullPointerException whose message holds the missing view's full resource
 * name.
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

public final class AccessYsActiveDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView accessYsNotice;

  @NonNull
  public final Button btnNext;

  public AccessYsActiveDeviceBinding(@NonNull ConstraintLayout rootView,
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
  public static AccessYsActiveDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without params from a parent, so the caller must add getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessYsActiveDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.access_ys_active_device, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessYsActiveDeviceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    // If access_ys_notice is missing, the block exits before btn_next is searched, so only the
    // notice ID is reported.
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

      // The cast requires the layout's top view to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new AccessYsActiveDeviceBinding((ConstraintLayout) rootView, accessYsNotice, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
