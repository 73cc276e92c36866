/*
 * Binds the position_item_face_remove layout, whose root is itself a CommonCell, so there are no
 * child lookups. bind casts the root and stores it in both rootView and removeItem, which
 * therefore refer to the same object.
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

public final class PositionItemFaceRemoveBinding implements ViewBinding {
  @NonNull
  public final CommonCell rootView;

  @NonNull
  public final CommonCell removeItem;

  public PositionItemFaceRemoveBinding(@NonNull CommonCell rootView,
      @NonNull CommonCell removeItem) {
    this.rootView = rootView;
    this.removeItem = removeItem;
  }

  @Override
  @NonNull
  public CommonCell getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionItemFaceRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemFaceRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, because attachToRoot is false; addView attaches it
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.position_item_face_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionItemFaceRemoveBinding bind(@NonNull View rootView) {
    // Without this check a null would pass both casts and yield a binding with null fields, since
    // casting null never throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the remove item itself; a root that is not a CommonCell throws
    // ClassCastException.
    CommonCell removeItem = (CommonCell) rootView;
    return new PositionItemFaceRemoveBinding((CommonCell) rootView, removeItem);
  }
}
