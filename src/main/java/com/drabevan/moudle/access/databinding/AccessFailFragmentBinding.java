/*
 * Holds typed references to the views of the access_fail_fragment layout: a ConstraintLayout root
 * with a button, a check box, an image, a nested ConstraintLayout and two text views. Callers
 * either inflate the layout through one of the inflate methods or pass an existing view tree to
 * bind. Both paths end in bind, which looks up each required id and builds the object through the
 * constructor. The public fields are final and set once, so a binding stays tied to the one tree
 * it was made from.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessFailFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox cbDesc;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final ConstraintLayout layoutCheckBox;

  @NonNull
  public final TextView tvAccessTips;

  @NonNull
  public final TextView tvLightTips;

  /**
   * Stores the given views exactly as passed and does no lookup or null check of its own; bind is
   * what finds them all in one tree before calling it.
   */
  public AccessFailFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull CheckBox cbDesc, @NonNull ImageView ivTips,
      @NonNull ConstraintLayout layoutCheckBox, @NonNull TextView tvAccessTips,
      @NonNull TextView tvLightTips) {
    this.root = rootView;
    this.btnNext = btnNext;
    this.cbDesc = cbDesc;
    this.ivTips = ivTips;
    this.layoutCheckBox = layoutCheckBox;
    this.tvAccessTips = tvAccessTips;
    this.tvLightTips = tvLightTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccessFailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout root gets no LayoutParams from a container and the result is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessFailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand afterwards, so parent still
    // supplies LayoutParams for the root; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.access_fail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessFailFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in a fixed order: if btn_next is found but cb_desc is not, id holds
    // R.id.cb_desc at the break and the message names that id.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_desc;
      CheckBox cbDesc = ViewBindings.findChildViewById(rootView, id);
      if (cbDesc == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.layout_checkBox;
      ConstraintLayout layoutCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckBox == null) {
        break missingId;
      }

      id = R.id.tv_accessTips;
      TextView tvAccessTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessTips == null) {
        break missingId;
      }

      id = R.id.tv_lightTips;
      TextView tvLightTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTips == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a ConstraintLayout; findChildViewById
      // searches only rootView's descendants, never rootView itself.
      return new AccessFailFragmentBinding((ConstraintLayout) rootView, btnNext, cbDesc, ivTips,
          layoutCheckBox, tvAccessTips, tvLightTips);
    }
    // getResourceName turns the integer id into its full resource name, so the exception shows a
    // layout id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
