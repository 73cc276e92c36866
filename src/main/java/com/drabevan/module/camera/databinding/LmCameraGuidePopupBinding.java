/*
 * Binds the guide popup layout, whose root is a ShapeConstraintLayout holding title, description,
 * next-step and page-info text views. bind finds the four text views in order and passes them,
 * with the cast root, to the constructor. inflate runs a new layout through bind. A missing view
 * aborts with its resource name, so a layout edit that drops or renames one of these IDs fails at
 * bind time.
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

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.drabevan.module.camera.R;

public final class LmCameraGuidePopupBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPageInfo;

  /**
   * All four views are TextViews, so arguments passed in the wrong order still compile. Keep them
   * matched to the parameter names.
   */
  public LmCameraGuidePopupBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull TextView description, @NonNull TextView nextStep, @NonNull TextView title,
      @NonNull TextView tvPageInfo) {
    this.rootView = rootView;
    this.description = description;
    this.nextStep = nextStep;
    this.title = title;
    this.tvPageInfo = tvPageInfo;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraGuidePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraGuidePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the popup root itself. The manual add that
    // follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lm_camera_guide_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraGuidePopupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.next_step;
      TextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      // R.id.title is also looked up by the focus-length binding. The lookup searches only under
      // this root, so the shared name does not clash.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_page_info;
      TextView tvPageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPageInfo == null) {
        break missingId;
      }

      return new LmCameraGuidePopupBinding((ShapeConstraintLayout) rootView, description, nextStep,
          title, tvPageInfo);
    }
    // id holds the ID of the first absent view. For example, it names next_step when description
    // exists but next_step does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
