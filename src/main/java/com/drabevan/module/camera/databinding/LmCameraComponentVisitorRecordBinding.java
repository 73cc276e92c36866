/*
 * Binds the lm_camera_component_visitor_record layout to typed fields. The ConstraintLayout root
 * holds an app bar, a collapsing toolbar, a FrameLayout album container, a more button made of a
 * RelativeLayout, an ImageView and a TextView, and a reminder TextView. The inflate overloads
 * create the tree and call bind, which requires all seven children in a fixed order before calling
 * the constructor. The first missing child throws a NullPointerException naming its id.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.drabevan.module.camera.R;

public final class LmCameraComponentVisitorRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout flVisitorRecordAlbum;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvStorageDurationReminder;

  /**
   * Stores the views without checks; callers other than bind must supply non-null views.
   */
  public LmCameraComponentVisitorRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout flVisitorRecordAlbum,
      @NonNull ImageView ivMore, @NonNull RelativeLayout rlMore,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvMore,
      @NonNull TextView tvStorageDurationReminder) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.flVisitorRecordAlbum = flVisitorRecordAlbum;
    this.ivMore = ivMore;
    this.rlMore = rlMore;
    this.toolbarLayout = toolbarLayout;
    this.tvMore = tvMore;
    this.tvStorageDurationReminder = tvStorageDurationReminder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static LmCameraComponentVisitorRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraComponentVisitorRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attaching turned off, the inflater returns this layout's ConstraintLayout rather than
    // the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.lm_camera_component_visitor_record, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraComponentVisitorRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fl_visitor_record_album;
      FrameLayout flVisitorRecordAlbum = ViewBindings.findChildViewById(rootView, id);
      if (flVisitorRecordAlbum == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // rl_more, iv_more and tv_more are separate ids, and all three must be present.
      id = R.id.rl_more;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_storage_duration_reminder;
      TextView tvStorageDurationReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageDurationReminder == null) {
        break missingId;
      }

      // Every child was found, so only the cast of the root can still fail.
      return new LmCameraComponentVisitorRecordBinding((ConstraintLayout) rootView, appBar,
          flVisitorRecordAlbum, ivMore, rlMore, toolbarLayout, tvMore, tvStorageDurationReminder);
    }
    // For example, if only toolbar_layout is missing, the first four lookups succeed and the
    // exception names toolbar_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
