/*
 * Binds the six required views of the lm_camera_activity_add_link_event layout, three of them
 * CommonCell rows, to typed final fields on a ConstraintLayout root. Both inflate methods end in
 * bind, which checks each view in a fixed order and throws, naming the first id it cannot find.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.titlebar.TitleBar;

public final class LmCameraActivityAddLinkEventBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonCell cellEventInfo;

  @NonNull
  public final CommonCell cellPickColor;

  @NonNull
  public final CommonCell cellSelectEvent;

  @NonNull
  public final ImageView ivPicked;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDelete;

  public LmCameraActivityAddLinkEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCell cellEventInfo, @NonNull CommonCell cellPickColor,
      @NonNull CommonCell cellSelectEvent, @NonNull ImageView ivPicked, @NonNull TitleBar titleBar,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.cellEventInfo = cellEventInfo;
    this.cellPickColor = cellPickColor;
    this.cellSelectEvent = cellSelectEvent;
    this.ivPicked = ivPicked;
    this.titleBar = titleBar;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraActivityAddLinkEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraActivityAddLinkEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the layout's own root. Attaching is done
    // by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_activity_add_link_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraActivityAddLinkEventBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A null lookup breaks out with id still holding that view's id, and every later lookup is
    // skipped. For example, a missing iv_picked means title_bar and tv_delete are never searched.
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

      id = R.id.iv_picked;
      ImageView ivPicked = ViewBindings.findChildViewById(rootView, id);
      if (ivPicked == null) {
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

      // Reached only when all six lookups have found a view. The root must be a ConstraintLayout,
      // or the cast throws.
      return new LmCameraActivityAddLinkEventBinding((ConstraintLayout) rootView, cellEventInfo,
          cellPickColor, cellSelectEvent, ivPicked, titleBar, tvDelete);
    }
    // The id is turned into its resource name so that the exception message identifies the missing
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
