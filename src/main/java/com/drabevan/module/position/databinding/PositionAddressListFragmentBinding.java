/*
 * Binds the position_address_list_fragment layout. inflate builds the tree and delegates to bind,
 * which takes the ConstraintLayout root as fragmentRootLayout and then looks up four required
 * descendants by id, building the binding only when all are present. rootView and
 * fragmentRootLayout therefore always refer to the same object.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.indexpicker.IndexPickerView;
import com.drabevan.commonui.loading.LoadingLayout;
import com.drabevan.module.position.R;

public final class PositionAddressListFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fragmentRootLayout;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final IndexPickerView sideIndexBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public PositionAddressListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentRootLayout, @NonNull LoadingLayout loading,
      @NonNull RecyclerView rvItems, @NonNull IndexPickerView sideIndexBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.fragmentRootLayout = fragmentRootLayout;
    this.loading = loading;
    this.rvItems = rvItems;
    this.sideIndexBar = sideIndexBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionAddressListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionAddressListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not parent, is returned and bound; when attachToParent
    // is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.position_address_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionAddressListFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root itself serves as fragmentRootLayout, so no lookup is made for it; this cast runs
      // before any id is assigned, so a root of another type throws ClassCastException rather than
      // the missing-view error.
      ConstraintLayout fragmentRootLayout = (ConstraintLayout) rootView;

      // Lookups go loading, rv_items, side_index_bar, swipe_refresh_layout; if rv_items is absent
      // the block is left with id equal to R.id.rv_items and side_index_bar is never checked.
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

      id = R.id.side_index_bar;
      IndexPickerView sideIndexBar = ViewBindings.findChildViewById(rootView, id);
      if (sideIndexBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new PositionAddressListFragmentBinding((ConstraintLayout) rootView,
          fragmentRootLayout, loading, rvItems, sideIndexBar, swipeRefreshLayout);
    }
    // Reached only through a break, so id always names the missing view here; getResourceName
    // gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
