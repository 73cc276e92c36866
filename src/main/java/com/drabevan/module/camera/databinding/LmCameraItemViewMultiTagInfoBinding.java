/*
 * Binds a multi-tag info row: a ConstraintLayout root with a rounded-capable icon, a RecyclerView
 * of sub-events, a time label and a divider. bind resolves these four children in order and builds
 * the binding only when all are found. It otherwise throws a NullPointerException naming the first
 * absent id. Its ids mix camelCase and snake_case names, and the layout must use exactly these
 * names.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.drabevan.module.camera.R;

public final class LmCameraItemViewMultiTagInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * ShapeableImageView from the Material library, looked up by R.id.ivIcon, which is a separate id
   * from the iv_icon used by other bindings in this package.
   */
  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final RecyclerView rvSubEvents;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View vDivider;

  public LmCameraItemViewMultiTagInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivIcon, @NonNull RecyclerView rvSubEvents,
      @NonNull TextView tvTime, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rvSubEvents = rvSubEvents;
    this.tvTime = tvTime;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraItemViewMultiTagInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraItemViewMultiTagInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching happens below only if requested.
    View root = inflater.inflate(R.layout.lm_camera_item_view_multi_tag_info, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraItemViewMultiTagInfoBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a break leaves the failing id here for the error message.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The only snake_case id in this bind; it has to be written exactly this way in the layout.
      id = R.id.rv_sub_events;
      RecyclerView rvSubEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvSubEvents == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new LmCameraItemViewMultiTagInfoBinding((ConstraintLayout) rootView, ivIcon,
          rvSubEvents, tvTime, vDivider);
    }
    // getResourceName gives the full name of the id that was not found, which ends up in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
