/*
 * Binds the lm_camera_fragment_fence_area layout, whose root is a ConstraintLayout, to nineteen
 * typed fields. These cover a video card, the app bar and toolbar views, two CheckBoxes, several
 * TextViews and two plain Views. inflate builds the tree and delegates to bind, which resolves
 * eighteen child ids in a fixed order and either constructs the binding or throws naming the first
 * id not found. Because space and view2 are typed as View, any view class under those ids is
 * accepted, whereas the other lookups also require their declared class.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.VideoCardView;

public final class LmCameraFragmentFenceAreaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VideoCardView cardView;

  @NonNull
  public final ConstraintLayout clObject;

  @NonNull
  public final FrameLayout framelayout;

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
  public final View space;

  /**
   * Declared as CheckBox, so the view under switchEntry must be a CheckBox or a subclass. Nothing
   * here reads or sets its checked state.
   */
  @NonNull
  public final CheckBox switchEntry;

  @NonNull
  public final CheckBox switchExit;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvDirectionNotice;

  @NonNull
  public final TextView tvHuman;

  @NonNull
  public final TextView tvPet;

  @NonNull
  public final TextView tvSetFence;

  @NonNull
  public final View view2;

  /**
   * Assigns each argument to its field; no view is looked up or validated. Code that calls this
   * directly instead of bind must supply real, non-null views itself.
   */
  public LmCameraFragmentFenceAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoCardView cardView, @NonNull ConstraintLayout clObject,
      @NonNull FrameLayout framelayout, @NonNull AppBarLayout publicAppbar,
      @NonNull ImageView publicNav, @NonNull Toolbar publicToolbar,
      @NonNull FrameLayout publicToolbarBack, @NonNull TextView publicToolbarRight,
      @NonNull TextView publicToolbarTitle, @NonNull View space, @NonNull CheckBox switchEntry,
      @NonNull CheckBox switchExit, @NonNull TextView tvDirection,
      @NonNull TextView tvDirectionNotice, @NonNull TextView tvHuman, @NonNull TextView tvPet,
      @NonNull TextView tvSetFence, @NonNull View view2) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clObject = clObject;
    this.framelayout = framelayout;
    this.publicAppbar = publicAppbar;
    this.publicNav = publicNav;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarRight = publicToolbarRight;
    this.publicToolbarTitle = publicToolbarTitle;
    this.space = space;
    this.switchEntry = switchEntry;
    this.switchExit = switchExit;
    this.tvDirection = tvDirection;
    this.tvDirectionNotice = tvDirectionNotice;
    this.tvHuman = tvHuman;
    this.tvPet = tvPet;
    this.tvSetFence = tvSetFence;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, which leaves the root
   * without layout params from a container.
   */
  @NonNull
  public static LmCameraFragmentFenceAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it. The
   * inflater itself is never asked to attach, so at most one addView happens.
   */
  @NonNull
  public static LmCameraFragmentFenceAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_camera_fragment_fence_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A successful result needs all eighteen ids present and rootView to be a ConstraintLayout. A
   * missing id gives a NullPointerException with the resource name, while a wrong root class gives
   * a ClassCastException at the final cast.
   */
  @NonNull
  public static LmCameraFragmentFenceAreaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the missing view. In this layout
      // card_view must be a VideoCardView, while the detection area binding expects
      // MelnovikCameraCardView under the same id.
      id = R.id.card_view;
      VideoCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clObject;
      ConstraintLayout clObject = ViewBindings.findChildViewById(rootView, id);
      if (clObject == null) {
        break missingId;
      }

      id = R.id.framelayout;
      FrameLayout framelayout = ViewBindings.findChildViewById(rootView, id);
      if (framelayout == null) {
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

      // space and view2 only need to exist. Because they are typed as View, they pass for any
      // widget class, so only their absence can fail these lookups.
      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.switchEntry;
      CheckBox switchEntry = ViewBindings.findChildViewById(rootView, id);
      if (switchEntry == null) {
        break missingId;
      }

      id = R.id.switchExit;
      CheckBox switchExit = ViewBindings.findChildViewById(rootView, id);
      if (switchExit == null) {
        break missingId;
      }

      id = R.id.tvDirection;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tvDirectionNotice;
      TextView tvDirectionNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectionNotice == null) {
        break missingId;
      }

      id = R.id.tvHuman;
      TextView tvHuman = ViewBindings.findChildViewById(rootView, id);
      if (tvHuman == null) {
        break missingId;
      }

      id = R.id.tvPet;
      TextView tvPet = ViewBindings.findChildViewById(rootView, id);
      if (tvPet == null) {
        break missingId;
      }

      id = R.id.tvSetFence;
      TextView tvSetFence = ViewBindings.findChildViewById(rootView, id);
      if (tvSetFence == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed. A layout that both lacks a child and
      // has a root that is not a ConstraintLayout therefore reports the missing child.
      return new LmCameraFragmentFenceAreaBinding((ConstraintLayout) rootView, cardView, clObject,
          framelayout, publicAppbar, publicNav, publicToolbar, publicToolbarBack,
          publicToolbarRight, publicToolbarTitle, space, switchEntry, switchExit, tvDirection,
          tvDirectionNotice, tvHuman, tvPet, tvSetFence, view2);
    }
    // For example, if tvPet is absent, the exception text is "Missing required view with ID: "
    // followed by a name ending in ":id/tvPet". Later ids such as tvSetFence and view2 are never
    // checked in that run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
