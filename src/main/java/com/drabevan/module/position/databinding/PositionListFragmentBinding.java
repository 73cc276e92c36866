/*
 * Builds a typed holder for the views of the position_list_fragment layout, so callers get each
 * required child as a field instead of looking it up by ID. Either inflate overload creates the
 * view tree and hands its root to bind. bind casts the root, looks up each of thirteen child IDs
 * in turn and passes all of them to the constructor, which stores them. bind can also be called
 * directly on a view inflated elsewhere, as long as its root is a ConstraintLayout and every ID is
 * present; otherwise it throws before any binding exists.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.commonui.loading.LoadingLayout;
import com.drabevan.module.position.R;

/**
 * Every field is final and set once in the constructor, so a binding always reflects the one view
 * tree it was built from.
 */
public final class PositionListFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * bind fills this from the same cast rootView as root, so when built through bind the two fields
   * refer to one view.
   */
  @NonNull
  public final ConstraintLayout fragmentRoot;

  @NonNull
  public final ImageView ivAddHome;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LoadingLayout loading;

  /**
   * Filled from the view with ID public_appbar. nav, toolbar, toolbarBack and toolbarTitle
   * likewise come from public_-prefixed IDs, so search the layout for those names rather than the
   * field names.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView nav;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final Space space;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  public PositionListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentRoot, @NonNull ImageView ivAddHome,
      @NonNull ImageView ivSort, @NonNull LoadingLayout loading, @NonNull AppBarLayout appbar,
      @NonNull ImageView nav, @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarBack,
      @NonNull TextView toolbarTitle, @NonNull RecyclerView rvItems, @NonNull Space space,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.root = rootView;
    this.fragmentRoot = fragmentRoot;
    this.ivAddHome = ivAddHome;
    this.ivSort = ivSort;
    this.loading = loading;
    this.appbar = appbar;
    this.nav = nav;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.rvItems = rvItems;
    this.space = space;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static PositionListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent can still supply layout parameters while the returned
    // view stays the layout root, which bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.position_list_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionListFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view exception below.
      ConstraintLayout fragmentRoot = (ConstraintLayout) rootView;
      id = R.id.iv_add_home;
      // Lookups run in a fixed order, and the first null leaves the labeled block with id still
      // set to that view's ID. As a result only the first missing view is reported, even when
      // several are absent.
      ImageView ivAddHome = ViewBindings.findChildViewById(rootView, id);
      if (ivAddHome == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar_back;
      FrameLayout toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; rootView is passed twice, as root and as
      // fragmentRoot.
      return new PositionListFragmentBinding((ConstraintLayout) rootView, fragmentRoot, ivAddHome,
          ivSort, loading, appbar, nav, toolbar, toolbarBack, toolbarTitle, rvItems, space,
          swipeRefreshLayout, tvCancel, tvConfirm);
    }
    // getResourceName turns the numeric ID into its package:type/entry name; for example, a layout
    // lacking iv_sort yields a message ending in id/iv_sort.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
