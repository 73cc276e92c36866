/*
 * Binds the thread info card: a RoundCardView root that is also itemContainer, a divider, a
 * CommonCell, a check icon and two text views. inflate builds the view unattached, optionally
 * attaches it, and passes it to bind. bind checks divider, then casts the root, then resolves
 * item_info, iv_check, tv_no_device and tv_primary in turn, and throws naming the first child it
 * cannot find.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.moudle.access.R;
import com.drabevan.moudle.access.ui.widget.RoundCardView;

public final class AccessItemThreadInfoBinding implements ViewBinding {
  @NonNull
  public final RoundCardView root;

  @NonNull
  public final View divider;

  @NonNull
  public final RoundCardView itemContainer;

  @NonNull
  public final CommonCell itemInfo;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvNoDevice;

  @NonNull
  public final TextView tvPrimary;

  /**
   * bind passes one view as both rootView and itemContainer; the constructor only assigns.
   */
  public AccessItemThreadInfoBinding(@NonNull RoundCardView rootView, @NonNull View divider,
      @NonNull RoundCardView itemContainer, @NonNull CommonCell itemInfo,
      @NonNull ImageView ivCheck, @NonNull TextView tvNoDevice, @NonNull TextView tvPrimary) {
    this.root = rootView;
    this.divider = divider;
    this.itemContainer = itemContainer;
    this.itemInfo = itemInfo;
    this.ivCheck = ivCheck;
    this.tvNoDevice = tvNoDevice;
    this.tvPrimary = tvPrimary;
  }

  @Override
  @NonNull
  public RoundCardView getRoot() {
    return root;
  }

  @NonNull
  public static AccessItemThreadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessItemThreadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.access_item_thread_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessItemThreadInfoBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the resource id to report.
    int id;
    missingId: {
      // divider is checked before the root is cast, so a missing divider is reported even if the
      // root has the wrong type.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // If divider is present but the root is not a RoundCardView, this cast throws
      // ClassCastException and no later lookup runs.
      RoundCardView itemContainer = (RoundCardView) rootView;

      id = R.id.item_info;
      CommonCell itemInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemInfo == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // With item_info and iv_check found, a missing tv_no_device is reported before tv_primary is
      // looked up at all.
      id = R.id.tv_no_device;
      TextView tvNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDevice == null) {
        break missingId;
      }

      id = R.id.tv_primary;
      TextView tvPrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimary == null) {
        break missingId;
      }

      return new AccessItemThreadInfoBinding((RoundCardView) rootView, divider, itemContainer,
          itemInfo, ivCheck, tvNoDevice, tvPrimary);
    }
    // id is left at the lookup that broke out; if every child but tv_primary is found, the message
    // names tv_primary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
