/*
 * Binds the access_item_choose_gateway layout, which has a ConstraintLayout root, an ImageView
 * iv_leftImg and a TextView tv_left_info. inflate creates the tree and passes it to bind. bind
 * requires both children, checking the image first, and throws a NullPointerException naming the
 * first id it fails to find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessItemChooseGatewayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeftImg;

  @NonNull
  public final TextView tvLeftInfo;

  public AccessItemChooseGatewayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLeftImg, @NonNull TextView tvLeftInfo) {
    this.rootView = rootView;
    this.ivLeftImg = ivLeftImg;
    this.tvLeftInfo = tvLeftInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessItemChooseGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessItemChooseGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that the flag below decides; a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.access_item_choose_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessItemChooseGatewayBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the failing view. With both
    // views absent, only iv_leftImg is named, because tv_left_info is never tried.
    missingId: {
      id = R.id.iv_leftImg;
      ImageView ivLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftImg == null) {
        break missingId;
      }

      id = R.id.tv_left_info;
      TextView tvLeftInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, before any binding is
      // built.
      return new AccessItemChooseGatewayBinding((ConstraintLayout) rootView, ivLeftImg, tvLeftInfo);
    }
    // Converts the failing int id to its <package>:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
