/*
 * Binds the lm_camera_fragment_video layout, whose FrameLayout root must contain a thumbnail
 * ImageView and a VideoView, and exposes both as final fields. inflate inflates the layout,
 * optionally attaches it, then calls bind. bind looks up iv_thumbnail first, then video_view. It
 * throws at the first absent view, naming its resource id.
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

public final class LmCameraFragmentVideoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final VideoView videoView;

  public LmCameraFragmentVideoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivThumbnail, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static LmCameraFragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the root returned is the FrameLayout itself and
    // not the parent.
    View root = inflater.inflate(R.layout.lm_camera_fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFragmentVideoBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Both lookups succeeded here. A root that is not a FrameLayout fails the cast with
      // ClassCastException.
      return new LmCameraFragmentVideoBinding((FrameLayout) rootView, ivThumbnail, videoView);
    }
    // If only video_view is missing, id holds R.id.video_view, and its full resource name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
