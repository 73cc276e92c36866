/*
 * Binds the access_fragment_choose_gateway layout, whose ConstraintLayout root contains a
 * FrameLayout container, a navigation image, a RecyclerView, a LoadingLayout from the shared
 * commonui module and a title. Both inflate overloads end in bind. bind resolves the five children
 * in declaration order. It either returns a binding whose final fields all point into that one
 * tree or throws with the resource name of the first absent id.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.loading.LoadingLayout;
import com.drabevan.moudle.access.R;

public final class AccessFragmentChooseGatewayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivNav;

  @NonNull
  public final RecyclerView listView;

  /**
   * LoadingLayout comes from com.drabevan.commonui; the view under R.id.loading must be an
   * instance of it for the typed lookup to succeed.
   */
  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes views that have already been found and repeats no check, so calling it directly bypasses
   * the guarantee that bind provides.
   */
  public AccessFragmentChooseGatewayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivNav,
      @NonNull RecyclerView listView, @NonNull LoadingLayout loading, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivNav = ivNav;
    this.listView = listView;
    this.loading = loading;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccessFragmentChooseGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without container LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessFragmentChooseGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachment happens only through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.access_fragment_choose_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessFragmentChooseGatewayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order matters for the message: with fragment_container present but iv_nav missing, id equals
    // R.id.iv_nav at the break and listView, loading and tv_title are never searched.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_nav;
      ImageView ivNav = ViewBindings.findChildViewById(rootView, id);
      if (ivNav == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the layout's top element to
      // be a ConstraintLayout.
      return new AccessFragmentChooseGatewayBinding((ConstraintLayout) rootView, fragmentContainer,
          ivNav, listView, loading, tvTitle);
    }
    // Reached only through a break, so id always holds the id whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
