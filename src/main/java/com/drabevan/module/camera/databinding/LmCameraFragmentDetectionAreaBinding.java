/*
 * Wraps the views of the lm_camera_fragment_detection_area layout in one object whose final public
 * fields give typed access to sixteen views: the RelativeLayout root plus fifteen children. Both
 * inflate overloads build the view tree from that layout and hand its root to bind. bind looks up
 * every child id under the root and either returns a fully populated binding or throws. The
 * constructor does no checks of its own, so bind is the path that guarantees each view was found.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.module.camera.MelnovikCameraCardView;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.LmCameraDetectionAreaSelectionView;

public final class LmCameraFragmentDetectionAreaBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind only succeeds when that view is a RelativeLayout, because
   * it casts to that type, and getRoot returns it with that type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MelnovikCameraCardView cardView;

  @NonNull
  public final RelativeLayout gestureAreaContainer;

  @NonNull
  public final LmCameraDetectionAreaSelectionView gestureAreaView;

  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final LinearLayout llPrivacyAreaCalculate;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final ImageView publicNav;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final FrameLayout publicToolbarBack;

  @NonNull
  public final TextView publicToolbarRight;

  @NonNull
  public final TextView publicToolbarTitle;

  @NonNull
  public final CardView selectGridColorView;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPrivacyAreaInstructions;

  @NonNull
  public final TextView tvTip;

  public LmCameraFragmentDetectionAreaBinding(@NonNull RelativeLayout rootView,
      @NonNull MelnovikCameraCardView cardView, @NonNull RelativeLayout gestureAreaContainer,
      @NonNull LmCameraDetectionAreaSelectionView gestureAreaView, @NonNull LinearLayout llNote,
      @NonNull LinearLayout llPrivacyAreaCalculate, @NonNull AppBarLayout publicAppbar,
      @NonNull ImageView publicNav, @NonNull Toolbar publicToolbar,
      @NonNull FrameLayout publicToolbarBack, @NonNull TextView publicToolbarRight,
      @NonNull TextView publicToolbarTitle, @NonNull CardView selectGridColorView,
      @NonNull TextView tvNote, @NonNull TextView tvPrivacyAreaInstructions,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.gestureAreaContainer = gestureAreaContainer;
    this.gestureAreaView = gestureAreaView;
    this.llNote = llNote;
    this.llPrivacyAreaCalculate = llPrivacyAreaCalculate;
    this.publicAppbar = publicAppbar;
    this.publicNav = publicNav;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarRight = publicToolbarRight;
    this.publicToolbarTitle = publicToolbarTitle;
    this.selectGridColorView = selectGridColorView;
    this.tvNote = tvNote;
    this.tvPrivacyAreaInstructions = tvPrivacyAreaInstructions;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root gets no layout params from a
   * container and is left detached, so the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static LmCameraFragmentDetectionAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is forced to false in the inflater call and the view is attached by hand
   * afterwards. Passing parent still lets the inflater build layout params for the root. When
   * attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static LmCameraFragmentDetectionAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_camera_fragment_detection_area, parent, false);
    // Attaching happens before bind runs, so if a view is missing, the exception is thrown after
    // the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are looked up one at a time in a fixed order, and the constructor receives the root cast
   * to RelativeLayout. A view that exists but has a different class than its field is not caught
   * by the null checks; assigning the generic result throws ClassCastException instead.
   */
  @NonNull
  public static LmCameraFragmentDetectionAreaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.card_view;
      MelnovikCameraCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.gesture_area_container;
      RelativeLayout gestureAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (gestureAreaContainer == null) {
        break missingId;
      }

      id = R.id.gesture_area_view;
      LmCameraDetectionAreaSelectionView gestureAreaView = ViewBindings.findChildViewById(rootView, id);
      if (gestureAreaView == null) {
        break missingId;
      }

      id = R.id.ll_note;
      LinearLayout llNote = ViewBindings.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.ll_privacy_area_calculate;
      LinearLayout llPrivacyAreaCalculate = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyAreaCalculate == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, id);
      if (publicAppbar == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView publicNav = ViewBindings.findChildViewById(rootView, id);
      if (publicNav == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar_back;
      FrameLayout publicToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarBack == null) {
        break missingId;
      }

      id = R.id.public_toolbar_right;
      TextView publicToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarRight == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView publicToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarTitle == null) {
        break missingId;
      }

      id = R.id.select_grid_color_view;
      CardView selectGridColorView = ViewBindings.findChildViewById(rootView, id);
      if (selectGridColorView == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_privacy_area_instructions;
      TextView tvPrivacyAreaInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAreaInstructions == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Returning from inside the labeled block skips the error path below. The code after the
      // block can only be reached through a break.
      return new LmCameraFragmentDetectionAreaBinding((RelativeLayout) rootView, cardView,
          gestureAreaContainer, gestureAreaView, llNote, llPrivacyAreaCalculate, publicAppbar,
          publicNav, publicToolbar, publicToolbarBack, publicToolbarRight, publicToolbarTitle,
          selectGridColorView, tvNote, tvPrivacyAreaInstructions, tvTip);
    }
    // getResourceName gives the full name of the id, so a missing tv_tip yields a message ending
    // in ":id/tv_tip". If ll_note and tv_tip are both absent, only ll_note is reported, because it
    // is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
