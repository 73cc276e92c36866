/*
 * Binds the position_add_new_home_fragment layout, whose ConstraintLayout root contains ten
 * required descendants: four CommonCell views, an inner ConstraintLayout, an AppBarLayout, a
 * Toolbar and three TextViews. inflate builds the tree and hands it to bind, which resolves each
 * by id in a fixed order and constructs the binding only after all ten are found. The holder keeps
 * no other state, and its fields are final, so each inflated or existing view tree needs its own
 * binding.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.position.R;

public final class PositionAddNewHomeFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonCell ccDst;

  @NonNull
  public final CommonCell ccHomeAddress;

  @NonNull
  public final CommonCell ccHomeName;

  @NonNull
  public final CommonCell ccTimeZone;

  @NonNull
  public final ConstraintLayout layoutHomeSetting;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  public PositionAddNewHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCell ccDst, @NonNull CommonCell ccHomeAddress, @NonNull CommonCell ccHomeName,
      @NonNull CommonCell ccTimeZone, @NonNull ConstraintLayout layoutHomeSetting,
      @NonNull AppBarLayout publicAppbar, @NonNull Toolbar publicToolbar, @NonNull TextView tvCancel,
      @NonNull TextView tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ccDst = ccDst;
    this.ccHomeAddress = ccHomeAddress;
    this.ccHomeName = ccHomeName;
    this.ccTimeZone = ccTimeZone;
    this.layoutHomeSetting = layoutHomeSetting;
    this.publicAppbar = publicAppbar;
    this.publicToolbar = publicToolbar;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionAddNewHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionAddNewHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root; attaching is done
    // separately below so bind never receives the parent instead. With attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.position_add_new_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionAddNewHomeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Ten lookups are tried in order from cc_dst to tv_title; the first null leaves the block with
    // id still set to that view, so if cc_home_name were missing the message would name
    // cc_home_name even if later views were missing as well.
    missingId: {
      id = R.id.cc_dst;
      // findChildViewById searches the descendants of the root, so these views may sit inside
      // layout_home_setting or the app bar rather than directly under the root.
      CommonCell ccDst = ViewBindings.findChildViewById(rootView, id);
      if (ccDst == null) {
        break missingId;
      }

      id = R.id.cc_home_address;
      CommonCell ccHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (ccHomeAddress == null) {
        break missingId;
      }

      id = R.id.cc_home_name;
      CommonCell ccHomeName = ViewBindings.findChildViewById(rootView, id);
      if (ccHomeName == null) {
        break missingId;
      }

      id = R.id.cc_time_zone;
      CommonCell ccTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (ccTimeZone == null) {
        break missingId;
      }

      id = R.id.layout_home_setting;
      ConstraintLayout layoutHomeSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeSetting == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, id);
      if (publicAppbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; casting the root assumes the layout root is a
      // ConstraintLayout, otherwise ClassCastException is thrown.
      return new PositionAddNewHomeFragmentBinding((ConstraintLayout) rootView, ccDst,
          ccHomeAddress, ccHomeName, ccTimeZone, layoutHomeSetting, publicAppbar, publicToolbar,
          tvCancel, tvSave, tvTitle);
    }
    // Converts the id left by the break to its full resource name so the message points at the
    // missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
