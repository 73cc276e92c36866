/*
 * Wraps the face removal item layout, whose root is a CommonCell, and exposes that root under two
 * fields. Inflating loads R.layout.lm_face_item_face_remove and passes the root to bind, which
 * does no descendant lookups.
 */
package com.drabevan.module.facemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.facemanager.R;

public final class LmFaceItemFaceRemoveBinding implements ViewBinding {
  @NonNull
  public final CommonCell rootView;

  /**
   * Holds the same object as rootView, since bind assigns the root to both fields.
   */
  @NonNull
  public final CommonCell removeCell;

  public LmFaceItemFaceRemoveBinding(@NonNull CommonCell rootView, @NonNull CommonCell removeCell) {
    this.rootView = rootView;
    this.removeCell = removeCell;
  }

  @Override
  @NonNull
  public CommonCell getRoot() {
    return rootView;
  }

  @NonNull
  public static LmFaceItemFaceRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmFaceItemFaceRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_face_item_face_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmFaceItemFaceRemoveBinding bind(@NonNull View rootView) {
    // Needed because casting null does not throw; without it a null root would be stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cell is the root itself, so a root that is not a CommonCell fails here with
    // ClassCastException.
    CommonCell removeCell = (CommonCell) rootView;

    return new LmFaceItemFaceRemoveBinding((CommonCell) rootView, removeCell);
  }
}
