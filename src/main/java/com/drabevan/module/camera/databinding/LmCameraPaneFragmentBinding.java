/*
 * Binds the layout lm_camera_pane_fragment, whose root is a ConstraintLayout, and exposes
 * seventeen child views as final fields: a top controller, a CameraPasswordPanelLayout, four
 * icons, a surface container, two linear layouts and eight text views. inflate creates the layout
 * and delegates to bind, and bind may also be called on a view inflated elsewhere. bind resolves
 * each child by id in a fixed order and either returns a fully populated binding or throws, so a
 * caller never receives one with a null field.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.CameraPasswordPanelLayout;

public final class LmCameraPaneFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout topController;

  @NonNull
  public final CameraPasswordPanelLayout passwordPanel;

  @NonNull
  public final ImageView abnormalIcon;

  @NonNull
  public final ImageView fullscreenIcon;

  @NonNull
  public final ImageView landscapeIcon;

  @NonNull
  public final ImageView volumeIcon;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final LinearLayout videoResolutionLayout;

  @NonNull
  public final LinearLayout abnormalLayout;

  @NonNull
  public final TextView abnormalText;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView level1Text;

  @NonNull
  public final TextView level2Text;

  @NonNull
  public final TextView level3Text;

  @NonNull
  public final TextView netSpeedText;

  @NonNull
  public final TextView notWifiHintText;

  @NonNull
  public final TextView videoTypeText;

  /**
   * Stores the views bind found, in the same order as its parameters; nothing here checks them.
   */
  public LmCameraPaneFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout topController, @NonNull CameraPasswordPanelLayout passwordPanel,
      @NonNull ImageView abnormalIcon, @NonNull ImageView fullscreenIcon,
      @NonNull ImageView landscapeIcon, @NonNull ImageView volumeIcon,
      @NonNull FrameLayout surfaceContainer, @NonNull LinearLayout videoResolutionLayout,
      @NonNull LinearLayout abnormalLayout, @NonNull TextView abnormalText,
      @NonNull TextView buttonText, @NonNull TextView level1Text, @NonNull TextView level2Text,
      @NonNull TextView level3Text, @NonNull TextView netSpeedText,
      @NonNull TextView notWifiHintText, @NonNull TextView videoTypeText) {
    this.rootView = rootView;
    this.topController = topController;
    this.passwordPanel = passwordPanel;
    this.abnormalIcon = abnormalIcon;
    this.fullscreenIcon = fullscreenIcon;
    this.landscapeIcon = landscapeIcon;
    this.volumeIcon = volumeIcon;
    this.surfaceContainer = surfaceContainer;
    this.videoResolutionLayout = videoResolutionLayout;
    this.abnormalLayout = abnormalLayout;
    this.abnormalText = abnormalText;
    this.buttonText = buttonText;
    this.level1Text = level1Text;
    this.level2Text = level2Text;
    this.level3Text = level3Text;
    this.netSpeedText = netSpeedText;
    this.notWifiHintText = notWifiHintText;
    this.videoTypeText = videoTypeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraPaneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraPaneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater hands back the ConstraintLayout root, not parent; when
    // attachToParent is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_pane_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root whether or not it was attached, so if a child is missing the
    // exception is thrown after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static LmCameraPaneFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each lookup and left unchanged on a miss, so after a break it holds the id
    // of the first view not found. For example, if tv_level1 and tv_video_type are both absent,
    // the block breaks at tv_level1 and tv_video_type is never looked up.
    missingId: {
      id = R.id.camera_top_controller;
      ConstraintLayout topController = ViewBindings.findChildViewById(rootView, id);
      if (topController == null) {
        break missingId;
      }

      id = R.id.cl_pwd_input_layout;
      // The result is assigned straight to the panel type, so a view of another class at this id
      // throws ClassCastException here rather than coming back as null.
      CameraPasswordPanelLayout passwordPanel = ViewBindings.findChildViewById(rootView, id);
      if (passwordPanel == null) {
        break missingId;
      }

      id = R.id.iv_abnormal_icon;
      ImageView abnormalIcon = ViewBindings.findChildViewById(rootView, id);
      if (abnormalIcon == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView fullscreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenIcon == null) {
        break missingId;
      }

      id = R.id.iv_landscape;
      ImageView landscapeIcon = ViewBindings.findChildViewById(rootView, id);
      if (landscapeIcon == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      ImageView volumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (volumeIcon == null) {
        break missingId;
      }

      id = R.id.layout_surface_view_contain;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.ll_video_resolution;
      LinearLayout videoResolutionLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoResolutionLayout == null) {
        break missingId;
      }

      id = R.id.rl_abnormal_layout;
      LinearLayout abnormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (abnormalLayout == null) {
        break missingId;
      }

      id = R.id.tv_abnormal;
      TextView abnormalText = ViewBindings.findChildViewById(rootView, id);
      if (abnormalText == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.tv_level1;
      TextView level1Text = ViewBindings.findChildViewById(rootView, id);
      if (level1Text == null) {
        break missingId;
      }

      id = R.id.tv_level2;
      TextView level2Text = ViewBindings.findChildViewById(rootView, id);
      if (level2Text == null) {
        break missingId;
      }

      id = R.id.tv_level3;
      TextView level3Text = ViewBindings.findChildViewById(rootView, id);
      if (level3Text == null) {
        break missingId;
      }

      id = R.id.tv_net_speed;
      TextView netSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (netSpeedText == null) {
        break missingId;
      }

      id = R.id.tv_not_wifi_hint;
      TextView notWifiHintText = ViewBindings.findChildViewById(rootView, id);
      if (notWifiHintText == null) {
        break missingId;
      }

      id = R.id.tv_video_type;
      TextView videoTypeText = ViewBindings.findChildViewById(rootView, id);
      if (videoTypeText == null) {
        break missingId;
      }

      // Only reached when all seventeen lookups returned non-null; the root itself is cast, which
      // fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new LmCameraPaneFragmentBinding((ConstraintLayout) rootView, topController,
          passwordPanel, abnormalIcon, fullscreenIcon, landscapeIcon, volumeIcon, surfaceContainer,
          videoResolutionLayout, abnormalLayout, abnormalText, buttonText, level1Text, level2Text,
          level3Text, netSpeedText, notWifiHintText, videoTypeText);
    }
    // Converts the remembered id to its package:id/entry name for the message, so the
    // NullPointerException thrown next carries that name, for example one ending in
    // id/tv_net_speed when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
