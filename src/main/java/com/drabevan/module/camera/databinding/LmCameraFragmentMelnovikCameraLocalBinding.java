/*
 * Gives typed, ready-cast references to the views of the camera local layout so callers skip
 * repeated findViewById calls and casts. Both inflate overloads build the tree from
 * R.layout.lm_camera_fragment_melnovik_camera_local and pass its root to bind. A caller that
 * already holds an inflated root can call bind directly. bind looks up each required id in a fixed
 * order and either passes everything to the constructor or throws, naming the first id it could
 * not find.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.module.camera.R;

/**
 * Typed views for lm_camera_fragment_melnovik_camera_local. Every field is final and non-null once
 * built, because bind returns only after every required view is found.
 */
public final class LmCameraFragmentMelnovikCameraLocalBinding implements ViewBinding {
  /**
   * The layout's own root, not a child found by id; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View blackView;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final LinearLayout cameraTopController;

  @NonNull
  public final ImageView ivAbnormalIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivVideoPause;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final FrameLayout layoutSurfaceViewContain;

  @NonNull
  public final LinearLayout llToolbarRight;

  @NonNull
  public final LinearLayout llVideoResolution;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final ImageView publicNav;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final FrameLayout publicToolbarBack;

  @NonNull
  public final TextView publicToolbarTitle;

  @NonNull
  public final LinearLayout rlAbnormalLayout;

  /**
   * When built by bind this is the root cast to ConstraintLayout, not a looked-up child, so it is
   * the same instance as rootView and changes to one show on the other.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvAbnormal;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvLevel1;

  @NonNull
  public final TextView tvLevel2;

  @NonNull
  public final TextView tvLevel3;

  @NonNull
  public final TextView tvNetSpeed;

  @NonNull
  public final TextView tvVideoType;

  public LmCameraFragmentMelnovikCameraLocalBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blackView, @NonNull Button btnCall, @NonNull LinearLayout cameraTopController,
      @NonNull ImageView ivAbnormalIcon, @NonNull ImageView ivMore,
      @NonNull ImageView ivVideoPause, @NonNull ImageView ivVolume,
      @NonNull FrameLayout layoutSurfaceViewContain, @NonNull LinearLayout llToolbarRight,
      @NonNull LinearLayout llVideoResolution, @NonNull AppBarLayout publicAppbar,
      @NonNull ImageView publicNav, @NonNull Toolbar publicToolbar,
      @NonNull FrameLayout publicToolbarBack, @NonNull TextView publicToolbarTitle,
      @NonNull LinearLayout rlAbnormalLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvAbnormal, @NonNull TextView tvBtn, @NonNull TextView tvLevel1,
      @NonNull TextView tvLevel2, @NonNull TextView tvLevel3, @NonNull TextView tvNetSpeed,
      @NonNull TextView tvVideoType) {
    this.rootView = rootView;
    this.blackView = blackView;
    this.btnCall = btnCall;
    this.cameraTopController = cameraTopController;
    this.ivAbnormalIcon = ivAbnormalIcon;
    this.ivMore = ivMore;
    this.ivVideoPause = ivVideoPause;
    this.ivVolume = ivVolume;
    this.layoutSurfaceViewContain = layoutSurfaceViewContain;
    this.llToolbarRight = llToolbarRight;
    this.llVideoResolution = llVideoResolution;
    this.publicAppbar = publicAppbar;
    this.publicNav = publicNav;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarTitle = publicToolbarTitle;
    this.rlAbnormalLayout = rlAbnormalLayout;
    this.rootLayout = rootLayout;
    this.tvAbnormal = tvAbnormal;
    this.tvBtn = tvBtn;
    this.tvLevel1 = tvLevel1;
    this.tvLevel2 = tvLevel2;
    this.tvLevel3 = tvLevel3;
    this.tvNetSpeed = tvNetSpeed;
    this.tvVideoType = tvVideoType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding's View return type to ConstraintLayout, so callers get the root without
    // a cast.
    return rootView;
  }

  @NonNull
  public static LmCameraFragmentMelnovikCameraLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no LayoutParams from the root's layout_* attributes,
    // and the result is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentMelnovikCameraLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout root rather than
    // parent; a non-null parent still supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.lm_camera_fragment_melnovik_camera_local, parent, false);
    // Attachment is done by hand here, so parent must be non-null whenever attachToParent is true.
    // In both cases bind receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFragmentMelnovikCameraLocalBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it holds exactly the id whose view was not found.
    int id;
    // A failed lookup leaves this labelled block through break; the block's only normal exit is
    // the return at its end, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.black_view;
      View blackView = ViewBindings.findChildViewById(rootView, id);
      if (blackView == null) {
        break missingId;
      }

      id = R.id.btn_call;
      // The generic result is cast to the local's type, so an id that exists but sits on an
      // unrelated view class throws ClassCastException here instead of reaching the missing-id
      // path.
      Button btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.camera_top_controller;
      LinearLayout cameraTopController = ViewBindings.findChildViewById(rootView, id);
      if (cameraTopController == null) {
        break missingId;
      }

      id = R.id.iv_abnormal_icon;
      ImageView ivAbnormalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAbnormalIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_video_pause;
      ImageView ivVideoPause = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPause == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.layout_surface_view_contain;
      FrameLayout layoutSurfaceViewContain = ViewBindings.findChildViewById(rootView, id);
      if (layoutSurfaceViewContain == null) {
        break missingId;
      }

      id = R.id.ll_toolbar_right;
      LinearLayout llToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarRight == null) {
        break missingId;
      }

      id = R.id.ll_video_resolution;
      LinearLayout llVideoResolution = ViewBindings.findChildViewById(rootView, id);
      if (llVideoResolution == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, id);
      if (publicAppbar == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView publicNav = ViewBindings.findChildViewById(rootView, id);
      if (publicNav == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar_back;
      FrameLayout publicToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarBack == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView publicToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarTitle == null) {
        break missingId;
      }

      id = R.id.rl_abnormal_layout;
      LinearLayout rlAbnormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbnormalLayout == null) {
        break missingId;
      }

      // The root is used as rootLayout without any lookup. If the root is not a ConstraintLayout,
      // this cast throws before the tv_* ids are checked, so a missing tv_abnormal would go
      // unreported.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_abnormal;
      TextView tvAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormal == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_level1;
      TextView tvLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel1 == null) {
        break missingId;
      }

      id = R.id.tv_level2;
      TextView tvLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel2 == null) {
        break missingId;
      }

      id = R.id.tv_level3;
      TextView tvLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel3 == null) {
        break missingId;
      }

      id = R.id.tv_net_speed;
      TextView tvNetSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNetSpeed == null) {
        break missingId;
      }

      id = R.id.tv_video_type;
      TextView tvVideoType = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoType == null) {
        break missingId;
      }

      // Reached only once all 23 lookups have found their views.
      return new LmCameraFragmentMelnovikCameraLocalBinding((ConstraintLayout) rootView, blackView,
          btnCall, cameraTopController, ivAbnormalIcon, ivMore, ivVideoPause, ivVolume,
          layoutSurfaceViewContain, llToolbarRight, llVideoResolution, publicAppbar, publicNav,
          publicToolbar, publicToolbarBack, publicToolbarTitle, rlAbnormalLayout, rootLayout,
          tvAbnormal, tvBtn, tvLevel1, tvLevel2, tvLevel3, tvNetSpeed, tvVideoType);
    }
    // getResourceName returns the full package:type/entry form, so a layout without tv_btn yields
    // "Missing required view with ID: " followed by the package, ":id/tv_btn". When several views
    // are absent, only the first one in lookup order is named. The String reuses the label's name,
    // which Java allows because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
