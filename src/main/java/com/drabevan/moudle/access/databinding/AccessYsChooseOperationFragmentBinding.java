/*
 * Binds the access_ys_choose_operation_fragment layout, exposing the root ConstraintLayout and six
 * child views, including two buttons and a ShapeableImageView, as final fields. Either inflate
 * overload inflates the layout and passes it to bind. bind finds each child by id in turn and
 * stops at the first one absent. The instance is built only when all six are present, so every
 * field it holds is non-null.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.drabevan.moudle.access.R;

public final class AccessYsChooseOperationFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final ShapeableImageView ivDevice;

  @NonNull
  public final LinearLayout llBtnContainer;

  @NonNull
  public final LinearLayout llDescContent;

  @NonNull
  public final TextView tvSerialNo;

  /**
   * Takes views as given. Only bind checks that they exist, so direct callers must supply non-null
   * views themselves.
   */
  public AccessYsChooseOperationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConnect, @NonNull Button btnReset, @NonNull ShapeableImageView ivDevice,
      @NonNull LinearLayout llBtnContainer, @NonNull LinearLayout llDescContent,
      @NonNull TextView tvSerialNo) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnReset = btnReset;
    this.ivDevice = ivDevice;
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
  public static AccessYsChooseOperationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's own layout params from the layout
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessYsChooseOperationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent only lends layout params, and attachToParent
    // true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.access_ys_choose_operation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessYsChooseOperationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips construction and leaves id set to the view that was
    // not found.
    missingId: {
      id = R.id.btn_connect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.iv_device;
      // findChildViewById is generic, so the view's type is only checked by the cast at this
      // assignment. A plain ImageView under iv_device would throw ClassCastException here rather
      // than reach the break.
      ShapeableImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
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

      // Reached only after all six lookups succeed. The root must be a ConstraintLayout for this
      // cast to pass.
      return new AccessYsChooseOperationFragmentBinding((ConstraintLayout) rootView, btnConnect,
          btnReset, ivDevice, llBtnContainer, llDescContent, tvSerialNo);
    }
    // Converts the integer id into its resource name, ending in id/<entry> such as id/btn_reset,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
