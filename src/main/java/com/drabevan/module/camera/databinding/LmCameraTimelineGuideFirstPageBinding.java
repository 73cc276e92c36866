/*
 * Holds ready references to the views of the lm_camera_timeline_guide_first_page layout. Both
 * inflate overloads build the view tree and hand it to bind. bind finds each required child by id,
 * casts the root to ShapeLinearLayout, and either returns a binding or throws naming the first
 * missing id. The fields are final and set once, all from the same tree.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeImageView;
import com.drabevan.module.camera.R;

public final class LmCameraTimelineGuideFirstPageBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeImageView centerImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ShapeButton quickLearnButton;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are positional, and descriptionText and titleText are both TextView, so swapping
   * them still compiles but binds each field to the other view.
   */
  public LmCameraTimelineGuideFirstPageBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeImageView centerImage, @NonNull TextView descriptionText,
      @NonNull ShapeButton quickLearnButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.centerImage = centerImage;
    this.descriptionText = descriptionText;
    this.quickLearnButton = quickLearnButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraTimelineGuideFirstPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attachToRoot false, so parent only supplies layout parameters. The
   * root is added afterwards only when attachToParent is true, and in that case a null parent
   * makes addView throw.
   */
  @NonNull
  public static LmCameraTimelineGuideFirstPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_camera_timeline_guide_first_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraTimelineGuideFirstPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.center_image;
      ShapeImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.quick_learn_button;
      ShapeButton quickLearnButton = ViewBindings.findChildViewById(rootView, id);
      if (quickLearnButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LmCameraTimelineGuideFirstPageBinding((ShapeLinearLayout) rootView, centerImage,
          descriptionText, quickLearnButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
