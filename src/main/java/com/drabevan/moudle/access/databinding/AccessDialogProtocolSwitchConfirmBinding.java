/*
 * Wraps the protocol-switch confirmation dialog layout: a ConstraintLayout root exposed both as
 * rootView and as parentLayout, and five TextViews resolved by id. The inflate overloads inflate
 * the layout and route through bind, which either returns a fully populated binding or throws,
 * naming the first id not found.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessDialogProtocolSwitchConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView warningText;

  public AccessDialogProtocolSwitchConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parent, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.parentLayout = parent;
    this.cancelText = tvCancel;
    this.confirmText = tvConfirm;
    this.contentText = tvContent;
    this.titleText = tvTitle;
    this.warningText = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessDialogProtocolSwitchConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are generated for the root; the container it is later added
    // to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessDialogProtocolSwitchConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by addView below, not by the inflater, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.access_dialog_protocol_switch_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessDialogProtocolSwitchConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another class throws ClassCastException rather than
      // reporting a missing view.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      return new AccessDialogProtocolSwitchConfirmBinding((ConstraintLayout) rootView, cl, tvCancel,
          tvConfirm, tvContent, tvTitle, tvWarning);
    }
    // Example: if tv_cancel, tv_confirm and tv_content resolve but tv_title does not, the break
    // leaves id at R.id.tv_title and tv_warning is never looked up, so the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
