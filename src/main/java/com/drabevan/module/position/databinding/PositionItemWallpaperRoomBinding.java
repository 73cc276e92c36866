/*
 * Binds the wallpaper-room item, a RelativeLayout root holding two ImageViews exposed as bgCover
 * and bgReal. Inflation flows through the three-argument inflate into bind, which resolves
 * iv_bg_cover and then iv_bg_real. It builds the binding only when both are found; otherwise a
 * NullPointerException names the first ID that failed.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

public final class PositionItemWallpaperRoomBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bgCover;

  @NonNull
  public final ImageView bgReal;

  public PositionItemWallpaperRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBgCover, @NonNull ImageView ivBgReal) {
    this.rootView = rootView;
    this.bgCover = ivBgCover;
    this.bgReal = ivBgReal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionItemWallpaperRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemWallpaperRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.position_item_wallpaper_room, parent, false);
    // Attaching by hand after inflating with false has the same effect as letting the inflater
    // attach, but keeps the returned view as this item's root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionItemWallpaperRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bg_cover;
      ImageView ivBgCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBgCover == null) {
        break missingId;
      }

      // Reusing id means the error path needs no record of which step failed.
      id = R.id.iv_bg_real;
      ImageView ivBgReal = ViewBindings.findChildViewById(rootView, id);
      if (ivBgReal == null) {
        break missingId;
      }

      return new PositionItemWallpaperRoomBinding((RelativeLayout) rootView, ivBgCover, ivBgReal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException here signals a missing view, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
