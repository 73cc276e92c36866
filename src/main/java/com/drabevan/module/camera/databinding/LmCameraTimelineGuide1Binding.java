/*
 * Binds the lm_camera_timeline_guide_1 layout, a LinearLayout root with four required text views
 * for a title, description, page info and next step. inflate builds the view tree and passes its
 * root to bind; bind fetches each text view by id, stopping with a NullPointerException at the
 * first absent one, and otherwise returns a holder whose fields are all set.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraTimelineGuide1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView nextStepText;

  @NonNull
  public final TextView pageInfoText;

  @NonNull
  public final TextView titleText;

  public LmCameraTimelineGuide1Binding(@NonNull LinearLayout root,
      @NonNull TextView descriptionText, @NonNull TextView nextStepText,
      @NonNull TextView pageInfoText, @NonNull TextView titleText) {
    this.root = root;
    this.descriptionText = descriptionText;
    this.nextStepText = nextStepText;
    this.pageInfoText = pageInfoText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LmCameraTimelineGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraTimelineGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the view is added by hand below rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.lm_camera_timeline_guide_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraTimelineGuide1Binding bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    // Lookups run description, next_step, page_info, title; if page_info and title were both
    // missing, only page_info would be named.
    missingId: {
      id = R.id.description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.next_step;
      TextView nextStepText = ViewBindings.findChildViewById(rootView, id);
      if (nextStepText == null) {
        break missingId;
      }

      id = R.id.page_info;
      TextView pageInfoText = ViewBindings.findChildViewById(rootView, id);
      if (pageInfoText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here after all four children were found.
      return new LmCameraTimelineGuide1Binding((LinearLayout) rootView, descriptionText,
          nextStepText, pageInfoText, titleText);
    }
    // getResourceName turns the int id back into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
