/*
 * Binds the lm_camera_fragment_gallery_manage layout. inflate builds the tree, and bind looks up
 * the RecyclerView with id rv_gallery and the TitleBar with id title_bar before it constructs the
 * binding, throwing if either one is absent.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.titlebar.TitleBar;

public final class LmCameraFragmentGalleryManageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Filled from the view with id rv_gallery; the constructor parameter keeps that id's name, but
   * the field does not.
   */
  @NonNull
  public final RecyclerView galleryList;

  @NonNull
  public final TitleBar titleBar;

  public LmCameraFragmentGalleryManageBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvGallery, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.galleryList = rvGallery;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFragmentGalleryManageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentGalleryManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root itself, then attaches it
    // by hand when asked; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_fragment_gallery_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFragmentGalleryManageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.rv_gallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // This cast succeeds only if the root is a RelativeLayout.
      return new LmCameraFragmentGalleryManageBinding((RelativeLayout) rootView, rvGallery,
          titleBar);
    }
    // id still holds whichever lookup failed first, so the message names rv_gallery when both
    // views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
