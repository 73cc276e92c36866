/*
 * Binds the access_ys_active_online_device_fragment layout to typed fields: the root
 * ConstraintLayout plus eight child views, fixed once at construction. Every inflate path ends in
 * bind, which looks the children up under the root one by one. bind returns a fully populated
 * instance only if every lookup succeeds. Otherwise it throws a NullPointerException carrying the
 * resource name of the missing id.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessYsActiveOnlineDeviceFragmentBinding implements ViewBinding {
  /**
   * The same view that bind received. getRoot hands it back unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox cbDo;

  @NonNull
  public final FrameLayout flDevice;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final LinearLayout llBtnContainer;

  @NonNull
  public final LinearLayout llDescContent;

  @NonNull
  public final TextView tvSerialNo;

  /**
   * Assigns views without checking them. Null-safety of the fields rests on bind having verified
   * each one first.
   */
  public AccessYsActiveOnlineDeviceFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull CheckBox cbDo, @NonNull FrameLayout flDevice,
      @NonNull ImageView ivDevice, @NonNull ImageView ivOnline,
      @NonNull LinearLayout llBtnContainer, @NonNull LinearLayout llDescContent,
      @NonNull TextView tvSerialNo) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbDo = cbDo;
    this.flDevice = flDevice;
    this.ivDevice = ivDevice;
    this.ivOnline = ivOnline;
    this.llBtnContainer = llBtnContainer;
    this.llDescContent = llDescContent;
    this.tvSerialNo = tvSerialNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessYsActiveOnlineDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the returned root free to be added
    // anywhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessYsActiveOnlineDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. Attaching is done by hand below, which is why
    // parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.access_ys_active_online_device_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessYsActiveOnlineDeviceFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips the constructor and lands on the error path below with id
    // still set.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_do;
      CheckBox cbDo = ViewBindings.findChildViewById(rootView, id);
      if (cbDo == null) {
        break missingId;
      }

      id = R.id.fl_device;
      FrameLayout flDevice = ViewBindings.findChildViewById(rootView, id);
      if (flDevice == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      // iv_online is checked fifth. If both it and a later view such as tv_serial_no are missing,
      // the message names iv_online.
      id = R.id.iv_online;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.ll_btn_container;
      LinearLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = R.id.ll_desc_content;
      LinearLayout llDescContent = ViewBindings.findChildViewById(rootView, id);
      if (llDescContent == null) {
        break missingId;
      }

      id = R.id.tv_serial_no;
      TextView tvSerialNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNo == null) {
        break missingId;
      }

      // All eight views were found by this point. A root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new AccessYsActiveOnlineDeviceFragmentBinding((ConstraintLayout) rootView, btnNext,
          cbDo, flDevice, ivDevice, ivOnline, llBtnContainer, llDescContent, tvSerialNo);
    }
    // The full resource name, rather than the raw integer id, makes the exception message identify
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
