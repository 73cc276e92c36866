/*
 * Wraps the device-scanner dialog layout, whose ConstraintLayout root holds a RecyclerView, a
 * Group, an ImageView, a nested RxConstraintLayout and four text views, and exposes each as a
 * typed final field. The inflate overloads create the view tree and hand it to bind. bind resolves
 * all eight children by id before the constructor runs, so a returned binding never holds a null
 * view. If any lookup fails, bind stops at that view and throws with its resource name.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.layout.RxConstraintLayout;
import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.moudle.access.R;

public final class AccessDialogMpDeviceScannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: a visibility set on it is applied to every view it references, so
   * those views show or hide together.
   */
  @NonNull
  public final Group tipsGroup;

  @NonNull
  public final ImageView tipsImage;

  @NonNull
  public final RxConstraintLayout containerLayout;

  @NonNull
  public final RecyclerView scannerList;

  @NonNull
  public final RxTextView bottomText;

  @NonNull
  public final RxTextView emptyText;

  @NonNull
  public final RxTextView tipsText;

  @NonNull
  public final TextView titleText;

  public AccessDialogMpDeviceScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupTips, @NonNull ImageView ivTips,
      @NonNull RxConstraintLayout layoutContainer, @NonNull RecyclerView listScanner,
      @NonNull RxTextView tvBottom, @NonNull RxTextView tvEmpty, @NonNull RxTextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tipsGroup = groupTips;
    this.tipsImage = ivTips;
    this.containerLayout = layoutContainer;
    this.scannerList = listScanner;
    this.bottomText = tvBottom;
    this.emptyText = tvEmpty;
    this.tipsText = tvTips;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessDialogMpDeviceScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no LayoutParams until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessDialogMpDeviceScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and applied by addView below, so the inflater uses
    // parent only to build matching LayoutParams. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.access_dialog_mp_device_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessDialogMpDeviceScannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Lookups run in id-name order and stop at the first null, so only the earliest missing id is
    // reported even when several are absent.
    missingId: {
      id = R.id.group_tips;
      Group groupTips = ViewBindings.findChildViewById(rootView, id);
      if (groupTips == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.layout_container;
      RxConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.list_scanner;
      RecyclerView listScanner = ViewBindings.findChildViewById(rootView, id);
      if (listScanner == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      RxTextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      RxTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      RxTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new AccessDialogMpDeviceScannerBinding((ConstraintLayout) rootView, groupTips, ivTips,
          layoutContainer, listScanner, tvBottom, tvEmpty, tvTips, tvTitle);
    }
    // Example: if group_tips and iv_tips resolve but layout_container does not, id is
    // R.id.layout_container when the block breaks, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
