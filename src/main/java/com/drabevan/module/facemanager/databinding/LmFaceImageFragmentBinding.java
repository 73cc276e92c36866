/*
 * Binds the image screen layout, which holds a ZoomImageView stored as carImage plus the app bar
 * and toolbar pieces also used by the face recognition support screen. inflate inflates the layout
 * and passes its root to bind, which looks up the six children by id in a fixed order, starting
 * with the image. The constructor is called only when every lookup succeeds, so a returned binding
 * holds no null views. The first id not found is reported by resource name in a
 * NullPointerException.
 */
package com.drabevan.module.facemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.module.carmanager.zoomlayout.ZoomImageView;
import com.drabevan.module.facemanager.R;

public final class LmFaceImageFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ZoomImageView carImage;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView nav;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Assigns the views as given with no checks; code that calls it directly instead of bind must
   * pass real, non-null views.
   */
  public LmFaceImageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ZoomImageView carImage, @NonNull AppBarLayout appBar, @NonNull ImageView nav,
      @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarBack, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.carImage = carImage;
    this.appBar = appBar;
    this.nav = nav;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmFaceImageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmFaceImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not the parent; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.lm_face_image_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmFaceImageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out with id set to the id just tried; the image is searched before
    // the app bar, so if both are missing the image's id is reported.
    missingId: {
      id = R.id.iv_car_image;
      ZoomImageView carImage = ViewBindings.findChildViewById(rootView, id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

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

      id = R.id.public_toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the view given to bind to be
      // a LinearLayout, else a ClassCastException is thrown.
      return new LmFaceImageFragmentBinding((LinearLayout) rootView, carImage, appBar, nav, toolbar,
          toolbarBack, toolbarTitle);
    }
    // Reports the missing view by its resource name rather than its raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
