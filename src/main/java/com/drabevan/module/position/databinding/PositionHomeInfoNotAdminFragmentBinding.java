/*
 * Binds the two required children of position_home_info_not_admin_fragment, a CommonCell and an
 * RxTextView, to fields on an object whose root is a ConstraintLayout. inflate creates the layout
 * and passes it to bind, and bind finds each child by id and throws if either is absent.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.module.position.R;

public final class PositionHomeInfoNotAdminFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonCell ccHomeName;

  @NonNull
  public final RxTextView tvDelete;

  public PositionHomeInfoNotAdminFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCell ccHomeName, @NonNull RxTextView tvDelete) {
    this.rootView = rootView;
    this.ccHomeName = ccHomeName;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionHomeInfoNotAdminFragmentBinding bind(@NonNull View rootView) {
    int id;
    // ccHomeName is looked up first, so if both views are missing the message names cc_home_name;
    // id keeps the failing id for the throw after the block.
    missingId: {
      id = R.id.cc_home_name;
      CommonCell ccHomeName = ViewBindings.findChildViewById(rootView, id);
      if (ccHomeName == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      RxTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      return new PositionHomeInfoNotAdminFragmentBinding((ConstraintLayout) rootView, ccHomeName, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PositionHomeInfoNotAdminFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionHomeInfoNotAdminFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the new root; attaching to parent is done
    // separately and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.position_home_info_not_admin_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
