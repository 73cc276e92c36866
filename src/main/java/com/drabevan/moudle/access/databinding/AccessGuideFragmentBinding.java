/*
 * Holds typed references to the seven required child views of the access_guide_fragment layout and
 * to its ConstraintLayout root. Callers get an instance from inflate, which builds the layout and
 * then hands it to bind, or by calling bind on a view tree they already have. bind looks up each
 * child by resource id and fails fast with a NullPointerException that names the first id it
 * cannot find, so a binding it builds never holds a null view. Every field is final and set once
 * in the constructor.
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

public final class AccessGuideFragmentBinding implements ViewBinding {
  /**
   * The same object that getRoot returns; every other view field is a descendant of it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox cbDesc;

  @NonNull
  public final ImageView ivSwitchAccessMode;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final ConstraintLayout layoutCheckBox;

  @NonNull
  public final TextView tvAccessTips;

  @NonNull
  public final TextView tvLightTips;

  public AccessGuideFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull CheckBox cbDesc, @NonNull ImageView ivSwitchAccessMode, @NonNull ImageView ivTips,
      @NonNull ConstraintLayout layoutCheckBox, @NonNull TextView tvAccessTips,
      @NonNull TextView tvLightTips) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbDesc = cbDesc;
    this.ivSwitchAccessMode = ivSwitchAccessMode;
    this.ivTips = ivTips;
    this.layoutCheckBox = layoutCheckBox;
    this.tvAccessTips = tvAccessTips;
    this.tvLightTips = tvLightTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessGuideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no parent LayoutParams to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessGuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the attachment is done by hand below, so
    // parent still supplies LayoutParams; when attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.access_guide_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessGuideFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after any break it still holds the id that failed. Lookups
    // run in a fixed order, so if both cb_desc and tv_lightTips are absent, only cb_desc is
    // reported.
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

      id = R.id.iv_switchAccessMode;
      ImageView ivSwitchAccessMode = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchAccessMode == null) {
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

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-id error.
      return new AccessGuideFragmentBinding((ConstraintLayout) rootView, btnNext, cbDesc,
          ivSwitchAccessMode, ivTips, layoutCheckBox, tvAccessTips, tvLightTips);
    }
    // getResourceName turns the int id into its full name of the form <package>:id/btn_next, so
    // the message names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
