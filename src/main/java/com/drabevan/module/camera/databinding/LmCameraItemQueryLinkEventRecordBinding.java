/*
 * Holds one inflated list-item layout and exposes its LinearLayout root plus four required child
 * views as final fields. An instance comes from bind, which both inflate overloads call after
 * inflating the layout, and which can also be called on a view that already holds this layout.
 * bind looks up each child by id in a fixed order and constructs the object only when all four are
 * found. If any lookup fails it throws instead, so an instance from bind never carries a null
 * field.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.camera.R;

public final class LmCameraItemQueryLinkEventRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView deleteSlideItem;

  @NonNull
  public final CommonCell idCell;

  @NonNull
  public final LinearLayout llRightView;

  @NonNull
  public final TextView renameSlideItem;

  /**
   * Does no checks of its own, so the non-null guarantee holds only for instances built through
   * bind.
   */
  public LmCameraItemQueryLinkEventRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteSlideItem, @NonNull CommonCell idCell,
      @NonNull LinearLayout llRightView, @NonNull TextView renameSlideItem) {
    this.rootView = rootView;
    this.deleteSlideItem = deleteSlideItem;
    this.idCell = idCell;
    this.llRightView = llRightView;
    this.renameSlideItem = renameSlideItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraItemQueryLinkEventRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraItemQueryLinkEventRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, while attachToRoot stays false
    // so the inflater itself adds nothing; attaching is left to the check below.
    View root = inflater.inflate(R.layout.lm_camera_item_query_link_event_record, parent, false);
    // parent is dereferenced here, so it must be non-null when attachToParent is true; the
    // single-argument overload passes false and never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraItemQueryLinkEventRecordBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still names the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.delete_slide_item;
      TextView deleteSlideItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteSlideItem == null) {
        break missingId;
      }

      id = R.id.id_cell;
      CommonCell idCell = ViewBindings.findChildViewById(rootView, id);
      if (idCell == null) {
        break missingId;
      }

      id = R.id.ll_right_view;
      LinearLayout llRightView = ViewBindings.findChildViewById(rootView, id);
      if (llRightView == null) {
        break missingId;
      }

      id = R.id.rename_slide_item;
      TextView renameSlideItem = ViewBindings.findChildViewById(rootView, id);
      if (renameSlideItem == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LmCameraItemQueryLinkEventRecordBinding((LinearLayout) rootView, deleteSlideItem,
          idCell, llRightView, renameSlideItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
