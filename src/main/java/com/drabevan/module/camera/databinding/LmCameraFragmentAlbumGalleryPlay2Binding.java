/*
 * Binds the lm_camera_fragment_album_gallery_play2 layout, exposing back and mute ImageViews, a
 * LoadingLayout, a SmartRefreshLayout and a ViewPager2 under a ConstraintLayout root. inflate
 * builds the tree and calls bind, which looks up each child by id in a fixed order. The binding is
 * constructed only after all five are found. The fields are final and set once, so callers read a
 * fixed set of view references.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drabevan.commonui.loading.LoadingLayout;
import com.drabevan.module.camera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LmCameraFragmentAlbumGalleryPlay2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public LmCameraFragmentAlbumGalleryPlay2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivMute, @NonNull LoadingLayout loading,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMute = ivMute;
    this.loading = loading;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFragmentAlbumGalleryPlay2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentAlbumGalleryPlay2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to produce matching layout params. Attaching is handled below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lm_camera_fragment_album_gallery_play2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFragmentAlbumGalleryPlay2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching. On failure, id identifies the first missing view
    // in the order iv_back, iv_mute, loading, refresh_layout, viewPager.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This id is written in camel case as R.id.viewPager, unlike the others. A layout that names
      // the view view_pager would not match, and bind would throw for it.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LmCameraFragmentAlbumGalleryPlay2Binding((ConstraintLayout) rootView, ivBack,
          ivMute, loading, refreshLayout, viewPager);
    }
    // The message uses the full resource name from getResourceName, for example one ending in
    // id/viewPager, instead of the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
