/*
 * Binds the commissioner guide fragment layout to eight typed views plus its root. inflate loads
 * the layout and forwards its root to bind. bind looks up each id under that root in a fixed order
 * and returns a filled instance only when all are present; otherwise it throws a
 * NullPointerException naming the first absent id. getRoot returns the root view that bind was
 * given.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessMatterCommissionerGuideFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to ConstraintLayout, so a different root type fails
   * with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final FrameLayout layoutBack;

  @NonNull
  public final ImageView publicNav;

  @NonNull
  public final TextView publicTvTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  public AccessMatterCommissionerGuideFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull ImageView ivTips, @NonNull FrameLayout layoutBack,
      @NonNull ImageView publicNav, @NonNull TextView publicTvTitle, @NonNull ScrollView scrollView,
      @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivTips = ivTips;
    this.layoutBack = layoutBack;
    this.publicNav = publicNav;
    this.publicTvTitle = publicTvTitle;
    this.scrollView = scrollView;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessMatterCommissionerGuideFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-generated layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessMatterCommissionerGuideFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, since attaching would make it return the parent.
    // The root is attached below instead, so bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.access_matter_commissioner_guide_fragment, parent, false);
    // parent must be non-null when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessMatterCommissionerGuideFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break jumps past the return to the throw below, with id set to the failed lookup. For
    // example, a missing scroll_view is reported even though btn_next through public_tv_title were
    // found.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.layout_back;
      FrameLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView publicNav = ViewBindings.findChildViewById(rootView, id);
      if (publicNav == null) {
        break missingId;
      }

      id = R.id.public_tv_title;
      TextView publicTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicTvTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AccessMatterCommissionerGuideFragmentBinding((ConstraintLayout) rootView, btnNext,
          ivTips, layoutBack, publicNav, publicTvTitle, scrollView, tvHint, tvTitle);
    }
    // Resolves the id to its full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
