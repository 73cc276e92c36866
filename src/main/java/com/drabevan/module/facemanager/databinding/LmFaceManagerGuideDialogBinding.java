/*
 * Binds the guide dialog layout, whose ConstraintLayout root contains a ContentViewPager, three
 * TextViews, an indicator FrameLayout and an indicator View. Both inflate overloads load
 * R.layout.lm_face_manager_guide_dialog and defer to bind. bind looks up six descendant IDs in a
 * fixed order and either builds the holder or throws, naming the first missing ID. No listeners or
 * content are set here; callers configure the views after binding.
 */
package com.drabevan.module.facemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.facemanager.R;
import com.drabevan.module.facemanager.ui.view.ContentViewPager;

public final class LmFaceManagerGuideDialogBinding implements ViewBinding {
  /**
   * The root handed to bind, cast rather than found by ID; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout flIndicator;

  @NonNull
  public final TextView tvAddFace;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final TextView tvNextPage;

  @NonNull
  public final View viewIndicator;

  /**
   * Typed as ContentViewPager, so the element under the viewPager ID must be that class; otherwise
   * the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final ContentViewPager viewPager;

  /**
   * tvAddFace, tvIKnow and tvNextPage share the TextView type, so their order must match the field
   * order or the wrong views are stored without any error.
   */
  public LmFaceManagerGuideDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout flIndicator, @NonNull TextView tvAddFace, @NonNull TextView tvIKnow,
      @NonNull TextView tvNextPage, @NonNull View viewIndicator,
      @NonNull ContentViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.flIndicator = flIndicator;
    this.tvAddFace = tvAddFace;
    this.tvIKnow = tvIKnow;
    this.tvNextPage = tvNextPage;
    this.viewIndicator = viewIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LmFaceManagerGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes yield no layout params at inflation, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmFaceManagerGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; with attachToParent true it must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.lm_face_manager_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmFaceManagerGuideDialogBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Lookups run as fl_indicator, tv_add_face, tv_i_know, tv_next_page, view_indicator,
    // viewPager. Only descendants of the root are searched, and the first null jumps to the throw
    // after this block.
    missingId: {
      id = R.id.fl_indicator;
      FrameLayout flIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flIndicator == null) {
        break missingId;
      }

      id = R.id.tv_add_face;
      TextView tvAddFace = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFace == null) {
        break missingId;
      }

      id = R.id.tv_i_know;
      TextView tvIKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      id = R.id.tv_next_page;
      TextView tvNextPage = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPage == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      // The last required view; when it is found, every lookup has passed and the holder is built.
      id = R.id.viewPager;
      ContentViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root element that is not a ConstraintLayout throws ClassCastException here.
      return new LmFaceManagerGuideDialogBinding((ConstraintLayout) rootView, flIndicator,
          tvAddFace, tvIKnow, tvNextPage, viewIndicator, viewPager);
    }
    // For example, if tv_i_know is absent while the two IDs before it exist, id holds
    // R.id.tv_i_know and the message ends in id/tv_i_know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
