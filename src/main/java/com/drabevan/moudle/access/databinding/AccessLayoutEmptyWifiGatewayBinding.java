/*
 * Wraps an inflated empty-state layout so callers reach its two RxTextView children through typed
 * final fields instead of repeated id lookups. Both inflate overloads funnel into bind, which
 * finds each child by id, throws naming the first absent one, and only then builds the instance;
 * getRoot returns the ConstraintLayout root for placing on screen.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.moudle.access.R;

public final class AccessLayoutEmptyWifiGatewayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RxTextView tvBottom;

  @NonNull
  public final RxTextView tvPre;

  public AccessLayoutEmptyWifiGatewayBinding(@NonNull ConstraintLayout rootView,
      @NonNull RxTextView tvBottom, @NonNull RxTextView tvPre) {
    this.rootView = rootView;
    this.tvBottom = tvBottom;
    this.tvPre = tvPre;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessLayoutEmptyWifiGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessLayoutEmptyWifiGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root while a non-null parent still
    // supplies fitting layout params; passing true would return the parent, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.access_layout_empty_wifi_gateway, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessLayoutEmptyWifiGatewayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_bottom;
      RxTextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      RxTextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      return new AccessLayoutEmptyWifiGatewayBinding((ConstraintLayout) rootView, tvBottom, tvPre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
