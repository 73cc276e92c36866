/*
 * Binds the position_check_upload_result_dialog layout: inflate builds the view tree and delegates
 * to bind, which finds two required TextViews by id under a LinearLayout root and builds the
 * binding only if both exist.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

public final class PositionCheckUploadResultDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView checkResult;

  @NonNull
  public final TextView confirm;

  public PositionCheckUploadResultDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkResult, @NonNull TextView confirm) {
    this.rootView = rootView;
    this.checkResult = checkResult;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionCheckUploadResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionCheckUploadResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind gets the layout root; attachToParent true adds it to parent
    // afterwards and needs parent non-null.
    View root = inflater.inflate(R.layout.position_check_upload_result_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionCheckUploadResultDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // check_result is looked up before confirm, so when both are missing the error names
    // check_result; when only confirm is missing, id is R.id.confirm at the break.
    missingId: {
      id = R.id.check_result;
      TextView checkResult = ViewBindings.findChildViewById(rootView, id);
      if (checkResult == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException, even though both
      // children were found.
      return new PositionCheckUploadResultDialogBinding((LinearLayout) rootView, checkResult,
          confirm);
    }
    // id holds the missing view's id here, since this point is reached only by a break; its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
