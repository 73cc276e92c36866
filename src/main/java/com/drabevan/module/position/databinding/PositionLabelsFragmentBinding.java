/*
 * Binds the position-labels fragment layout: a ConstraintLayout root holding a LoadingLayout, a
 * RecyclerView, a Space and a SwipeRefreshLayout. bind casts the root first, then looks up the
 * four children in the order loading, rv_items, space, swipe_refresh_layout, and throws for the
 * first one that is absent. When built by bind, the root is stored twice, as rootView and as
 * fragmentLayout, so both fields point at the same view.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.loading.LoadingLayout;
import com.drabevan.module.position.R;

/**
 * 位置标签页面
 */
public final class PositionLabelsFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView when the binding comes from bind, which passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout fragmentLayout;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final Space space;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Nothing here ties fragmentRootLayout to rootView; only bind makes them the same view.
   */
  public PositionLabelsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentRootLayout, @NonNull LoadingLayout loading,
      @NonNull RecyclerView rvItems, @NonNull Space space,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentRootLayout;
    this.loading = loading;
    this.items = rvItems;
    this.space = space;
    this.swipeRefresh = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionLabelsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionLabelsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's own ConstraintLayout root.
    View root = inflater.inflate(R.layout.position_labels_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionLabelsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken by casting rather than by lookup, because findChildViewById searches
      // only the root's descendants and would not match the root's own ID.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.loading;
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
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

      // Example: a layout with loading, rv_items and space but no swipe_refresh_layout reaches
      // this lookup and breaks, and the exception reports swipe_refresh_layout.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new PositionLabelsFragmentBinding(root, root, loading, rvItems, space,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
