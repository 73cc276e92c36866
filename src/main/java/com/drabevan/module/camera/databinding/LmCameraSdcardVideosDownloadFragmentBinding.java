/*
 * Binds a screen layout with a toolbar (back frame, nav image, title, more icon), a content frame,
 * a list area holding a RecyclerView, a download text view and an included empty-state layout.
 * inflate builds the tree and calls bind. bind casts the root, looks up each child by id, and
 * wraps the included layout in its own binding before filling the constructor. The first missing
 * id aborts with a NullPointerException naming it.
 */
package com.drabevan.module.camera.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraSdcardVideosDownloadFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout flContainer;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivMore;

  /**
   * A nested binding rather than a view; the included layout's root view is reached through
   * layoutEmpty.getRoot().
   */
  @NonNull
  public final LmCameraVideosEmptyBinding layoutEmpty;

  @NonNull
  public final LinearLayout layoutRecycler;

  @NonNull
  public final ImageView publicNav;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final FrameLayout publicToolbarBack;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvTitle;

  public LmCameraSdcardVideosDownloadFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flContainer, @NonNull FrameLayout flContent,
      @NonNull ImageView ivMore, @NonNull LmCameraVideosEmptyBinding layoutEmpty,
      @NonNull LinearLayout layoutRecycler, @NonNull ImageView publicNav,
      @NonNull Toolbar publicToolbar, @NonNull FrameLayout publicToolbarBack,
      @NonNull RecyclerView rvItems, @NonNull TextView tvDownload, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flContent = flContent;
    this.ivMore = ivMore;
    this.layoutEmpty = layoutEmpty;
    this.layoutRecycler = layoutRecycler;
    this.publicNav = publicNav;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.rvItems = rvItems;
    this.tvDownload = tvDownload;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraSdcardVideosDownloadFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and has no layout params from the XML root
    // element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraSdcardVideosDownloadFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand afterwards, so the root is in the parent before bind runs
    // only when the caller asked for it.
    View root = inflater.inflate(R.layout.lm_camera_sdcard_videos_download_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraSdcardVideosDownloadFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout doubles as the container view.
      ConstraintLayout flContainer = (ConstraintLayout) rootView;

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // Looked up as a plain View, because the typed lookups for the included layout are done by
      // its own binding class.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested binding is built immediately, before the later ids are checked, so any
      // exception it raises ends this bind before those lookups.
      LmCameraVideosEmptyBinding binding_layoutEmpty = LmCameraVideosEmptyBinding.bind(layoutEmpty);

      id = R.id.layout_recycler;
      LinearLayout layoutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecycler == null) {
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

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here, and flContainer is the result of the first cast, so
      // both constructor arguments are the same view.
      return new LmCameraSdcardVideosDownloadFragmentBinding((ConstraintLayout) rootView,
          flContainer, flContent, ivMore, binding_layoutEmpty, layoutRecycler, publicNav,
          publicToolbar, publicToolbarBack, rvItems, tvDownload, tvTitle);
    }
    // missingId holds the id from the last assignment before the break. For example, a layout
    // without rv_items leaves id equal to R.id.rv_items.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
