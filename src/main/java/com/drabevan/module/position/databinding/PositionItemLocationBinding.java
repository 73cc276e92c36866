/*
 * Binds the position_item_location layout, a ConstraintLayout root containing an address
 * CommonCell and a title TextView. inflate builds the tree and calls bind, which resolves
 * cc_address and then tv_title by id and throws for whichever is missing first.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.position.R;

public final class PositionItemLocationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonCell ccAddress;

  @NonNull
  public final TextView tvTitle;

  public PositionItemLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCell ccAddress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ccAddress = ccAddress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false; attaching to parent is
    // done below and only works with a non-null parent.
    View root = inflater.inflate(R.layout.position_item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionItemLocationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.cc_address;
      // The generic lookup result is cast to CommonCell on assignment, so a view of another type
      // with this id throws ClassCastException.
      CommonCell ccAddress = ViewBindings.findChildViewById(rootView, id);
      if (ccAddress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root for the cast.
      return new PositionItemLocationBinding((ConstraintLayout) rootView, ccAddress, tvTitle);
    }
    // Reached by a break with id set to the failed lookup; if cc_address is absent, tv_title is
    // never checked and the message names cc_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
