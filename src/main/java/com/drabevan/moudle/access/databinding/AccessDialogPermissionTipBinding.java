/*
 * Wraps the permission-tip dialog layout, a ConstraintLayout root with sixteen bound children.
 * They include three sets of views under the ble, network and wifi prefixes, each with an
 * ImageView, a name TextView, a state TextView and a plain click View. The rest are two plain line
 * Views, a nested RxConstraintLayout and a bottom RxTextView. inflate builds the view tree and
 * passes it to bind, which resolves every child by id in one labelled block before constructing
 * the binding. The class sets no text, image or listener itself; it only holds the references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.layout.RxConstraintLayout;
import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.moudle.access.R;

public final class AccessDialogPermissionTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bleImage;

  @NonNull
  public final ImageView networkImage;

  @NonNull
  public final ImageView wifiImage;

  @NonNull
  public final RxConstraintLayout containerLayout;

  @NonNull
  public final TextView bleText;

  @NonNull
  public final TextView bleStateText;

  @NonNull
  public final RxTextView bottomText;

  @NonNull
  public final TextView networkText;

  @NonNull
  public final TextView networkStateText;

  @NonNull
  public final TextView wifiText;

  @NonNull
  public final TextView wifiStateText;

  @NonNull
  public final View bleClickView;

  @NonNull
  public final View bleLineView;

  @NonNull
  public final View networkClickView;

  @NonNull
  public final View wifiClickView;

  @NonNull
  public final View wifiLineView;

  /**
   * The seventeen parameters map one to one onto the fields, and bind passes them in the order its
   * lookups ran. Adding or removing a view therefore means changing the field, this signature and
   * the constructor call in bind together.
   */
  public AccessDialogPermissionTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBle, @NonNull ImageView ivNetwork, @NonNull ImageView ivWifi,
      @NonNull RxConstraintLayout layoutContainer, @NonNull TextView tvBle,
      @NonNull TextView tvBleState, @NonNull RxTextView tvBottom, @NonNull TextView tvNetwork,
      @NonNull TextView tvNetworkState, @NonNull TextView tvWifi, @NonNull TextView tvWifiState,
      @NonNull View vBleClick, @NonNull View vBleLine, @NonNull View vNetworkClick,
      @NonNull View vWifiClick, @NonNull View vWifiLine) {
    this.rootView = rootView;
    this.bleImage = ivBle;
    this.networkImage = ivNetwork;
    this.wifiImage = ivWifi;
    this.containerLayout = layoutContainer;
    this.bleText = tvBle;
    this.bleStateText = tvBleState;
    this.bottomText = tvBottom;
    this.networkText = tvNetwork;
    this.networkStateText = tvNetworkState;
    this.wifiText = tvWifi;
    this.wifiStateText = tvWifiState;
    this.bleClickView = vBleClick;
    this.bleLineView = vBleLine;
    this.networkClickView = vNetworkClick;
    this.wifiClickView = vWifiClick;
    this.wifiLineView = vWifiLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessDialogPermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams until whoever receives it adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessDialogPermissionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.access_dialog_permission_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessDialogPermissionTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // The sixteen lookups run in id-name order. The first null breaks out with id still set to
    // that view, and every later lookup is skipped.
    missingId: {
      id = R.id.iv_ble;
      ImageView ivBle = ViewBindings.findChildViewById(rootView, id);
      if (ivBle == null) {
        break missingId;
      }

      id = R.id.iv_network;
      ImageView ivNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivNetwork == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      // findChildViewById is generic, so if the view at this id is not an RxConstraintLayout, the
      // assignment throws ClassCastException instead of taking the null path.
      id = R.id.layout_container;
      RxConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.tv_ble;
      TextView tvBle = ViewBindings.findChildViewById(rootView, id);
      if (tvBle == null) {
        break missingId;
      }

      id = R.id.tv_ble_state;
      TextView tvBleState = ViewBindings.findChildViewById(rootView, id);
      if (tvBleState == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      RxTextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_network;
      TextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvNetwork == null) {
        break missingId;
      }

      id = R.id.tv_network_state;
      TextView tvNetworkState = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkState == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.tv_wifi_state;
      TextView tvWifiState = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiState == null) {
        break missingId;
      }

      // The five plain View lookups accept any view class, so only the presence of these ids is
      // checked, not their type.
      id = R.id.v_ble_click;
      View vBleClick = ViewBindings.findChildViewById(rootView, id);
      if (vBleClick == null) {
        break missingId;
      }

      id = R.id.v_ble_line;
      View vBleLine = ViewBindings.findChildViewById(rootView, id);
      if (vBleLine == null) {
        break missingId;
      }

      id = R.id.v_network_click;
      View vNetworkClick = ViewBindings.findChildViewById(rootView, id);
      if (vNetworkClick == null) {
        break missingId;
      }

      id = R.id.v_wifi_click;
      View vWifiClick = ViewBindings.findChildViewById(rootView, id);
      if (vWifiClick == null) {
        break missingId;
      }

      id = R.id.v_wifi_line;
      View vWifiLine = ViewBindings.findChildViewById(rootView, id);
      if (vWifiLine == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      return new AccessDialogPermissionTipBinding((ConstraintLayout) rootView, ivBle, ivNetwork,
          ivWifi, layoutContainer, tvBle, tvBleState, tvBottom, tvNetwork, tvNetworkState, tvWifi,
          tvWifiState, vBleClick, vBleLine, vNetworkClick, vWifiClick, vWifiLine);
    }
    // Example: if every view up to tv_wifi is found but tv_wifi_state is absent, id holds
    // R.id.tv_wifi_state, and getResourceName turns it into the package-qualified name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
