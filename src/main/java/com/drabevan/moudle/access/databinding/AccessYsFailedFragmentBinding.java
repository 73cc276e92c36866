/*
 * Binds the views of the access_ys_failed_fragment layout to typed, non-null fields, so callers
 * reach its two buttons, image, button row and three text views without looking them up. An
 * instance comes either from inflate, which builds the layout and passes it to bind, or from bind
 * on a view tree the caller already has. bind returns a filled instance or throws, so a caller
 * never sees a half-bound object with null fields. getRoot hands back the ConstraintLayout at the
 * top of the tree, which is what a fragment returns as its view.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessYsFailedFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final LinearLayout llBtnContainer;

  @NonNull
  public final TextView tvFailedHint;

  @NonNull
  public final TextView tvFailedReason;

  @NonNull
  public final TextView tvSerialNo;

  /**
   * Only stores the references and does no lookup or checks, so code that calls it directly must
   * itself keep every argument non-null.
   */
  public AccessYsFailedFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConnect, @NonNull Button btnRetry, @NonNull ImageView ivDevice,
      @NonNull LinearLayout llBtnContainer, @NonNull TextView tvFailedHint,
      @NonNull TextView tvFailedReason, @NonNull TextView tvSerialNo) {
    this.root = rootView;
    this.btnConnect = btnConnect;
    this.btnRetry = btnRetry;
    this.ivDevice = ivDevice;
    this.llBtnContainer = llBtnContainer;
    this.tvFailedHint = tvFailedHint;
    this.tvFailedReason = tvFailedReason;
    this.tvSerialNo = tvSerialNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccessYsFailedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML have no container to turn
    // them into LayoutParams, so they are dropped until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessYsFailedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes become LayoutParams, but false stops
    // the inflater from attaching it; attaching happens below, and attachToParent true with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.access_ys_failed_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessYsFailedFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_connect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.ll_btn_container;
      LinearLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = R.id.tv_failed_hint;
      TextView tvFailedHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedHint == null) {
        break missingId;
      }

      id = R.id.tv_failed_reason;
      TextView tvFailedReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedReason == null) {
        break missingId;
      }

      id = R.id.tv_serial_no;
      TextView tvSerialNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the tree is not a ConstraintLayout; a
      // child of the wrong class fails earlier, when findChildViewById's result is assigned to its
      // typed local.
      return new AccessYsFailedFragmentBinding((ConstraintLayout) rootView, btnConnect, btnRetry,
          ivDevice, llBtnContainer, tvFailedHint, tvFailedReason, tvSerialNo);
    }
    // getResourceName returns the full name, so a layout lacking only tv_failed_reason gives a
    // message ending in ":id/tv_failed_reason"; when several views are missing, only the first in
    // the order above is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
