/*
 * Binds a row layout with a ConstraintLayout root that wraps a single CommonCell. bind resolves
 * that one cell by id and wraps it with the root. If the cell cannot be found under the root, it
 * throws a NullPointerException naming the id.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.camera.R;

public final class LmCameraItemSubjectEventBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The only child exposed; all other content of the row has to be reached through this cell or
   * the root.
   */
  @NonNull
  public final CommonCell cellItem;

  public LmCameraItemSubjectEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCell cellItem) {
    this.rootView = rootView;
    this.cellItem = cellItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraItemSubjectEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraItemSubjectEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only; the root is added to parent below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lm_camera_item_subject_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraItemSubjectEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any failure of bind here reports cell_item.
      id = R.id.cell_item;
      // The search covers views below rootView, not rootView itself, so the id must sit on a
      // descendant.
      CommonCell cellItem = ViewBindings.findChildViewById(rootView, id);
      if (cellItem == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new LmCameraItemSubjectEventBinding((ConstraintLayout) rootView, cellItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
