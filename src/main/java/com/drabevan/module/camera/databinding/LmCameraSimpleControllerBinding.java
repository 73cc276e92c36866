/*
 * Holds typed references to the round menu view and the view named as its disable layer, both
 * inside the FrameLayout root of lm_camera_simple_controller. Inflating goes through bind, which
 * fails fast with a named missing id rather than returning a holder with a null view.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dlong.rep.dlroundmenuview.DLRoundMenuView;
import com.drabevan.module.camera.R;

public final class LmCameraSimpleControllerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final DLRoundMenuView roundMenu;

  @NonNull
  public final View disableLayer;

  public LmCameraSimpleControllerBinding(@NonNull FrameLayout root,
      @NonNull DLRoundMenuView roundMenu, @NonNull View disableLayer) {
    this.root = root;
    this.roundMenu = roundMenu;
    this.disableLayer = disableLayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LmCameraSimpleControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraSimpleControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because it is added to by hand here
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.lm_camera_simple_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraSimpleControllerBinding bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    missingId: {
      id = R.id.dl_rmv;
      DLRoundMenuView roundMenu = ViewBindings.findChildViewById(rootView, id);
      if (roundMenu == null) {
        break missingId;
      }

      id = R.id.view_dlrmv_disable_layer;
      View disableLayer = ViewBindings.findChildViewById(rootView, id);
      if (disableLayer == null) {
        break missingId;
      }

      // The root itself is never looked up by id; it is cast, so a root that is not a FrameLayout
      // fails with ClassCastException.
      return new LmCameraSimpleControllerBinding((FrameLayout) rootView, roundMenu, disableLayer);
    }
    // Example: if only view_dlrmv_disable_layer is absent, id still holds that id here and the
    // message ends with its full resource name, of the form package:id/view_dlrmv_disable_layer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
