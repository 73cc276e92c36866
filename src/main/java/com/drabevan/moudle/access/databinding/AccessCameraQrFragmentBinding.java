/*
 * Binds the access_camera_qr_fragment layout: a ConstraintLayout root containing a next button, a
 * description checkbox, a QR code background layout with its image, and two tip texts. inflate
 * creates the tree and passes it to bind, which resolves all six children by id in order and
 * throws a NullPointerException naming the first missing one, so a returned binding has every
 * field set.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

/**
 * @noinspection ALL
 */
public final class AccessCameraQrFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox cbDesc;

  /**
   * Nested ConstraintLayout found by the id cl_qrcode_bg, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout clQrcodeBg;

  @NonNull
  public final ImageView ivQrcode;

  /**
   * Bound from the id tv_accessTips; tvLightTips below comes from tv_lightTips, both in mixed case
   * unlike the other ids.
   */
  @NonNull
  public final TextView tvAccessTips;

  @NonNull
  public final TextView tvLightTips;

  public AccessCameraQrFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull CheckBox cbDesc, @NonNull ConstraintLayout clQrcodeBg,
      @NonNull ImageView ivQrcode, @NonNull TextView tvAccessTips, @NonNull TextView tvLightTips) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbDesc = cbDesc;
    this.clQrcodeBg = clQrcodeBg;
    this.ivQrcode = ivQrcode;
    this.tvAccessTips = tvAccessTips;
    this.tvLightTips = tvLightTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessCameraQrFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessCameraQrFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching with a separate addView keeps inflation the same in both
    // cases; only the attaching differs, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.access_camera_qr_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessCameraQrFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the error path with id still set to the
    // failed lookup, e.g. a layout lacking cb_desc stops right after btn_next is found and reports
    // cb_desc.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_desc;
      CheckBox cbDesc = ViewBindings.findChildViewById(rootView, id);
      if (cbDesc == null) {
        break missingId;
      }

      id = R.id.cl_qrcode_bg;
      ConstraintLayout clQrcodeBg = ViewBindings.findChildViewById(rootView, id);
      if (clQrcodeBg == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tv_accessTips;
      TextView tvAccessTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessTips == null) {
        break missingId;
      }

      id = R.id.tv_lightTips;
      TextView tvLightTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTips == null) {
        break missingId;
      }

      return new AccessCameraQrFragmentBinding((ConstraintLayout) rootView, btnNext, cbDesc,
          clQrcodeBg, ivQrcode, tvAccessTips, tvLightTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
