/*
 * Binds the views of the access_ys_reset_fragment layout, a device image, serial number text,
 * check box and next button in a button row, to typed, non-null fields. inflate builds the layout
 * and passes it to bind, or bind is called on a tree the caller already has. bind looks up the
 * five children in order and returns a filled instance or throws with the first missing id.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.drabevan.moudle.access.R;

public final class AccessYsResetFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox cbDo;

  /**
   * Typed as ShapeableImageView, so the view under iv_device must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivDevice;

  @NonNull
  public final LinearLayout llBtnContainer;

  @NonNull
  public final TextView tvSerialNo;

  /**
   * Only stores references and does no checking, so direct callers must keep every argument
   * non-null.
   */
  public AccessYsResetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull CheckBox cbDo, @NonNull ShapeableImageView ivDevice,
      @NonNull LinearLayout llBtnContainer, @NonNull TextView tvSerialNo) {
    this.root = rootView;
    this.btnNext = btnNext;
    this.cbDo = cbDo;
    this.ivDevice = ivDevice;
    this.llBtnContainer = llBtnContainer;
    this.tvSerialNo = tvSerialNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccessYsResetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes without a container to turn them into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessYsResetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for correct LayoutParams but never lets the inflater attach;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.access_ys_reset_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessYsResetFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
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

      id = R.id.iv_device;
      ShapeableImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.ll_btn_container;
      LinearLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = R.id.tv_serial_no;
      TextView tvSerialNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top of the tree is not a ConstraintLayout.
      return new AccessYsResetFragmentBinding((ConstraintLayout) rootView, btnNext, cbDo, ivDevice,
          llBtnContainer, tvSerialNo);
    }
    // A tree lacking only cb_do gives a message ending in ":id/cb_do"; with several views missing
    // only the first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
