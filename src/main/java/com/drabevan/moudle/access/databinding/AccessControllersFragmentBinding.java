/*
 * Binds the access_controllers_fragment layout. inflate builds the tree and passes it to bind,
 * which finds the iv_nav image, a RecyclerView and a title text view beneath the ConstraintLayout
 * root. bind then stores them with the root. Any absent view stops binding with a
 * NullPointerException naming its id, so a returned binding never holds a null field.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessControllersFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivNav;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  public AccessControllersFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNav, @NonNull RecyclerView rvList, @NonNull TextView tvTitle) {
    this.rootLayout = rootView;
    this.ivNav = ivNav;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AccessControllersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessControllersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false makes the inflater return the layout's own root, which bind needs for its
    // ConstraintLayout cast. The optional attach is done here, and it throws if attachToParent is
    // true but parent is null.
    View root = inflater.inflate(R.layout.access_controllers_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessControllersFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Each step sets id before searching so that, on a break, the exception below names the view
      // that was not found.
      id = R.id.iv_nav;
      ImageView ivNav = ViewBindings.findChildViewById(rootView, id);
      if (ivNav == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // findChildViewById returns whatever view carries the id. If that view is not a
      // RecyclerView, this assignment throws ClassCastException instead of reporting a missing
      // view.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AccessControllersFragmentBinding((ConstraintLayout) rootView, ivNav, rvList,
          tvTitle);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
