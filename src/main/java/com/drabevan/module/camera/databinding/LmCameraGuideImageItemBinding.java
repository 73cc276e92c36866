/*
 * Binds an image item layout whose root is a CardView containing one ImageView. bind needs only a
 * single ID lookup because the card is the root itself, and inflate routes freshly inflated views
 * through the same path.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraGuideImageItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * An alias of rootView, since bind casts the same root once for each of the two fields.
   */
  @NonNull
  public final CardView cvGuideImage;

  @NonNull
  public final ImageView ivGuideImage;

  public LmCameraGuideImageItemBinding(@NonNull CardView rootView, @NonNull CardView cvGuideImage,
      @NonNull ImageView ivGuideImage) {
    this.rootView = rootView;
    this.cvGuideImage = cvGuideImage;
    this.ivGuideImage = ivGuideImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraGuideImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraGuideImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the card rather than the parent. When
    // attachToParent is true, the card is added afterward, which requires a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_guide_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraGuideImageItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Runs before any ID lookup, so a root that is not a CardView fails here with
      // ClassCastException rather than with the missing-view message.
      CardView cvGuideImage = (CardView) rootView;

      id = R.id.ivGuideImage;
      ImageView ivGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideImage == null) {
        break missingId;
      }

      return new LmCameraGuideImageItemBinding((CardView) rootView, cvGuideImage, ivGuideImage);
    }
    // Only one break exists, so this always names the ivGuideImage ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
