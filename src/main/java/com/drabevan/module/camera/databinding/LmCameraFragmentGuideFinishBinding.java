/*
 * Binds the lm_camera_fragment_guide_finish layout, whose root is a FrameLayout, to seven typed
 * child fields. inflate creates the view tree and calls bind. bind looks up btnNext, ivBack,
 * ivGif, public_appbar, public_toolbar, tv_finish_setting and tv_finish_setting_tip in that order,
 * and builds the binding only if all are present; otherwise it throws, naming the first missing
 * id. Fields are named apart from their ids; for example, appBar holds the public_appbar view and
 * toolbar the public_toolbar view.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.module.camera.R;

public final class LmCameraFragmentGuideFinishBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Set from the view with id btnNext; backIcon and gifImage likewise come from ivBack and ivGif.
   */
  @NonNull
  public final Button nextButton;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView gifImage;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Set from tv_finish_setting, and finishSettingTipText from tv_finish_setting_tip.
   */
  @NonNull
  public final TextView finishSettingText;

  @NonNull
  public final TextView finishSettingTipText;

  /**
   * Assigns parameters straight to the renamed fields. The two ImageViews share a type, as do the
   * two TextViews, so swapped arguments in bind would compile and cross them without any error.
   */
  public LmCameraFragmentGuideFinishBinding(@NonNull FrameLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView ivBack, @NonNull ImageView ivGif, @NonNull AppBarLayout publicAppbar,
      @NonNull Toolbar publicToolbar, @NonNull TextView tvFinishSetting,
      @NonNull TextView tvFinishSettingTip) {
    this.rootView = rootView;
    this.nextButton = btnNext;
    this.backIcon = ivBack;
    this.gifImage = ivGif;
    this.appBar = publicAppbar;
    this.toolbar = publicToolbar;
    this.finishSettingText = tvFinishSetting;
    this.finishSettingTipText = tvFinishSettingTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFragmentGuideFinishBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentGuideFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the layout root; a true flag is applied
    // later by addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.lm_camera_fragment_guide_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFragmentGuideFinishBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivGif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, id);
      if (publicAppbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbar == null) {
        break missingId;
      }

      id = R.id.tv_finish_setting;
      TextView tvFinishSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishSetting == null) {
        break missingId;
      }

      id = R.id.tv_finish_setting_tip;
      TextView tvFinishSettingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishSettingTip == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type fails with ClassCastException.
      return new LmCameraFragmentGuideFinishBinding((FrameLayout) rootView, btnNext, ivBack, ivGif,
          publicAppbar, publicToolbar, tvFinishSetting, tvFinishSettingTip);
    }
    // If btnNext and ivBack exist but ivGif does not, id is R.id.ivGif at this point and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
