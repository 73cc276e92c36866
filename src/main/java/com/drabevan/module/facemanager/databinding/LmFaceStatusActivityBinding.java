/*
 * Wraps the lm_face_status_activity layout as typed references to nine children of a LinearLayout
 * root: back and confirm text views, an import status row with image and description, a
 * RecyclerView, a status button, a fail container and a success layout. inflate builds the tree
 * and hands it to bind. bind resolves the ids one by one in a fixed order and throws a
 * NullPointerException naming the first that is missing, so a returned binding has every field
 * set. The class keeps no state beyond these final references.
 */
package com.drabevan.module.facemanager.databinding;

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

import com.drabevan.module.facemanager.R;

public final class LmFaceStatusActivityBinding implements ViewBinding {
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

  public LmFaceStatusActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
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
  public static LmFaceStatusActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmFaceStatusActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater; with true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.lm_face_status_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmFaceStatusActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    // Lookups run in field order and each failure breaks here with id set. For example, if
    // import_status and status_success are both missing, back through import_image pass and
    // R.id.import_status is reported, never status_success.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.import_desc;
      TextView importDesc = ViewBindings.findChildViewById(rootView, id);
      if (importDesc == null) {
        break missingId;
      }

      id = R.id.import_image;
      ImageView importImage = ViewBindings.findChildViewById(rootView, id);
      if (importImage == null) {
        break missingId;
      }

      id = R.id.import_status;
      LinearLayout importStatus = ViewBindings.findChildViewById(rootView, id);
      if (importStatus == null) {
        break missingId;
      }

      // R.id.recyclerView is also used by other layouts in this package, but the lookup is scoped
      // to this rootView, so only this tree's view is returned.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_button;
      TextView statusButton = ViewBindings.findChildViewById(rootView, id);
      if (statusButton == null) {
        break missingId;
      }

      id = R.id.status_fail_container;
      LinearLayout statusFailContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusFailContainer == null) {
        break missingId;
      }

      id = R.id.status_success;
      RelativeLayout statusSuccess = ViewBindings.findChildViewById(rootView, id);
      if (statusSuccess == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new LmFaceStatusActivityBinding((LinearLayout) rootView, back, confirm, importDesc,
          importImage, importStatus, recyclerView, statusButton, statusFailContainer,
          statusSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
