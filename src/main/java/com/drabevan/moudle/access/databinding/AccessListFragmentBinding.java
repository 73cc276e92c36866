/*
 * Binds the list screen, a ConstraintLayout root holding a RecyclerView and a LoadingLayout.
 * Callers either inflate through one of the two overloads or pass an already inflated view to
 * bind; every path ends in the same two child lookups, and the fields then hold those exact views
 * for the life of the binding.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.loading.LoadingLayout;
import com.drabevan.moudle.access.R;

public final class AccessListFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LoadingLayout loading;

  public AccessListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listView, @NonNull LoadingLayout loading) {
    this.rootView = rootView;
    this.listView = listView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even when attachToParent is true, the root is inflated detached and added by hand
    // afterwards, so this returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.access_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessListFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loading;
      // The loading view is checked last, so when both children are absent the error names
      // listView.
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new AccessListFragmentBinding((ConstraintLayout) rootView, listView, loading);
    }
    // getResourceName turns the numeric id into its resource name, so the exception text names the
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
