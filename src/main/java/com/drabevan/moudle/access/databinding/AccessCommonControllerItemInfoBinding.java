/*
 * Binds the access_common_controller_item_info layout, a ConstraintLayout row with a check box
 * image, a device image and a content text. bind reuses the root as itemContainer and finds the
 * three children by id, throwing if any is absent; field names differ from the ids they come from.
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

/**
 * @noinspection ALL
 */
public final class AccessCommonControllerItemInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind does not look it up by id.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  /**
   * From iv_check_box; typed as ImageView, so it has no checked state of its own.
   */
  @NonNull
  public final ImageView checkBox;

  /**
   * From iv_device; contentText below comes from tv_content.
   */
  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView contentText;

  public AccessCommonControllerItemInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemContainer, @NonNull ImageView ivCheckBox,
      @NonNull ImageView ivDevice, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.checkBox = ivCheckBox;
    this.deviceIcon = ivDevice;
    this.contentText = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessCommonControllerItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessCommonControllerItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.access_common_controller_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessCommonControllerItemInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before the lookups, so a root of another type throws ClassCastException rather
      // than the missing-view error.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.iv_check_box;
      ImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new AccessCommonControllerItemInfoBinding((ConstraintLayout) rootView, itemContainer,
          ivCheckBox, ivDevice, tvContent);
    }
    // Reachable only for iv_check_box, iv_device or tv_content, since the root cast cannot break
    // out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
