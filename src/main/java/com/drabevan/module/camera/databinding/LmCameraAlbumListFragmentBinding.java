/*
 * Gives typed access to the views of the lm_camera_album_list_fragment layout. Either inflate
 * overload inflates the layout and passes its root to bind. bind casts the root to FrameLayout,
 * finds six child views by id and passes them all to the constructor. If a required child is
 * absent, no instance is created and a NullPointerException naming the first missing id is thrown.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraAlbumListFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Same object as root, because bind passes the cast root view for both constructor arguments, so
   * both fields act on one FrameLayout.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivEmptyData;

  @NonNull
  public final LinearLayout publicEmptyLayout;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvTips;

  public LmCameraAlbumListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivEmptyData,
      @NonNull LinearLayout publicEmptyLayout, @NonNull RecyclerView rvItems,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvBtn,
      @NonNull TextView tvTips) {
    this.root = rootView;
    this.flContainer = flContainer;
    this.ivEmptyData = ivEmptyData;
    this.publicEmptyLayout = publicEmptyLayout;
    this.rvItems = rvItems;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvBtn = tvBtn;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LmCameraAlbumListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAlbumListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is the layout root and a given
    // parent only supplies LayoutParams. Attaching is done by addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.lm_camera_album_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraAlbumListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast rather than looked up because ViewBindings.findChildViewById searches
      // only beneath rootView. A root that is not a FrameLayout fails here with ClassCastException
      // before any child lookup.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.iv_empty_data;
      ImageView ivEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyData == null) {
        break missingId;
      }

      id = R.id.public_empty_layout;
      LinearLayout publicEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicEmptyLayout == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new LmCameraAlbumListFragmentBinding((FrameLayout) rootView, flContainer, ivEmptyData,
          publicEmptyLayout, rvItems, swipeRefreshLayout, tvBtn, tvTips);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if
    // rv_items is absent after iv_empty_data and public_empty_layout were found, rv_items is
    // reported and the last three ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
