/*
 * Binds the access_item_device_search_item layout, exposing its constraint Group and four child
 * views as non-null fields. inflate builds the tree and hands the root to bind. bind checks each
 * id in turn, then either constructs the binding with all five views or throws a
 * NullPointerException naming the first absent id.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessItemDeviceSearchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A ConstraintLayout Group: setting its visibility sets that of every view it references. For
   * that reason it is held alongside the individual views.
   */
  @NonNull
  public final Group groupScanTimeout;

  @NonNull
  public final ImageView ivRoundCircle;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSelectTip;

  @NonNull
  public final TextView tvSelectTip2;

  public AccessItemDeviceSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupScanTimeout, @NonNull ImageView ivRoundCircle, @NonNull TextView tvHint,
      @NonNull TextView tvSelectTip, @NonNull TextView tvSelectTip2) {
    this.root = rootView;
    this.groupScanTimeout = groupScanTimeout;
    this.ivRoundCircle = ivRoundCircle;
    this.tvHint = tvHint;
    this.tvSelectTip = tvSelectTip;
    this.tvSelectTip2 = tvSelectTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccessItemDeviceSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessItemDeviceSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the inflater never attaches, so bind receives the
    // item view itself.
    View root = inflater.inflate(R.layout.access_item_device_search_item, parent, false);
    // When true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessItemDeviceSearchItemBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the return with id naming the missing view. Lookups follow
    // declaration order, so tv_select_tip is reported before tv_select_tip_2 if both are absent.
    missingId: {
      id = R.id.group_scan_timeout;
      Group groupScanTimeout = ViewBindings.findChildViewById(rootView, id);
      if (groupScanTimeout == null) {
        break missingId;
      }

      id = R.id.iv_round_circle;
      ImageView ivRoundCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivRoundCircle == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_select_tip;
      TextView tvSelectTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTip == null) {
        break missingId;
      }

      id = R.id.tv_select_tip_2;
      TextView tvSelectTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTip2 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new AccessItemDeviceSearchItemBinding((ConstraintLayout) rootView, groupScanTimeout,
          ivRoundCircle, tvHint, tvSelectTip, tvSelectTip2);
    }
    // The failing id is turned into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
