/*
 * Binds the position_add_face_fragment layout: inflate creates the view tree and delegates to
 * bind, which looks up six child views by id under a LinearLayout root and builds the binding only
 * when every one is found. Callers then reach the views through the final fields rather than
 * repeated lookups. A missing view stops binding with a NullPointerException naming its resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

public final class PositionAddFaceFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView faceHeader;

  @NonNull
  public final RelativeLayout faceUploadContainer;

  @NonNull
  public final ImageView nameRightArrow;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView removeFace;

  @NonNull
  public final ImageView takePhotoIcon;

  public PositionAddFaceFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView faceHeader, @NonNull RelativeLayout faceUploadContainer,
      @NonNull ImageView nameRightArrow, @NonNull TextView nickName, @NonNull TextView removeFace,
      @NonNull ImageView takePhotoIcon) {
    this.rootView = rootView;
    this.faceHeader = faceHeader;
    this.faceUploadContainer = faceUploadContainer;
    this.nameRightArrow = nameRightArrow;
    this.nickName = nickName;
    this.removeFace = removeFace;
    this.takePhotoIcon = takePhotoIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionAddFaceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionAddFaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout's own root and not parent;
    // parent still supplies layout params, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.position_add_face_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionAddFaceFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in field order; for example if face_header and face_upload_container are found
    // but name_right_arrow is not, id still holds R.id.name_right_arrow when the block is left, so
    // that is the name reported even if later views are missing too.
    missingId: {
      id = R.id.face_header;
      ImageView faceHeader = ViewBindings.findChildViewById(rootView, id);
      if (faceHeader == null) {
        break missingId;
      }

      id = R.id.face_upload_container;
      RelativeLayout faceUploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (faceUploadContainer == null) {
        break missingId;
      }

      id = R.id.name_right_arrow;
      ImageView nameRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (nameRightArrow == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.remove_face;
      TextView removeFace = ViewBindings.findChildViewById(rootView, id);
      if (removeFace == null) {
        break missingId;
      }

      id = R.id.take_photo_icon;
      ImageView takePhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoIcon == null) {
        break missingId;
      }

      // The root cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new PositionAddFaceFragmentBinding((LinearLayout) rootView, faceHeader,
          faceUploadContainer, nameRightArrow, nickName, removeFace, takePhotoIcon);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message reads
    // like Missing required view with ID: <package>:id/name_right_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
