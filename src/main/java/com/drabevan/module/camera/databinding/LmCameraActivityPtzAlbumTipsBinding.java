/*
 * Wraps the lm_camera_activity_ptz_album_tips layout, a ConstraintLayout root with five required
 * children, in one object with a final field per view. The children are an album image container,
 * a bottom FrameLayout, an exit text and two hint texts. Every inflate path ends in bind, which
 * looks the children up one at a time and throws on the first one it cannot find.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraActivityPtzAlbumTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flAlbumImg;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  public LmCameraActivityPtzAlbumTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flAlbumImg, @NonNull FrameLayout flBottom,
      @NonNull TextView tvExit, @NonNull TextView tvHint1, @NonNull TextView tvHint2) {
    this.rootView = rootView;
    this.flAlbumImg = flAlbumImg;
    this.flBottom = flBottom;
    this.tvExit = tvExit;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraActivityPtzAlbumTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraActivityPtzAlbumTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Adding the root to the parent happens below, so
    // attachToParent can be false while the parent is still non-null.
    View root = inflater.inflate(R.layout.lm_camera_activity_ptz_album_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraActivityPtzAlbumTipsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it names the child that failed. For
    // instance, if fl_bottom is missing, fl_album_img is found, id becomes R.id.fl_bottom, and
    // tv_exit and both hints are never looked up.
    missingId: {
      id = R.id.fl_album_img;
      // fl_album_img is looked up as a ConstraintLayout to match its field type. A view of a
      // different class under that id fails the assignment with ClassCastException.
      ConstraintLayout flAlbumImg = ViewBindings.findChildViewById(rootView, id);
      if (flAlbumImg == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_hint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      // tv_hint2 is the last required child. Its lookup failing is the only way to reach the throw
      // after all four earlier views were found.
      id = R.id.tv_hint2;
      TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new LmCameraActivityPtzAlbumTipsBinding((ConstraintLayout) rootView, flAlbumImg,
          flBottom, tvExit, tvHint1, tvHint2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
