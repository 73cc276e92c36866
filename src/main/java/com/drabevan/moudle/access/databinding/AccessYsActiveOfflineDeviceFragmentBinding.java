/*
 * Holds the views of the access_ys_active_offline_device_fragment layout: the root
 * ConstraintLayout and eight children, exposed as final public fields. Both inflate overloads pass
 * the new tree to bind, and callers may also call bind on a tree they already have. bind resolves
 * each child by id in a fixed order. It either builds the instance with all of them or throws,
 * naming the first one it could not find.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessYsActiveOfflineDeviceFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox cbDo;

  @NonNull
  public final FrameLayout flDevice;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivOffline;

  @NonNull
  public final LinearLayout llBtnContainer;

  @NonNull
  public final LinearLayout llDescContent;

  @NonNull
  public final TextView tvSerialNo;

  /**
   * Performs no checks of its own. Only bind verifies the views, so direct callers must pass
   * non-null views from the right layout.
   */
  public AccessYsActiveOfflineDeviceFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull CheckBox cbDo, @NonNull FrameLayout flDevice,
      @NonNull ImageView ivDevice, @NonNull ImageView ivOffline,
      @NonNull LinearLayout llBtnContainer, @NonNull LinearLayout llDescContent,
      @NonNull TextView tvSerialNo) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbDo = cbDo;
    this.flDevice = flDevice;
    this.ivDevice = ivDevice;
    this.ivOffline = ivOffline;
    this.llBtnContainer = llBtnContainer;
    this.llDescContent = llDescContent;
    this.tvSerialNo = tvSerialNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessYsActiveOfflineDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessYsActiveOfflineDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the root's layout params
    // without attaching. The manual addView that follows needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.access_ys_active_offline_device_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessYsActiveOfflineDeviceFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the single error path after it, so
    // the throw is written once.
    missingId: {
      // Lookups follow field order, so if several views are missing only the earliest in this
      // sequence is reported, starting with btn_next.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_do;
      CheckBox cbDo = ViewBindings.findChildViewById(rootView, id);
      if (cbDo == null) {
        break missingId;
      }

      id = R.id.fl_device;
      FrameLayout flDevice = ViewBindings.findChildViewById(rootView, id);
      if (flDevice == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_offline;
      ImageView ivOffline = ViewBindings.findChildViewById(rootView, id);
      if (ivOffline == null) {
        break missingId;
      }

      id = R.id.ll_btn_container;
      LinearLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = R.id.ll_desc_content;
      LinearLayout llDescContent = ViewBindings.findChildViewById(rootView, id);
      if (llDescContent == null) {
        break missingId;
      }

      id = R.id.tv_serial_no;
      TextView tvSerialNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNo == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast fails with ClassCastException if
      // the root is some other view type.
      return new AccessYsActiveOfflineDeviceFragmentBinding((ConstraintLayout) rootView, btnNext,
          cbDo, flDevice, ivDevice, ivOffline, llBtnContainer, llDescContent, tvSerialNo);
    }
    // id still holds the failing lookup, and getResourceName turns it into a readable name ending
    // in id/<entry>, such as id/cb_do.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
