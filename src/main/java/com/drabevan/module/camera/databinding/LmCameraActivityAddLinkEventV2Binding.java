/*
 * Binds the nine required views of the lm_camera_activity_add_link_event_v2 layout to typed final
 * fields on a ConstraintLayout root. These include four CommonCell rows and two container layouts.
 * Callers either inflate through one of the inflate methods or hand an existing root to bind. On
 * every path, bind does the lookups and either returns a fully populated instance or throws,
 * naming the first missing id.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.titlebar.TitleBar;

public final class LmCameraActivityAddLinkEventV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonCell cellEventInfo;

  @NonNull
  public final CommonCell cellPickColor;

  @NonNull
  public final CommonCell cellSelectEvent;

  @NonNull
  public final CommonCell cellSetPst;

  /**
   * clPickColor is a ConstraintLayout found inside the root. It is a separate view from rootView,
   * which has the same type.
   */
  @NonNull
  public final ConstraintLayout clPickColor;

  @NonNull
  public final ImageView ivPicked;

  @NonNull
  public final LinearLayout llEventInfo;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDelete;

  /**
   * Takes the views in the same order that bind finds them and stores them as given, with no null
   * checks of its own.
   */
  public LmCameraActivityAddLinkEventV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCell cellEventInfo, @NonNull CommonCell cellPickColor,
      @NonNull CommonCell cellSelectEvent, @NonNull CommonCell cellSetPst,
      @NonNull ConstraintLayout clPickColor, @NonNull ImageView ivPicked,
      @NonNull LinearLayout llEventInfo, @NonNull TitleBar titleBar, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.cellEventInfo = cellEventInfo;
    this.cellPickColor = cellPickColor;
    this.cellSelectEvent = cellSelectEvent;
    this.cellSetPst = cellSetPst;
    this.clPickColor = clPickColor;
    this.ivPicked = ivPicked;
    this.llEventInfo = llEventInfo;
    this.titleBar = titleBar;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraActivityAddLinkEventV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root stays detached and has no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraActivityAddLinkEventV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's root, which is
    // what bind needs. The optional parent still supplies layout params.
    View root = inflater.inflate(R.layout.lm_camera_activity_add_link_event_v2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraActivityAddLinkEventV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups stop at the first null, and id keeps that view's id when the break leaves the block.
    // For example, if cell_set_pst is missing, the block exits on the fourth lookup with id equal
    // to R.id.cell_set_pst.
    missingId: {
      id = R.id.cell_event_info;
      CommonCell cellEventInfo = ViewBindings.findChildViewById(rootView, id);
      if (cellEventInfo == null) {
        break missingId;
      }

      id = R.id.cell_pick_color;
      CommonCell cellPickColor = ViewBindings.findChildViewById(rootView, id);
      if (cellPickColor == null) {
        break missingId;
      }

      id = R.id.cell_select_event;
      CommonCell cellSelectEvent = ViewBindings.findChildViewById(rootView, id);
      if (cellSelectEvent == null) {
        break missingId;
      }

      id = R.id.cell_set_pst;
      CommonCell cellSetPst = ViewBindings.findChildViewById(rootView, id);
      if (cellSetPst == null) {
        break missingId;
      }

      id = R.id.cl_pick_color;
      ConstraintLayout clPickColor = ViewBindings.findChildViewById(rootView, id);
      if (clPickColor == null) {
        break missingId;
      }

      id = R.id.iv_picked;
      ImageView ivPicked = ViewBindings.findChildViewById(rootView, id);
      if (ivPicked == null) {
        break missingId;
      }

      id = R.id.ll_event_info;
      LinearLayout llEventInfo = ViewBindings.findChildViewById(rootView, id);
      if (llEventInfo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Reachable only once all nine views are found. The cast to ConstraintLayout throws if bind
      // was handed a root of another type.
      return new LmCameraActivityAddLinkEventV2Binding((ConstraintLayout) rootView, cellEventInfo,
          cellPickColor, cellSelectEvent, cellSetPst, clPickColor, ivPicked, llEventInfo, titleBar,
          tvDelete);
    }
    // The message carries the resource name, such as package:id/cell_set_pst, rather than the
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
