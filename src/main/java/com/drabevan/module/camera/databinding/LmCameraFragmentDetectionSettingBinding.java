/*
 * Gives typed access to the twelve views of lm_camera_fragment_detection_setting: a FrameLayout
 * root, two Buttons, an ImageView, the app bar and toolbar, two RecyclerViews, a NestedScrollView
 * and three TextViews. Both inflate overloads create the tree and pass its root to bind. bind
 * resolves all eleven child ids and calls the constructor only when each one was found.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.module.camera.R;

public final class LmCameraFragmentDetectionSettingBinding implements ViewBinding {
  /**
   * Top-level view of the layout, which must be a FrameLayout. bind casts to that type, and
   * getRoot returns it without further checks.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnLater;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final RecyclerView rvDetectionEvents;

  @NonNull
  public final RecyclerView rvRecordPush;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDetectionEventsTitle;

  @NonNull
  public final TextView tvRecordPushTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain field assignment that trusts its arguments. Building a binding here directly skips the
   * existence checks that bind performs.
   */
  public LmCameraFragmentDetectionSettingBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnLater, @NonNull Button btnNext, @NonNull ImageView ivBack,
      @NonNull AppBarLayout publicAppbar, @NonNull Toolbar publicToolbar,
      @NonNull RecyclerView rvDetectionEvents, @NonNull RecyclerView rvRecordPush,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvDetectionEventsTitle,
      @NonNull TextView tvRecordPushTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnNext = btnNext;
    this.ivBack = ivBack;
    this.publicAppbar = publicAppbar;
    this.publicToolbar = publicToolbar;
    this.rvDetectionEvents = rvDetectionEvents;
    this.rvRecordPush = rvRecordPush;
    this.scrollView = scrollView;
    this.tvDetectionEventsTitle = tvDetectionEventsTitle;
    this.tvRecordPushTitle = tvRecordPushTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root must be placed into a view
   * hierarchy by the caller.
   */
  @NonNull
  public static LmCameraFragmentDetectionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached and, when attachToParent is true, added with addView
   * afterwards. In that case a null parent fails on the addView call.
   */
  @NonNull
  public static LmCameraFragmentDetectionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_camera_fragment_detection_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Child ids here are camelCase resource names such as btnLater and rvDetectionEvents, so an
   * error message names them in that form, for example ending in ":id/btnLater". The two
   * RecyclerViews are only found: bind sets no adapter or layout manager on them.
   */
  @NonNull
  public static LmCameraFragmentDetectionSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btnLater;
      Button btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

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

      id = R.id.rvDetectionEvents;
      RecyclerView rvDetectionEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvDetectionEvents == null) {
        break missingId;
      }

      id = R.id.rvRecordPush;
      RecyclerView rvRecordPush = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordPush == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvDetectionEventsTitle;
      TextView tvDetectionEventsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectionEventsTitle == null) {
        break missingId;
      }

      id = R.id.tvRecordPushTitle;
      TextView tvRecordPushTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordPushTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LmCameraFragmentDetectionSettingBinding((FrameLayout) rootView, btnLater, btnNext,
          ivBack, publicAppbar, publicToolbar, rvDetectionEvents, rvRecordPush, scrollView,
          tvDetectionEventsTitle, tvRecordPushTitle, tvTitle);
    }
    // Reached only through a break, while id still holds the id of the first lookup that returned
    // null. getResourceName turns that id into a readable name before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
