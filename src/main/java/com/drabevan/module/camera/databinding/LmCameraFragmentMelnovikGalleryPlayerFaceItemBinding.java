/*
 * Binds the face item layout's root to typed image and text views. It follows the same
 * inflate-then-bind path and the same fail-fast ID checks as the car item binding.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

/**
 * Same shape as the car item binding: a LinearLayout root with iv_face and tv_face. It is inflated
 * from lm_camera_fragment_melnovik_gallery_player_face_item instead.
 */
public final class LmCameraFragmentMelnovikGalleryPlayerFaceItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView faceImage;

  @NonNull
  public final TextView faceText;

  /**
   * Stores both views as given; null checks happen only in bind.
   */
  public LmCameraFragmentMelnovikGalleryPlayerFaceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView faceImage, @NonNull TextView faceText) {
    this.rootView = rootView;
    this.faceImage = faceImage;
    this.faceText = faceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFragmentMelnovikGalleryPlayerFaceItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentMelnovikGalleryPlayerFaceItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the item's LinearLayout rather than parent; parent
    // only shapes the root's layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.lm_camera_fragment_melnovik_gallery_player_face_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFragmentMelnovikGalleryPlayerFaceItemBinding bind(@NonNull View rootView) {
    int id;
    // bind checks only the two IDs and the root type, not which layout the view came from, so a
    // root from the car item layout would also bind; a missing iv_face is reported ahead of a
    // missing tv_face.
    missingId: {
      id = R.id.iv_face;
      ImageView faceImage = ViewBindings.findChildViewById(rootView, id);
      if (faceImage == null) {
        break missingId;
      }

      id = R.id.tv_face;
      TextView faceText = ViewBindings.findChildViewById(rootView, id);
      if (faceText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LmCameraFragmentMelnovikGalleryPlayerFaceItemBinding((LinearLayout) rootView, faceImage,
          faceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
