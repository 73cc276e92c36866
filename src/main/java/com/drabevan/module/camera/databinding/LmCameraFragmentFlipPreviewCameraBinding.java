/*
 * Ties the views of the lm_camera_fragment_flip_preview_camera layout to typed final fields, so
 * callers can reach them without doing their own lookups. Either inflate overload builds the view
 * tree and hands its root to bind. bind finds each of the eight required children by id in a fixed
 * order and calls the constructor only when all of them exist; the first absent child ends binding
 * with an exception naming its id. After construction the object holds fixed references and none
 * of them change.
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

public final class LmCameraFragmentFlipPreviewCameraBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind obtains it by casting the view
   * it is given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MelnovikCameraCardView cardView;

  @NonNull
  public final ImageView ivSwitch;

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
   * Stores the references exactly as passed and checks none of them; bind is the path that first
   * confirms each one was found.
   */
  public LmCameraFragmentFlipPreviewCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull MelnovikCameraCardView cardView, @NonNull ImageView ivSwitch,
      @NonNull AppBarLayout publicAppbar, @NonNull ImageView publicNav,
      @NonNull Toolbar publicToolbar, @NonNull FrameLayout publicToolbarBack,
      @NonNull TextView publicToolbarRight, @NonNull TextView publicToolbarTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivSwitch = ivSwitch;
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LmCameraFragmentFlipPreviewCameraBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentFlipPreviewCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater uses parent only for layout params and returns
    // the layout's own root rather than the parent. Attaching is done by hand below, so bind
    // receives the same root view in either case.
    View root = inflater.inflate(R.layout.lm_camera_fragment_flip_preview_camera, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFragmentFlipPreviewCameraBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.card_view;
      MelnovikCameraCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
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

      // The cast requires the bound view to be a ConstraintLayout; any other root type fails here
      // with ClassCastException rather than with the missing-view message.
      return new LmCameraFragmentFlipPreviewCameraBinding((ConstraintLayout) rootView, cardView,
          ivSwitch, publicAppbar, publicNav, publicToolbar, publicToolbarBack, publicToolbarRight,
          publicToolbarTitle);
    }
    // Reached only through a break, so id holds the first missing id in lookup order. For example,
    // with card_view found but iv_switch absent, the message carries the full resource name of
    // iv_switch in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
