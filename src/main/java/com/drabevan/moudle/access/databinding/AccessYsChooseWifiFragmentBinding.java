/*
 * Binds the access_ys_choose_wifi_fragment layout: a root ConstraintLayout and ten child views,
 * among them two EditText, two ImageView, three LinearLayout and two TextView fields plus a
 * button. Both inflate overloads funnel into bind, which resolves each child by id in a fixed
 * order. bind constructs the instance only when every lookup succeeds, so all fields are non-null
 * afterwards. The first absent id ends the process with a NullPointerException naming it.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessYsChooseWifiFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final LinearLayout layoutWifiPwd;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvWifi;

  @NonNull
  public final TextView tvWifiTips;

  @NonNull
  public final EditText wifiEdit;

  /**
   * Stores the ten views and the root without checks. bind is the path that guarantees they exist
   * and belong to this layout.
   */
  public AccessYsChooseWifiFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull EditText etPwd, @NonNull ImageView ivEye,
      @NonNull ImageView ivWifi, @NonNull LinearLayout layoutWifiPwd,
      @NonNull LinearLayout llCenter, @NonNull LinearLayout llTop, @NonNull TextView tvWifi,
      @NonNull TextView tvWifiTips, @NonNull EditText wifiEdit) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etPwd = etPwd;
    this.ivEye = ivEye;
    this.ivWifi = ivWifi;
    this.layoutWifiPwd = layoutWifiPwd;
    this.llCenter = llCenter;
    this.llTop = llTop;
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
  public static AccessYsChooseWifiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller places getRoot() into a container
    // afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessYsChooseWifiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the manual addView below is the only attach. A true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.access_ys_choose_wifi_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessYsChooseWifiFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it identifies the missing view for the message.
    int id;
    // Each failed lookup breaks here, skipping construction and going straight to the shared
    // throw.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Views are matched by id, not by type, so the two EditText fields etPwd and wifiEdit are
      // kept apart by et_pwd and wifi_edit.
      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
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
      LinearLayout layoutWifiPwd = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifiPwd == null) {
        break missingId;
      }

      id = R.id.ll_center;
      LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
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

      // Last of ten lookups. A missing wifi_edit is reported only when all nine earlier ids were
      // found.
      id = R.id.wifi_edit;
      EditText wifiEdit = ViewBindings.findChildViewById(rootView, id);
      if (wifiEdit == null) {
        break missingId;
      }

      // Every view was found. The cast still throws ClassCastException if the layout's root is not
      // a ConstraintLayout.
      return new AccessYsChooseWifiFragmentBinding((ConstraintLayout) rootView, btnNext, etPwd,
          ivEye, ivWifi, layoutWifiPwd, llCenter, llTop, tvWifi, tvWifiTips, wifiEdit);
    }
    // getResourceName yields a readable form ending in id/<entry>, e.g. id/et_pwd when that lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
