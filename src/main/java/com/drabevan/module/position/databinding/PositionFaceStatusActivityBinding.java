/*
 * Wraps the position_face_status_activity layout: its LinearLayout root and nine required
 * children, kept as final fields. Data flows from an inflate overload, or a caller's own view,
 * into bind, which looks up each child in field order and only then calls the constructor. bind
 * throws a NullPointerException naming the first child it cannot find, and a ClassCastException if
 * the root or any child has an unexpected type.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

public final class PositionFaceStatusActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView importDesc;

  @NonNull
  public final ImageView importImage;

  @NonNull
  public final LinearLayout importStatus;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView statusButton;

  @NonNull
  public final LinearLayout statusFailContainer;

  @NonNull
  public final RelativeLayout statusSuccess;

  /**
   * Stores arguments without any checks; the non-null guarantee comes from bind.
   */
  public PositionFaceStatusActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull TextView confirm, @NonNull TextView importDesc, @NonNull ImageView importImage,
      @NonNull LinearLayout importStatus, @NonNull RecyclerView recyclerView,
      @NonNull TextView statusButton, @NonNull LinearLayout statusFailContainer,
      @NonNull RelativeLayout statusSuccess) {
    this.rootView = rootView;
    this.back = back;
    this.confirm = confirm;
    this.importDesc = importDesc;
    this.importImage = importImage;
    this.importStatus = importStatus;
    this.recyclerView = recyclerView;
    this.statusButton = statusButton;
    this.statusFailContainer = statusFailContainer;
    this.statusSuccess = statusSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionFaceStatusActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionFaceStatusActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false because a true value would make inflate return the parent rather than
    // this layout's root, which bind then could not cast to LinearLayout.
    View root = inflater.inflate(R.layout.position_face_status_activity, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run back, confirm, importDesc and onward to statusSuccess, so when several views are
   * missing, only the earliest in that order is reported.
   */
  @NonNull
  public static PositionFaceStatusActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      TextView back = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.import_desc;
      TextView importDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (importDesc == null) {
        break missingId;
      }

      id = R.id.import_image;
      ImageView importImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (importImage == null) {
        break missingId;
      }

      id = R.id.import_status;
      LinearLayout importStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (importStatus == null) {
        break missingId;
      }

      // Uses the same R.id.recyclerView constant as the face manager fragment binding in this
      // module. Here the cast is to the library RecyclerView, so each layout can hold a different
      // type under that id.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_button;
      TextView statusButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusButton == null) {
        break missingId;
      }

      id = R.id.status_fail_container;
      LinearLayout statusFailContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusFailContainer == null) {
        break missingId;
      }

      id = R.id.status_success;
      RelativeLayout statusSuccess = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusSuccess == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine children are found.
      return new PositionFaceStatusActivityBinding((LinearLayout) rootView, back, confirm,
          importDesc, importImage, importStatus, recyclerView, statusButton, statusFailContainer,
          statusSuccess);
    }
    // For example, if status_button is absent, the six lookups before it pass, id stays
    // R.id.status_button, and the message ends in id/status_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
