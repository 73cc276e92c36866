/*
 * Binds the lm_camera_fragment_preset_position_list layout, whose root ConstraintLayout holds
 * fourteen required child views, to typed fields. Either inflate overload inflates the layout
 * detached, optionally adds it to a parent, and passes the root to bind. bind looks up each child
 * by id in declaration order and throws NullPointerException naming the first id it cannot find.
 * The root must be a ConstraintLayout, and that cast happens only once every child has been found.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.module.camera.R;

public final class LmCameraFragmentPresetPositionListBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field is a ConstraintLayout Group, so it is looked up by id like any view; changing its
   * visibility applies to the views it references in the layout.
   */
  @NonNull
  public final Group emptyView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final FrameLayout llToolbarRight;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final ImageView publicNav;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final FrameLayout publicToolbarBack;

  @NonNull
  public final TextView publicToolbarTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView tvEmptyHit;

  @NonNull
  public final TextView tvSave;

  /**
   * The element under tv_sort is bound as an ImageView, so code using this field gets image
   * methods, not text ones.
   */
  @NonNull
  public final ImageView tvSort;

  /**
   * This is bound as a plain View, so any view class placed under view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * The fields are assigned without checks; when built through bind, every argument has already
   * been found non-null.
   */
  public LmCameraFragmentPresetPositionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group emptyView, @NonNull ImageView ivEmpty, @NonNull FrameLayout llToolbarRight,
      @NonNull AppBarLayout publicAppbar, @NonNull ImageView publicNav,
      @NonNull Toolbar publicToolbar, @NonNull FrameLayout publicToolbarBack,
      @NonNull TextView publicToolbarTitle, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refresh, @NonNull TextView tvEmptyHit, @NonNull TextView tvSave,
      @NonNull ImageView tvSort, @NonNull View viewLine) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivEmpty = ivEmpty;
    this.llToolbarRight = llToolbarRight;
    this.publicAppbar = publicAppbar;
    this.publicNav = publicNav;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarTitle = publicToolbarTitle;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.tvEmptyHit = tvEmptyHit;
    this.tvSave = tvSave;
    this.tvSort = tvSort;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFragmentPresetPositionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentPresetPositionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root instead of parent, while still
    // using parent to create layout params.
    View root = inflater.inflate(R.layout.lm_camera_fragment_preset_position_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFragmentPresetPositionListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Each step records its id and then searches, and a null result jumps past the return to the
    // error code below. A layout missing both iv_empty and refresh reports only iv_empty, because
    // it is checked first.
    missingId: {
      id = R.id.empty_view;
      // findChildViewById searches the descendants of rootView, so views nested inside the app bar
      // or refresh layout are found too.
      Group emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_toolbar_right;
      FrameLayout llToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarRight == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, id);
      if (publicAppbar == null) {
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

      id = R.id.public_toolbar_title;
      TextView publicToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tv_empty_hit;
      TextView tvEmptyHit = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHit == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      // A view found under this id but not castable to ImageView throws ClassCastException here
      // rather than reaching the missing-view message.
      ImageView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast of rootView comes last, after all fourteen lookups have succeeded.
      return new LmCameraFragmentPresetPositionListBinding((ConstraintLayout) rootView, emptyView,
          ivEmpty, llToolbarRight, publicAppbar, publicNav, publicToolbar, publicToolbarBack,
          publicToolbarTitle, recyclerView, refresh, tvEmptyHit, tvSave, tvSort, viewLine);
    }
    // This is reached only via a break, so id is the first id whose lookup returned null, and
    // getResourceName turns it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
