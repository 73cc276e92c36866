/*
 * Binds the wallpaper item, a FrameLayout root with two ImageViews: bg from iv_bg and bgSelected
 * from iv_bg_sel. bind checks them in that order and stops at the first missing one, so the
 * exception reports only that ID even if both are absent. The inflate overloads only inflate the
 * layout and optionally attach it before calling bind.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

public final class PositionItemWallpaperBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView bgSelected;

  /**
   * The parameters map to the fields in order: ivBg to bg, ivBgSel to bgSelected.
   */
  public PositionItemWallpaperBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivBgSel) {
    this.rootView = rootView;
    this.bg = ivBg;
    this.bgSelected = ivBgSel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionItemWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.position_item_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionItemWallpaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if neither ImageView exists, the break below leaves id as iv_bg, and iv_bg_sel is
      // never searched.
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bg_sel;
      ImageView ivBgSel = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSel == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new PositionItemWallpaperBinding((FrameLayout) rootView, ivBg, ivBgSel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
