/*
 * Binds the lm_camera_fragment_preview_camera layout to typed fields: its root ConstraintLayout, a
 * card view declared in this module, and seven toolbar and container views. Inflation goes through
 * one of the two inflate overloads, which always funnel into bind with the layout's own root. bind
 * checks each required id in a fixed order and throws, naming the first missing id, before it ever
 * builds the binding.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.module.camera.MelnovikCameraCardView;
import com.drabevan.module.camera.R;

public final class LmCameraFragmentPreviewCameraBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the only field typed with a class from this module rather than from the platform,
   * androidx or the material library.
   */
  @NonNull
  public final MelnovikCameraCardView cardView;

  @NonNull
  public final FrameLayout flContainer;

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

  /**
   * The constructor stores its arguments as given; only bind verifies that they were found in the
   * layout.
   */
  public LmCameraFragmentPreviewCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull MelnovikCameraCardView cardView, @NonNull FrameLayout flContainer,
      @NonNull AppBarLayout publicAppbar, @NonNull ImageView publicNav,
      @NonNull Toolbar publicToolbar, @NonNull FrameLayout publicToolbarBack,
      @NonNull TextView publicToolbarRight, @NonNull TextView publicToolbarTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.flContainer = flContainer;
    this.publicAppbar = publicAppbar;
    this.publicNav = publicNav;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarRight = publicToolbarRight;
    this.publicToolbarTitle = publicToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFragmentPreviewCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent and left unattached, so it has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentPreviewCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that the returned view is the layout root; attaching is
    // done by hand only when the flag asks for it.
    View root = inflater.inflate(R.layout.lm_camera_fragment_preview_camera, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView is called on null and
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFragmentPreviewCameraBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block, skipping the constructor call, and control falls
    // through to the error code that reads the last stored id.
    missingId: {
      id = R.id.card_view;
      // The layout must hold an MelnovikCameraCardView, or a subclass, under this id. Another view
      // class fails with ClassCastException instead of the missing-view message.
      MelnovikCameraCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.fl_container;
      // findChildViewById searches all descendants of rootView, not only its direct children.
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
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

      // The root is cast to ConstraintLayout only here, after all eight lookups succeed; a root of
      // another type throws ClassCastException at this point.
      return new LmCameraFragmentPreviewCameraBinding((ConstraintLayout) rootView, cardView,
          flContainer, publicAppbar, publicNav, publicToolbar, publicToolbarBack,
          publicToolbarRight, publicToolbarTitle);
    }
    // id holds the lookup that failed. For example, a layout missing public_toolbar_right reports
    // that id even if public_toolbar_title is also absent, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
