/*
 * Holds typed references to the views of the bottom secondary confirm dialog layout, built by
 * inflating that layout or by binding a root that is already inflated. Both inflate overloads end
 * in bind, which looks up each required child by id in a fixed order and stops at the first one
 * absent with a NullPointerException that names it. The checkbox-layout field is not looked up but
 * is the root itself, cast to LinearLayout, so it and rootView point to one object.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraPublicBottomSecondaryConfirmDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbRecordConfirm;

  @NonNull
  public final LinearLayout clCheckboxLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLinkDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each view as given; the parameter cl becomes clCheckboxLayout, and bind passes the root
   * both here and as rootView.
   */
  public LmCameraPublicBottomSecondaryConfirmDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbRecordConfirm, @NonNull LinearLayout cl,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvLinkDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbRecordConfirm = cbRecordConfirm;
    this.clCheckboxLayout = cl;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvLinkDesc = tvLinkDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraPublicBottomSecondaryConfirmDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent from which to build layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraPublicBottomSecondaryConfirmDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, then adds the root by hand
    // below; parent still supplies layout params. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lm_camera_public_bottom_secondary_confirm_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraPublicBottomSecondaryConfirmDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it names the missing view; for example, with
    // cb_record_confirm found but tv_cancel absent, the message ends in the resource name of
    // tv_cancel, in the form package:id/tv_cancel.
    missingId: {
      id = R.id.cb_record_confirm;
      AppCompatCheckBox cbRecordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbRecordConfirm == null) {
        break missingId;
      }

      // Takes the root itself, since findChildViewById searches only the root's descendants; the
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout clCheckboxLayout = (LinearLayout) rootView;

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

      id = R.id.tv_link_desc;
      TextView tvLinkDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LmCameraPublicBottomSecondaryConfirmDialogLayoutBinding(
          (LinearLayout) rootView, cbRecordConfirm, clCheckboxLayout, tvCancel, tvConfirm,
          tvContent, tvLinkDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
