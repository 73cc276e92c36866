/*
 * Gives typed access to the three required views of the lm_camera_fragment_lg_local_player layout:
 * a snapshot ImageView, a VideoView and a ZoomLayout under a FrameLayout root. inflate builds the
 * tree and delegates to bind. bind hands the views to the constructor, or throws a
 * NullPointerException naming the first absent ID.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.player.surface.VideoView;
import com.drabevan.module.player.zoomlayout.ZoomLayout;

public final class LmCameraFragmentLgLocalPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivSnapshot;

  @NonNull
  public final VideoView surfaceView;

  @NonNull
  public final ZoomLayout zoomIv;

  /**
   * Stores the views as given with no checks; bind is the path that confirms all three exist.
   */
  public LmCameraFragmentLgLocalPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSnapshot, @NonNull VideoView surfaceView, @NonNull ZoomLayout zoomIv) {
    this.rootView = rootView;
    this.ivSnapshot = ivSnapshot;
    this.surfaceView = surfaceView;
    this.zoomIv = zoomIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFragmentLgLocalPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentLgLocalPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is this layout's root.
    // Attaching, which needs a non-null parent, is done below.
    View root = inflater.inflate(R.layout.lm_camera_fragment_lg_local_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFragmentLgLocalPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_snapshot, surface_view, zoom_iv. The first null leaves id on
    // that ID and skips the return.
    missingId: {
      id = R.id.iv_snapshot;
      ImageView ivSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivSnapshot == null) {
        break missingId;
      }

      id = R.id.surface_view;
      VideoView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.zoom_iv;
      ZoomLayout zoomIv = ViewBindings.findChildViewById(rootView, id);
      if (zoomIv == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new LmCameraFragmentLgLocalPlayerBinding((FrameLayout) rootView, ivSnapshot,
          surfaceView, zoomIv);
    }
    // The resource name of the missing ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
