/*
 * Binds the Wi-Fi choice fragment layout to typed fields. inflate loads the layout and hands its
 * root to bind. bind looks up each required child by id and either builds an instance holding all
 * eleven views or throws naming the first id it could not find. Instances never change once built,
 * and getRoot hands back the same root view that bind received, so a caller inflates once and then
 * reads the fields.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.ClearableEditText;
import com.drabevan.commonui.layout.RxEditText;
import com.drabevan.commonui.layout.RxLinearLayout;
import com.drabevan.moudle.access.R;

public final class AccessMatterChooseWifiFragmentBinding implements ViewBinding {
  /**
   * The layout's outermost view. bind casts the view it is given to this type, so a layout whose
   * root is not a ConstraintLayout fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ClearableEditText etPwd;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final FrameLayout layoutBack;

  @NonNull
  public final RxLinearLayout layoutWifiPwd;

  @NonNull
  public final ImageView publicNav;

  @NonNull
  public final TextView publicTvTitle;

  @NonNull
  public final TextView tvWifi;

  @NonNull
  public final TextView tvWifiTips;

  @NonNull
  public final RxEditText wifiEdit;

  public AccessMatterChooseWifiFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull ClearableEditText etPwd, @NonNull ImageView ivEye,
      @NonNull ImageView ivWifi, @NonNull FrameLayout layoutBack,
      @NonNull RxLinearLayout layoutWifiPwd, @NonNull ImageView publicNav,
      @NonNull TextView publicTvTitle, @NonNull TextView tvWifi, @NonNull TextView tvWifiTips,
      @NonNull RxEditText wifiEdit) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etPwd = etPwd;
    this.ivEye = ivEye;
    this.ivWifi = ivWifi;
    this.layoutBack = layoutBack;
    this.layoutWifiPwd = layoutWifiPwd;
    this.publicNav = publicNav;
    this.publicTvTitle = publicTvTitle;
    this.tvWifi = tvWifi;
    this.tvWifiTips = tvWifiTips;
    this.wifiEdit = wifiEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessMatterChooseWifiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessMatterChooseWifiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, because with true the inflater returns the
    // parent rather than the layout's own root, and bind needs that root. The parent is still used
    // to build the root's layout params.
    View root = inflater.inflate(R.layout.access_matter_choose_wifi_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessMatterChooseWifiFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this fixed order, and if several views are absent only the first in this
    // order is reported; for example, with both et_pwd and wifi_edit missing, the message names
    // et_pwd.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      ClearableEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.layout_back;
      FrameLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.layout_wifi_pwd;
      RxLinearLayout layoutWifiPwd = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifiPwd == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView publicNav = ViewBindings.findChildViewById(rootView, id);
      if (publicNav == null) {
        break missingId;
      }

      id = R.id.public_tv_title;
      TextView publicTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicTvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.tv_wifi_tips;
      TextView tvWifiTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTips == null) {
        break missingId;
      }

      id = R.id.wifi_edit;
      RxEditText wifiEdit = ViewBindings.findChildViewById(rootView, id);
      if (wifiEdit == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view, so every field of the new instance is
      // non-null.
      return new AccessMatterChooseWifiFragmentBinding((ConstraintLayout) rootView, btnNext, etPwd,
          ivEye, ivWifi, layoutBack, layoutWifiPwd, publicNav, publicTvTitle, tvWifi, tvWifiTips,
          wifiEdit);
    }
    // Turns the numeric id into its full resource name (package, type and entry) so the exception
    // message says which layout view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
