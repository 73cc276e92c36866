/*
 * Wraps the access_item_device layout so callers reach its nine child views through typed final
 * fields instead of repeated lookups. An instance comes either from inflate, which builds the view
 * tree and then delegates to bind, or from bind called directly on a root that is already
 * inflated. bind resolves each child by id in a fixed order and stops at the first absent one,
 * turning it into a NullPointerException that names that id. The constructor runs only when every
 * child is found, so every field of a built instance is non-null.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.layout.RxView;
import com.drabevan.moudle.access.R;

public final class AccessItemDeviceBinding implements ViewBinding {
  /**
   * The inflated top-level view, returned by getRoot; the other fields hold views found below it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIdentify;

  @NonNull
  public final ImageView ivLoading;

  /**
   * Typed as the project's RxView rather than a platform widget, so the view under iv_masking must
   * be that class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RxView ivMasking;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final FrameLayout layoutIdentify;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvTip;

  public AccessItemDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDevice,
      @NonNull ImageView ivIcon, @NonNull ImageView ivIdentify, @NonNull ImageView ivLoading,
      @NonNull RxView ivMasking, @NonNull ImageView ivTip, @NonNull FrameLayout layoutIdentify,
      @NonNull TextView tvDevice, @NonNull TextView tvTip) {
    this.root = rootView;
    this.ivDevice = ivDevice;
    this.ivIcon = ivIcon;
    this.ivIdentify = ivIdentify;
    this.ivLoading = ivLoading;
    this.ivMasking = ivMasking;
    this.ivTip = ivTip;
    this.layoutIdentify = layoutIdentify;
    this.tvDevice = tvDevice;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccessItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the root have no container to resolve against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the LayoutParams type for the root; the inflater never attaches
    // here, so root is the item view itself rather than the parent that an attaching inflate would
    // return.
    View root = inflater.inflate(R.layout.access_item_device, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessItemDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the view that was not
    // found, so the code after the block reports exactly that id. Lookups run in field order, so
    // if both iv_icon and tv_tip are absent, only iv_icon is reported.
    missingId: {
      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_identify;
      ImageView ivIdentify = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentify == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_masking;
      RxView ivMasking = ViewBindings.findChildViewById(rootView, id);
      if (ivMasking == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.layout_identify;
      FrameLayout layoutIdentify = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdentify == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new AccessItemDeviceBinding((ConstraintLayout) rootView, ivDevice, ivIcon, ivIdentify,
          ivLoading, ivMasking, ivTip, layoutIdentify, tvDevice, tvTip);
    }
    // getResourceName gives the full name, in the form package:id/iv_tip, so the message is
    // readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
