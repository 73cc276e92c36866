/*
 * Gives the compound playback fragment's landscape layout typed access to nine required views
 * under a ConstraintLayout root. These IDs are a subset of those the compound playback binding
 * requires; this one has no anchors, btn_files, center_control_group, iv_red_dot or
 * top_bottom_expand_view. Calls flow from inflate through bind, which looks up the IDs in a fixed
 * order and builds the binding only when all nine exist. Code that must handle both layouts can
 * rely only on the fields the two classes share.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraFragmentCompoundPlaybackLandBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCalendar;

  @NonNull
  public final ImageButton btnFilter;

  @NonNull
  public final ImageButton btnStyle;

  @NonNull
  public final ImageButton btnSwitchSource;

  @NonNull
  public final ConstraintLayout centerControl;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final FrameLayout containerBottom;

  @NonNull
  public final FrameLayout containerTop;

  @NonNull
  public final Barrier bottomBarrier;

  /**
   * Stores the references unchecked; only bind guarantees that none is null.
   */
  public LmCameraFragmentCompoundPlaybackLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCalendar, @NonNull ImageButton btnFilter, @NonNull ImageButton btnStyle,
      @NonNull ImageButton btnSwitchSource, @NonNull ConstraintLayout centerControl,
      @NonNull View dividerLine, @NonNull FrameLayout containerBottom,
      @NonNull FrameLayout containerTop, @NonNull Barrier bottomBarrier) {
    this.rootView = rootView;
    this.btnCalendar = btnCalendar;
    this.btnFilter = btnFilter;
    this.btnStyle = btnStyle;
    this.btnSwitchSource = btnSwitchSource;
    this.centerControl = centerControl;
    this.dividerLine = dividerLine;
    this.containerBottom = containerBottom;
    this.containerTop = containerTop;
    this.bottomBarrier = bottomBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFragmentCompoundPlaybackLandBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentCompoundPlaybackLandBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the layout's own ConstraintLayout;
    // parent, when given, only supplies its layout params.
    View root = inflater.inflate(R.layout.lm_camera_fragment_compound_playback_land, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFragmentCompoundPlaybackLandBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the ID in id before the lookup, so leaving the block reports the first
    // missing view only; for example, if btn_calendar and btn_filter exist but btn_style does not,
    // the exception names btn_style and the remaining six IDs are never searched.
    missingId: {
      id = R.id.btn_calendar;
      Button btnCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnCalendar == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      ImageButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_style;
      ImageButton btnStyle = ViewBindings.findChildViewById(rootView, id);
      if (btnStyle == null) {
        break missingId;
      }

      id = R.id.btn_switch_source;
      ImageButton btnSwitchSource = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchSource == null) {
        break missingId;
      }

      id = R.id.center_control;
      ConstraintLayout centerControl = ViewBindings.findChildViewById(rootView, id);
      if (centerControl == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.fl_container_bottom;
      FrameLayout containerBottom = ViewBindings.findChildViewById(rootView, id);
      if (containerBottom == null) {
        break missingId;
      }

      id = R.id.fl_container_top;
      FrameLayout containerTop = ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.lm_camera_barrier_bottom;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout; descendants alone
      // are searched, so the root never matches one of the nine IDs.
      return new LmCameraFragmentCompoundPlaybackLandBinding((ConstraintLayout) rootView, btnCalendar,
          btnFilter, btnStyle, btnSwitchSource, centerControl, dividerLine, containerBottom,
          containerTop, bottomBarrier);
    }
    // The full resource name of the missing ID goes into the message, so the failing view can be
    // found without decoding an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
