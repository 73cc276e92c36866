/*
 * Binds the no-network page layout: a ConstraintLayout holding a button, an icon, a SpinView
 * loading indicator and a tips text. inflate builds the layout and hands its root to bind. bind
 * looks up the four IDs in order and either returns a complete instance or throws a
 * NullPointerException that names the first missing ID. LmCameraListOnDataPageBinding also calls
 * this bind on its included no-net layout, so a view missing here surfaces through that caller as
 * well.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.loading.SpinView;
import com.drabevan.module.camera.R;

public final class LmCameraListNoNetPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button clickButton;

  @NonNull
  public final ImageView icon;

  /**
   * loadingView is a SpinView from the common UI package and is found under the ID loading.
   */
  @NonNull
  public final SpinView loadingView;

  @NonNull
  public final TextView tipsText;

  public LmCameraListNoNetPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button clickButton, @NonNull ImageView icon, @NonNull SpinView loadingView,
      @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.clickButton = clickButton;
    this.icon = icon;
    this.loadingView = loadingView;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraListNoNetPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraListNoNetPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; attaching it only when asked requires a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_list_no_net_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraListNoNetPageBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the shared throw after the block reports the lookup that
    // failed.
    int id;
    missingId: {
      id = R.id.btn_click;
      Button clickButton = ViewBindings.findChildViewById(rootView, id);
      if (clickButton == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.loading;
      SpinView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new LmCameraListNoNetPageBinding((ConstraintLayout) rootView, clickButton, icon,
          loadingView, tipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
