/*
 * Binds the views of the access_fragment_mp_connect layout, two images and three text views under
 * a ConstraintLayout root, to final fields. inflate builds the tree without attaching it, adds it
 * to the parent when asked, then hands the root to bind. bind resolves each child by id in a fixed
 * order and either returns a fully populated instance or throws an exception that names the first
 * absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessFragmentMpConnectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivNav;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvLoadingTip;

  @NonNull
  public final TextView tvTitle;

  public AccessFragmentMpConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoading, @NonNull ImageView ivNav, @NonNull TextView tvLoading,
      @NonNull TextView tvLoadingTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.ivNav = ivNav;
    this.tvLoading = tvLoading;
    this.tvLoadingTip = tvLoadingTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessFragmentMpConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessFragmentMpConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater derive layout params from it,
    // while the view is added by hand only when asked. A null parent with attachToParent true
    // throws on addView.
    View root = inflater.inflate(R.layout.access_fragment_mp_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessFragmentMpConnectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_loading;
      // The generic lookup casts to the declared type on assignment. A view with this id but of
      // another class therefore throws ClassCastException here rather than taking the missing-id
      // path.
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_nav;
      ImageView ivNav = ViewBindings.findChildViewById(rootView, id);
      if (ivNav == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_tip;
      TextView tvLoadingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // ConstraintLayout surfaces as a ClassCastException here.
      return new AccessFragmentMpConnectBinding((ConstraintLayout) rootView, ivLoading, ivNav,
          tvLoading, tvLoadingTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
