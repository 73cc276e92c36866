/*
 * Binds the lm_camera_g3_ptz_item layout: a FrameLayout root holding two Buttons, a
 * DLRoundMenuView and a plain View, all four required. inflate produces the views and passes the
 * root to bind. bind finds each view by id in the order btn_left, btn_right, dl_rmv,
 * view_dlrmv_disable_layer. It throws a NullPointerException naming the first id missing in that
 * order.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dlong.rep.dlroundmenuview.DLRoundMenuView;
import com.drabevan.module.camera.R;

public final class LmCameraG3PtzItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final DLRoundMenuView dlRmv;

  /**
   * Typed only as View, so any view class under view_dlrmv_disable_layer satisfies the lookup.
   */
  @NonNull
  public final View viewDlrmvDisableLayer;

  public LmCameraG3PtzItemBinding(@NonNull FrameLayout rootView, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull DLRoundMenuView dlRmv,
      @NonNull View viewDlrmvDisableLayer) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.dlRmv = dlRmv;
    this.viewDlrmvDisableLayer = viewDlrmvDisableLayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraG3PtzItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraG3PtzItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_camera_g3_ptz_item, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraG3PtzItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_left;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.dl_rmv;
      // The view under dl_rmv must be a DLRoundMenuView, or the assignment throws
      // ClassCastException.
      DLRoundMenuView dlRmv = ViewBindings.findChildViewById(rootView, id);
      if (dlRmv == null) {
        break missingId;
      }

      id = R.id.view_dlrmv_disable_layer;
      View viewDlrmvDisableLayer = ViewBindings.findChildViewById(rootView, id);
      if (viewDlrmvDisableLayer == null) {
        break missingId;
      }

      // Built only after all four lookups succeed. The root is cast to FrameLayout, so a layout
      // whose root has another type fails here.
      return new LmCameraG3PtzItemBinding((FrameLayout) rootView, btnLeft, btnRight, dlRmv,
          viewDlrmvDisableLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
