/*
 * Binds an app bar layout whose root is itself the AppBarLayout, exposing the navigation image,
 * the toolbar, the back container and the right and title text views. Both inflate overloads hand
 * the inflated root to bind. bind casts the root first, then resolves five ids in order, and
 * throws a NullPointerException naming the first one that is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.module.camera.R;

public final class LmCameraIncludeAppbarBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  /**
   * The same object as rootView; bind fills both from the single cast at its start.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView nav;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarBack;

  @NonNull
  public final TextView toolbarRight;

  @NonNull
  public final TextView toolbarTitle;

  public LmCameraIncludeAppbarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView nav, @NonNull Toolbar toolbar,
      @NonNull FrameLayout toolbarBack, @NonNull TextView toolbarRight,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.nav = nav;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarRight = toolbarRight;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraIncludeAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same contract as the homing-pointer binding: the layout is inflated detached and then attached
   * by hand, and parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LmCameraIncludeAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_camera_include_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraIncludeAppbarBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not an AppBarLayout fails with
    // ClassCastException before any missing child could be reported. The root is used directly
    // because the id search only covers its descendants.
    AppBarLayout appBar = (AppBarLayout) rootView;

    int id;
    missingId: {
      // Field names drop the public_ prefix: nav is bound from public_nav, toolbar from
      // public_toolbar, and so on for the back, right and title views.
      id = R.id.public_nav;
      ImageView nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar_back;
      FrameLayout toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.public_toolbar_right;
      TextView toolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRight == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new LmCameraIncludeAppbarBinding((AppBarLayout) rootView, appBar, nav, toolbar,
          toolbarBack, toolbarRight, toolbarTitle);
    }
    // If both public_nav and public_toolbar are absent, id still holds R.id.public_nav here, so
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
