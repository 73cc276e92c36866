/*
 * Binds the lm_camera_component_associate_device_v2 layout, a ConstraintLayout root with a close
 * icon, a title row, a scroll area, a tip block and link text. The tip block and link text use the
 * ShapeLinearLayout and ShapeTextView widgets. The inflate overloads produce the tree and delegate
 * to bind, which finds seven children by ID in field order and throws naming the first absent one.
 * contentLayout is the root itself, while container is a separate child FrameLayout.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.drabevan.module.camera.R;

public final class LmCameraComponentAssociateDeviceV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as ShapeLinearLayout, so the view at ll_associate_device_tip must be of that class or a
   * subclass, otherwise bind throws ClassCastException.
   */
  @NonNull
  public final ShapeLinearLayout llAssociateDeviceTip;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final ShapeTextView tvGoToLink;

  /**
   * flContainer goes to contentLayout; bind supplies the root for it, so rootView and
   * contentLayout end up identical.
   */
  public LmCameraComponentAssociateDeviceV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ConstraintLayout flContainer,
      @NonNull ImageView ivClose, @NonNull ShapeLinearLayout llAssociateDeviceTip,
      @NonNull LinearLayout llTitle, @NonNull ScrollView scroll, @NonNull TextView tvEdit,
      @NonNull ShapeTextView tvGoToLink) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = flContainer;
    this.ivClose = ivClose;
    this.llAssociateDeviceTip = llAssociateDeviceTip;
    this.llTitle = llTitle;
    this.scroll = scroll;
    this.tvEdit = tvEdit;
    this.tvGoToLink = tvGoToLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraComponentAssociateDeviceV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraComponentAssociateDeviceV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToParent false, the root gets layout params from parent but
    // is left unattached.
    View root = inflater.inflate(R.layout.lm_camera_component_associate_device_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraComponentAssociateDeviceV2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout the cast throws ClassCastException after container
      // was found, and the remaining six lookups never run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_associate_device_tip;
      ShapeLinearLayout llAssociateDeviceTip = ViewBindings.findChildViewById(rootView, id);
      if (llAssociateDeviceTip == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_go_to_link;
      ShapeTextView tvGoToLink = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToLink == null) {
        break missingId;
      }

      // Example: with every child present, nine references reach the constructor, with the root
      // passed twice, as rootView and as contentLayout.
      return new LmCameraComponentAssociateDeviceV2Binding((ConstraintLayout) rootView, container,
          contentLayout, ivClose, llAssociateDeviceTip, llTitle, scroll, tvEdit, tvGoToLink);
    }
    // Reached only by a break, with id left at the failed lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
