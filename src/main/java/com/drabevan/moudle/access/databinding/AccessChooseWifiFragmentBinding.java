/*
 * Binds the access_choose_wifi_fragment layout: a ConstraintLayout root with a next button, Wi-Fi
 * views (an icon, a text, a tips text and an RxEditText) and password views (an RxLinearLayout, a
 * ClearableEditText and an eye icon). bind looks up eight children by id in a fixed order and
 * throws on the first one missing; the constructor then stores each under a field name that
 * differs from its id.
 */
package com.drabevan.moudle.access.databinding;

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

import com.drabevan.commonui.ClearableEditText;
import com.drabevan.commonui.layout.RxEditText;
import com.drabevan.commonui.layout.RxLinearLayout;
import com.drabevan.moudle.access.R;

/**
 * @noinspection ALL
 */
public final class AccessChooseWifiFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Found by the id et_pwd; the constructor takes it as etPwd.
   */
  @NonNull
  public final ClearableEditText pwdEdit;

  /**
   * From iv_eye; wifiIcon below comes from iv_wifi.
   */
  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final ImageView wifiIcon;

  /**
   * From layout_wifi_pwd.
   */
  @NonNull
  public final RxLinearLayout wifiPwdLayout;

  /**
   * From tv_wifi; wifiTips below comes from tv_wifi_tips.
   */
  @NonNull
  public final TextView wifiText;

  @NonNull
  public final TextView wifiTips;

  @NonNull
  public final RxEditText wifiEdit;

  /**
   * Parameter names follow the layout ids while fields use other names, so the argument order must
   * match the assignments below: two ImageViews and two TextViews sit next to each other, and
   * swapping either pair would compile but bind the wrong views.
   */
  public AccessChooseWifiFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull ClearableEditText etPwd, @NonNull ImageView ivEye,
      @NonNull ImageView ivWifi, @NonNull RxLinearLayout layoutWifiPwd, @NonNull TextView tvWifi,
      @NonNull TextView tvWifiTips, @NonNull RxEditText wifiEdit) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.pwdEdit = etPwd;
    this.eyeIcon = ivEye;
    this.wifiIcon = ivWifi;
    this.wifiPwdLayout = layoutWifiPwd;
    this.wifiText = tvWifi;
    this.wifiTips = tvWifiTips;
    this.wifiEdit = wifiEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessChooseWifiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessChooseWifiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the addView below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.access_choose_wifi_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessChooseWifiFragmentBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.layout_wifi_pwd;
      RxLinearLayout layoutWifiPwd = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifiPwd == null) {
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

      // wifi_edit is checked last, so if it and an earlier id are both absent, the earlier id is
      // the one reported.
      id = R.id.wifi_edit;
      RxEditText wifiEdit = ViewBindings.findChildViewById(rootView, id);
      if (wifiEdit == null) {
        break missingId;
      }

      return new AccessChooseWifiFragmentBinding((ConstraintLayout) rootView, btnNext, etPwd, ivEye,
          ivWifi, layoutWifiPwd, tvWifi, tvWifiTips, wifiEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
