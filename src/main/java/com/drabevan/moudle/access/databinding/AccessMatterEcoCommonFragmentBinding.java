/*
 * Binds the eco common fragment layout, which requires a navigation image and a RecyclerView.
 * inflate loads the layout and hands its root to bind, which returns both views with the root or
 * throws naming the first id not found.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessMatterEcoCommonFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNav;

  /**
   * Bound from the view whose id is list, so the field name differs from the id; the constructor
   * takes it as a parameter named list.
   */
  @NonNull
  public final RecyclerView recyclerList;

  public AccessMatterEcoCommonFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNav, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.ivNav = ivNav;
    this.recyclerList = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessMatterEcoCommonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessMatterEcoCommonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root instead of the parent; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.access_matter_eco_common_fragment, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessMatterEcoCommonFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // iv_nav is checked before list, so if both are missing only iv_nav is reported.
    missingId: {
      id = R.id.iv_nav;
      ImageView ivNav = ViewBindings.findChildViewById(rootView, id);
      if (ivNav == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      return new AccessMatterEcoCommonFragmentBinding((ConstraintLayout) rootView, ivNav,
          recyclerList);
    }
    // Full resource name of the missing id, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
