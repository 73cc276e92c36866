/*
 * Binds the access_fragment_choose_mode layout: a ConstraintLayout root with previous and next
 * buttons, a navigation image, a RecyclerView, and a title and subtitle. Inflation goes through
 * inflate into bind, which finds all six children by id before constructing the binding. Callers
 * therefore get either every reference or an exception naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessFragmentChooseModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPre;

  @NonNull
  public final ImageView ivNav;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the six children and the root without checks; btnNext and btnPre share a type, so
   * swapping them compiles but binds the wrong buttons.
   */
  public AccessFragmentChooseModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull Button btnPre, @NonNull ImageView ivNav,
      @NonNull RecyclerView listView, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.btnNext = btnNext;
    this.btnPre = btnPre;
    this.ivNav = ivNav;
    this.listView = listView;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccessFragmentChooseModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessFragmentChooseModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that parent only supplies LayoutParams; attaching is left to
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.access_fragment_choose_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessFragmentChooseModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run btn_next, btn_pre, iv_nav, listView, tv_sub_title, tv_title; if the two buttons
    // exist but iv_nav does not, the break happens with id equal to R.id.iv_nav and the last three
    // are never searched.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_pre;
      Button btnPre = ViewBindings.findChildViewById(rootView, id);
      if (btnPre == null) {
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

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView itself is not searched, only its descendants; it becomes root through a cast that
      // needs the layout's top element to be a ConstraintLayout.
      return new AccessFragmentChooseModeBinding((ConstraintLayout) rootView, btnNext, btnPre,
          ivNav, listView, tvSubTitle, tvTitle);
    }
    // The resource name of the failing id is placed in a NullPointerException, the same type every
    // binding here throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
