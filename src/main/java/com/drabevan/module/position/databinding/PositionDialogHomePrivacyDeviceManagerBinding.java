/*
 * Wraps the position_dialog_home_privacy_device_manager layout: a FrameLayout root holding a
 * content FrameLayout, a RecyclerView, title and empty texts, and cancel and confirm RxTextViews.
 * inflate builds the tree and hands it to bind, which checks six ids in order and builds the
 * binding only when all six are found. The fields carry shorter names than the ids, so callers use
 * list for rv_privacy_device and content for layout_content.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.module.position.R;

public final class PositionDialogHomePrivacyDeviceManagerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The FrameLayout under layout_content, nested in the root and a separate view from rootView.
   */
  @NonNull
  public final FrameLayout content;

  /**
   * The RecyclerView under rv_privacy_device; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RxTextView cancel;

  @NonNull
  public final RxTextView confirm;

  /**
   * The TextView under tv_empty; this class sets no visibility on it or on list, so choosing which
   * one shows falls to the code using the binding.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final TextView title;

  public PositionDialogHomePrivacyDeviceManagerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutContent, @NonNull RecyclerView rvPrivacyDevice,
      @NonNull RxTextView tvCancel, @NonNull RxTextView tvConfirm, @NonNull TextView tvEmpty,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.content = layoutContent;
    this.list = rvPrivacyDevice;
    this.cancel = tvCancel;
    this.confirm = tvConfirm;
    this.empty = tvEmpty;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionDialogHomePrivacyDeviceManagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionDialogHomePrivacyDeviceManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed with attachToParent false still supplies the root's layout params; the root
    // is added to that parent only in the branch below.
    View root = inflater.inflate(R.layout.position_dialog_home_privacy_device_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionDialogHomePrivacyDeviceManagerBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Once a lookup fails, later ids are never searched: if rv_privacy_device is absent, tv_cancel
    // onward are skipped and the message names rv_privacy_device.
    missingId: {
      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.rv_privacy_device;
      RecyclerView rvPrivacyDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivacyDevice == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RxTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RxTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor order of content, list, cancel, confirm, empty,
      // title; swapping the two RxTextViews or the two TextViews would not cause a compile error.
      return new PositionDialogHomePrivacyDeviceManagerBinding((FrameLayout) rootView, layoutContent,
          rvPrivacyDevice, tvCancel, tvConfirm, tvEmpty, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
