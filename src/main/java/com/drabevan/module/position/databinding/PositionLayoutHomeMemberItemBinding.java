/*
 * Binds the home-member item, whose layout root is itself a CommonCell. No child lookup takes
 * place: bind checks the view for null, casts it once per field, and stores the same cell as both
 * rootView and itemHome.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.position.R;

/**
 * 家庭Item
 */
public final class PositionLayoutHomeMemberItemBinding implements ViewBinding {
  @NonNull
  public final CommonCell rootView;

  /**
   * Same instance as rootView when built by bind.
   */
  @NonNull
  public final CommonCell itemHome;

  public PositionLayoutHomeMemberItemBinding(@NonNull CommonCell rootView,
      @NonNull CommonCell ccItemHome) {
    this.rootView = rootView;
    this.itemHome = ccItemHome;
  }

  @Override
  @NonNull
  public CommonCell getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionLayoutHomeMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionLayoutHomeMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.position_layout_home_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionLayoutHomeMemberItemBinding bind(@NonNull View rootView) {
    // Apart from the casts, this is the only failure path; a null view throws here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CommonCell throws ClassCastException at this cast.
    CommonCell ccItemHome = (CommonCell) rootView;

    return new PositionLayoutHomeMemberItemBinding((CommonCell) rootView, ccItemHome);
  }
}
