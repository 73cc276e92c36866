/*
 * Turns the car item layout's root into a binding holding the image and text views described
 * below, with inflate feeding bind and bind failing fast on the first missing ID.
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
 * Binding for the lm_camera_fragment_melnovik_gallery_player_car_item layout. Its root must be a
 * LinearLayout holding descendants iv_face and tv_face.
 */
public final class LmCameraFragmentMelnovikGalleryPlayerCarItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView faceImage;

  @NonNull
  public final TextView faceText;

  /**
   * Does not check its arguments; bind is the path that guarantees both views exist.
   */
  public LmCameraFragmentMelnovikGalleryPlayerCarItemBinding(@NonNull LinearLayout rootView,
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
  public static LmCameraFragmentMelnovikGalleryPlayerCarItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentMelnovikGalleryPlayerCarItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the root returned here is the item's own LinearLayout,
    // which bind requires; attachment happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_fragment_melnovik_gallery_player_car_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFragmentMelnovikGalleryPlayerCarItemBinding bind(@NonNull View rootView) {
    int id;
    // iv_face is checked before tv_face, so when both are missing the exception names iv_face; the
    // lookups search descendants only, never the root.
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
      return new LmCameraFragmentMelnovikGalleryPlayerCarItemBinding((LinearLayout) rootView, faceImage,
          faceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
