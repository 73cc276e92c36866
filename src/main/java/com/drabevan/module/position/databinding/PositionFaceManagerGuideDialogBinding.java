/*
 * Wraps the position_face_manager_guide_dialog layout: its ConstraintLayout root and six required
 * children, held as final fields. The inflate overloads inflate the layout unattached, attach it
 * by hand when asked, and pass the root to bind. bind finds each child in order and throws, naming
 * the first one that is absent.
 */
package com.drabevan.module.position.databinding;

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

import com.drabevan.module.position.R;
import com.drabevan.module.facemanager.ui.view.ContentViewPager;

public final class PositionFaceManagerGuideDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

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

  @NonNull
  public final ContentViewPager viewPager;

  public PositionFaceManagerGuideDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flIndicator, @NonNull TextView tvAddFace, @NonNull TextView tvIKnow,
      @NonNull TextView tvNextPage, @NonNull View viewIndicator,
      @NonNull ContentViewPager viewPager) {
    this.rootView = rootView;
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
    return rootView;
  }

  @NonNull
  public static PositionFaceManagerGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionFaceManagerGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflate with true would return the parent, and bind would then
    // search and cast the wrong view; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.position_face_manager_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, and the view under viewPager must be a ContentViewPager
   * or a subclass of it; otherwise a cast throws ClassCastException.
   */
  @NonNull
  public static PositionFaceManagerGuideDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_indicator;
      FrameLayout flIndicator = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flIndicator == null) {
        break missingId;
      }

      id = R.id.tv_add_face;
      TextView tvAddFace = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddFace == null) {
        break missingId;
      }

      id = R.id.tv_i_know;
      TextView tvIKnow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      id = R.id.tv_next_page;
      TextView tvNextPage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNextPage == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      // Taken as a plain View with no cast, so any view type under this id is accepted.
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ContentViewPager viewPager = (ContentViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new PositionFaceManagerGuideDialogBinding((ConstraintLayout) rootView, flIndicator,
          tvAddFace, tvIKnow, tvNextPage, viewIndicator, viewPager);
    }
    // id still holds the failing lookup; for example, a layout without tv_next_page yields a
    // message ending in id/tv_next_page.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
