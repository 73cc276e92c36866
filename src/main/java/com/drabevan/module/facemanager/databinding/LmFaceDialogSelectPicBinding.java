/*
 * Binds the lm_face_dialog_select_pic layout to typed fields: a LinearLayout holding take-photo,
 * select-album and cancel TextViews. Inflation by either overload ends in bind. bind resolves the
 * three ids in the order cancel, select_album, take_photo and throws naming the first one it does
 * not find.
 */
package com.drabevan.module.facemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.facemanager.R;

public final class LmFaceDialogSelectPicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from R.id.cancel.
   */
  @NonNull
  public final TextView cancelButton;

  /**
   * Bound from R.id.select_album, while takePhotoButton comes from R.id.take_photo.
   */
  @NonNull
  public final TextView selectAlbumButton;

  @NonNull
  public final TextView takePhotoButton;

  public LmFaceDialogSelectPicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView selectAlbumButton,
      @NonNull TextView takePhotoButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.selectAlbumButton = selectAlbumButton;
    this.takePhotoButton = takePhotoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmFaceDialogSelectPicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets layout params only when a caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmFaceDialogSelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root itself, which bind needs; attaching
    // happens below.
    View root = inflater.inflate(R.layout.lm_face_dialog_select_pic, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmFaceDialogSelectPicBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.select_album;
      TextView selectAlbumButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAlbumButton == null) {
        break missingId;
      }

      id = R.id.take_photo;
      TextView takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a LinearLayout for this
      // cast.
      return new LmFaceDialogSelectPicBinding((LinearLayout) rootView, cancelButton, selectAlbumButton,
          takePhotoButton);
    }
    // id still holds the lookup that failed. If cancel is found but select_album is not, the
    // message names id/select_album and take_photo is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
