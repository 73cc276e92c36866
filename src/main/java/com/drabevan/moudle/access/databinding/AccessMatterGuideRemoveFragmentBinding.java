/*
 * Holds typed references to the views of the access_matter_guide_remove_fragment layout: a share
 * button, two images and three text views under a ConstraintLayout root. Callers either inflate
 * the layout through an inflate overload, which passes the new tree to bind, or hand an already
 * inflated tree to bind directly. bind looks up each child by id and builds the holder only when
 * every view is found, otherwise it throws.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

/**
 * Instances are fixed holders: every field is public final and set once by the constructor, so a
 * freshly inflated tree needs a new binding.
 */
public final class AccessMatterGuideRemoveFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivNav;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvTitle;

  public AccessMatterGuideRemoveFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnShare, @NonNull ImageView ivGuide, @NonNull ImageView ivNav,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.ivGuide = ivGuide;
    this.ivNav = ivNav;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout given to the constructor, which is the top of the inflated
    // tree.
    return rootView;
  }

  @NonNull
  public static AccessMatterGuideRemoveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessMatterGuideRemoveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build LayoutParams suited to that
    // parent while still returning the root itself instead of the parent; attaching is then done
    // by hand. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.access_matter_guide_remove_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessMatterGuideRemoveFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_nav;
      ImageView ivNav = ViewBindings.findChildViewById(rootView, id);
      if (ivNav == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a root of any other type throws
      // ClassCastException here, after all six lookups have passed.
      return new AccessMatterGuideRemoveFragmentBinding((ConstraintLayout) rootView, btnShare, ivGuide,
          ivNav, tvContent1, tvContent2, tvTitle);
    }
    // id still holds the last id tried, so with btn_share found but iv_guide absent the message
    // names iv_guide's resource, in the form package:id/iv_guide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
