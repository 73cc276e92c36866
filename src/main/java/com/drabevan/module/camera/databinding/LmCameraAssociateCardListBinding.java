/*
 * Connects the views of the lm_camera_associate_card_list layout to typed final fields, so callers
 * reach them without doing their own lookups. Both inflate overloads build the view tree and hand
 * it to bind. bind looks up each required child by id and stops at the first one that is absent;
 * if all are found, it passes every view to the constructor. A binding holds only view references,
 * shares no state with other instances, and needs no call order beyond being created through
 * inflate or bind.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.module.camera.R;

/**
 * Every field is final and set once in the constructor, so a binding always points at the tree it
 * was built from; binding a different tree needs a new instance.
 */
public final class LmCameraAssociateCardListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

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
  public final TextView tvCommit;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvHint;

  public LmCameraAssociateCardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull FrameLayout llToolbarRight,
      @NonNull AppBarLayout publicAppbar, @NonNull ImageView publicNav,
      @NonNull Toolbar publicToolbar, @NonNull FrameLayout publicToolbarBack,
      @NonNull TextView publicToolbarTitle, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCommit, @NonNull TextView tvCount, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.llToolbarRight = llToolbarRight;
    this.publicAppbar = publicAppbar;
    this.publicNav = publicNav;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarTitle = publicToolbarTitle;
    this.recyclerView = recyclerView;
    this.tvCommit = tvCommit;
    this.tvCount = tvCount;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraAssociateCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-derived layout parameters, and false leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAssociateCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout parameters are generated for it,
    // and attaching is always false here. Attaching happens below through addView, so when
    // attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.lm_camera_associate_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraAssociateCardListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // The labeled block sends every failed lookup to the single error path after it; reaching the
    // return means all eleven children were found.
    missingId: {
      id = R.id.ll_empty;
      // The lookups run in this fixed order, so if both ll_empty and tv_hint are absent, the error
      // names ll_empty.
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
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

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // even when every id is found.
      return new LmCameraAssociateCardListBinding((ConstraintLayout) rootView, llEmpty,
          llToolbarRight, publicAppbar, publicNav, publicToolbar, publicToolbarBack,
          publicToolbarTitle, recyclerView, tvCommit, tvCount, tvHint);
    }
    // Reached only by a break: getResourceName turns the numeric id into its resource name, so a
    // missing tv_count yields a message ending in the package-qualified name of id/tv_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
