/*
 * Binds a row layout with the same four ids and field types as
 * LmCameraItemQueryLinkEventRecordBinding, but it inflates its own layout resource. Inflation
 * always goes through bind, which resolves the delete, cell, right-side container and rename views
 * in that order. It builds the binding only when every view resolves. Because the two classes are
 * separate types, an adapter must bind each layout with its own class.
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

public final class LmCameraItemQueryLinkEventRecordV2Binding implements ViewBinding {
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
   * Stores the views exactly as given; only bind checks that they exist.
   */
  public LmCameraItemQueryLinkEventRecordV2Binding(@NonNull LinearLayout rootView,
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
  public static LmCameraItemQueryLinkEventRecordV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraItemQueryLinkEventRecordV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never attaches here; attaching depends on
    // attachToParent alone.
    View root = inflater.inflate(R.layout.lm_camera_item_query_link_event_record_v2, parent, false);
    // A null parent with attachToParent true fails on this call with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraItemQueryLinkEventRecordV2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break as soon as a lookup returns null; falling out of it
    // always leads to the throw below, and the method returns only from inside the block.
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

      // Reached only when all four lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new LmCameraItemQueryLinkEventRecordV2Binding((LinearLayout) rootView, deleteSlideItem,
          idCell, llRightView, renameSlideItem);
    }
    // getResourceName turns the failing integer id into its full resource name, so the message
    // names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
