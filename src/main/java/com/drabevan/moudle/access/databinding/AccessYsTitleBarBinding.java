/*
 * Binds the access_ys_title_bar layout, whose top view is an AppBarLayout holding a
 * MaterialToolbar and a shadow-line view, to typed, non-null fields. inflate builds the layout and
 * calls bind, which looks up the two children and returns a filled instance or throws naming the
 * first missing id. The root appears twice, as root and as publicAppbar, both the same object.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.drabevan.moudle.access.R;

public final class AccessYsTitleBarBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout root;

  @NonNull
  public final MaterialToolbar mToolbar;

  /**
   * The same object as root, kept as its own field so callers can reach the app bar by that name.
   */
  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final View publicTitleShadowLine;

  public AccessYsTitleBarBinding(@NonNull AppBarLayout rootView,
      @NonNull MaterialToolbar mToolbar, @NonNull AppBarLayout publicAppbar,
      @NonNull View publicTitleShadowLine) {
    this.root = rootView;
    this.mToolbar = mToolbar;
    this.publicAppbar = publicAppbar;
    this.publicTitleShadowLine = publicTitleShadowLine;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccessYsTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessYsTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for LayoutParams but attaches below instead; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.access_ys_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessYsTitleBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.m_toolbar;
      MaterialToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      // The app bar is the root itself, and findChildViewById searches only below the view it is
      // given, so it is taken by cast instead of by lookup; a root of another class throws
      // ClassCastException here.
      AppBarLayout publicAppbar = (AppBarLayout) rootView;

      id = R.id.public_title_shadow_line;
      View publicTitleShadowLine = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleShadowLine == null) {
        break missingId;
      }

      return new AccessYsTitleBarBinding((AppBarLayout) rootView, mToolbar, publicAppbar,
          publicTitleShadowLine);
    }
    // A tree lacking public_title_shadow_line but holding m_toolbar gives a message ending in
    // ":id/public_title_shadow_line".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
