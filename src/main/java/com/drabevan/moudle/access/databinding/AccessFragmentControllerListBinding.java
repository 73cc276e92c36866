/*
 * Binds the access_fragment_controller_list layout, exposing an add Button, a title view typed as
 * plain View, a RecyclerView and a LoadingLayout under a ConstraintLayout root. Callers either
 * inflate through one of the two overloads or call bind on an existing tree. bind resolves all
 * four children before it builds the instance, so a returned binding never carries a null field.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.loading.LoadingLayout;
import com.drabevan.moudle.access.R;

public final class AccessFragmentControllerListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  /**
   * Typed only as View, so code that needs a more specific class has to cast it itself.
   */
  @NonNull
  public final View layoutTitle;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LoadingLayout loadingLayout;

  public AccessFragmentControllerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAdd, @NonNull View layoutTitle, @NonNull RecyclerView listView,
      @NonNull LoadingLayout loadingLayout) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.layoutTitle = layoutTitle;
    this.listView = listView;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessFragmentControllerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessFragmentControllerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.access_fragment_controller_list, parent, false);
    // When attachToParent is true, the root is added as the parent's last child. A null parent in
    // that case makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessFragmentControllerListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The field name and the ID differ: loadingLayout is bound from the ID loading, so renaming
      // either one does not change the other.
      id = R.id.loading;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Binding any other view
      // type throws ClassCastException here, after all four children have been found.
      return new AccessFragmentControllerListBinding((ConstraintLayout) rootView, btnAdd,
          layoutTitle, listView, loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
