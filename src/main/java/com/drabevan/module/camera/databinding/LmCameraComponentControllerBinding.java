/*
 * Binds the lm_camera_component_controller layout, rooted in a FrameLayout, to a holder with two
 * buttons, a DLRoundMenuView and a plain View named as a disable layer. Inflation follows the same
 * path as the camera mode bindings: build the tree, attach it if asked, then call bind. bind
 * resolves the four children in order and throws a NullPointerException naming the first id it
 * cannot find.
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

public final class LmCameraComponentControllerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final DLRoundMenuView dlRmv;

  /**
   * Because this field is typed as a plain View, the lookup accepts whatever view class the layout
   * declares under this id.
   */
  @NonNull
  public final View viewDlrmvDisableLayer;

  public LmCameraComponentControllerBinding(@NonNull FrameLayout rootView, @NonNull Button btnLeft,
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
  public static LmCameraComponentControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraComponentControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the root. attachToParent true is
    // handled by the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_component_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraComponentControllerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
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
      // findChildViewById is generic, so its result is cast to DLRoundMenuView on assignment. A
      // different view class under this id throws ClassCastException, not the missing-view error.
      DLRoundMenuView dlRmv = ViewBindings.findChildViewById(rootView, id);
      if (dlRmv == null) {
        break missingId;
      }

      id = R.id.view_dlrmv_disable_layer;
      View viewDlrmvDisableLayer = ViewBindings.findChildViewById(rootView, id);
      if (viewDlrmvDisableLayer == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeed. If the root is not a FrameLayout,
      // the cast throws ClassCastException.
      return new LmCameraComponentControllerBinding((FrameLayout) rootView, btnLeft, btnRight, dlRmv,
          viewDlrmvDisableLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
