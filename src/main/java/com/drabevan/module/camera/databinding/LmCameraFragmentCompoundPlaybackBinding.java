/*
 * Gives the compound playback fragment typed access to seventeen required views below a
 * ConstraintLayout root: anchors, buttons, containers and two ConstraintLayout helpers. inflate
 * inflates the layout and hands the root to bind. bind may also be called on an existing root, and
 * it looks up each ID in a fixed order. The first missing ID ends the lookup with a
 * NullPointerException naming it, and only a complete set reaches the constructor, so every public
 * field is non-null afterwards.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.widget.TopBottomExpandView;

public final class LmCameraFragmentCompoundPlaybackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The four anchor fields are typed as plain View, so bind accepts any view class at those IDs
   * and checks only that they exist.
   */
  @NonNull
  public final View anchorClose;

  @NonNull
  public final View anchorSwitchEvent;

  @NonNull
  public final View anchorTimeLine;

  @NonNull
  public final View anchorVideo;

  @NonNull
  public final Button btnCalendar;

  @NonNull
  public final ImageButton btnFiles;

  @NonNull
  public final ImageButton btnFilter;

  @NonNull
  public final ImageButton btnStyle;

  @NonNull
  public final ImageButton btnSwitchSource;

  @NonNull
  public final ConstraintLayout centerControl;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies visibility and elevation to the
   * views it references, so changing it affects all of them together.
   */
  @NonNull
  public final Group centerControlGroup;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final FrameLayout containerBottom;

  @NonNull
  public final FrameLayout containerTop;

  @NonNull
  public final ImageView redDot;

  /**
   * A Barrier is another non-drawing ConstraintLayout helper; its position follows the outermost
   * edge of the views it references.
   */
  @NonNull
  public final Barrier bottomBarrier;

  /**
   * This widget comes from the module's own widget package and is bound like the platform views,
   * with no extra setup in this class.
   */
  @NonNull
  public final TopBottomExpandView topBottomExpandView;

  /**
   * Stores the references without checking them; bind is the route that guarantees each one was
   * found.
   */
  public LmCameraFragmentCompoundPlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchorClose, @NonNull View anchorSwitchEvent, @NonNull View anchorTimeLine,
      @NonNull View anchorVideo, @NonNull Button btnCalendar, @NonNull ImageButton btnFiles,
      @NonNull ImageButton btnFilter, @NonNull ImageButton btnStyle,
      @NonNull ImageButton btnSwitchSource, @NonNull ConstraintLayout centerControl,
      @NonNull Group centerControlGroup, @NonNull View dividerLine,
      @NonNull FrameLayout containerBottom, @NonNull FrameLayout containerTop,
      @NonNull ImageView redDot, @NonNull Barrier bottomBarrier,
      @NonNull TopBottomExpandView topBottomExpandView) {
    this.rootView = rootView;
    this.anchorClose = anchorClose;
    this.anchorSwitchEvent = anchorSwitchEvent;
    this.anchorTimeLine = anchorTimeLine;
    this.anchorVideo = anchorVideo;
    this.btnCalendar = btnCalendar;
    this.btnFiles = btnFiles;
    this.btnFilter = btnFilter;
    this.btnStyle = btnStyle;
    this.btnSwitchSource = btnSwitchSource;
    this.centerControl = centerControl;
    this.centerControlGroup = centerControlGroup;
    this.dividerLine = dividerLine;
    this.containerBottom = containerBottom;
    this.containerTop = containerTop;
    this.redDot = redDot;
    this.bottomBarrier = bottomBarrier;
    this.topBottomExpandView = topBottomExpandView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFragmentCompoundPlaybackBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentCompoundPlaybackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind gets the layout's own root; parent, when given,
    // only supplies layout params for that root.
    View root = inflater.inflate(R.layout.lm_camera_fragment_compound_playback, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFragmentCompoundPlaybackBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it naming the view that failed; for example,
    // if the four anchors and btn_calendar are found but btn_files is not, the block exits at the
    // sixth check and btn_filter onward is never searched.
    missingId: {
      id = R.id.anchor_close;
      View anchorClose = ViewBindings.findChildViewById(rootView, id);
      if (anchorClose == null) {
        break missingId;
      }

      id = R.id.anchor_switch_event_btn;
      View anchorSwitchEvent = ViewBindings.findChildViewById(rootView, id);
      if (anchorSwitchEvent == null) {
        break missingId;
      }

      id = R.id.anchor_time_line_cursor;
      View anchorTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (anchorTimeLine == null) {
        break missingId;
      }

      id = R.id.anchor_video_container;
      View anchorVideo = ViewBindings.findChildViewById(rootView, id);
      if (anchorVideo == null) {
        break missingId;
      }

      id = R.id.btn_calendar;
      Button btnCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnCalendar == null) {
        break missingId;
      }

      id = R.id.btn_files;
      ImageButton btnFiles = ViewBindings.findChildViewById(rootView, id);
      if (btnFiles == null) {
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

      id = R.id.center_control_group;
      Group centerControlGroup = ViewBindings.findChildViewById(rootView, id);
      if (centerControlGroup == null) {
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

      id = R.id.iv_red_dot;
      ImageView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.lm_camera_barrier_bottom;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.top_bottom_expand_view;
      TopBottomExpandView topBottomExpandView = ViewBindings.findChildViewById(rootView, id);
      if (topBottomExpandView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; the lookups search
      // descendants only, so the root cannot stand in for any of the seventeen IDs.
      return new LmCameraFragmentCompoundPlaybackBinding((ConstraintLayout) rootView, anchorClose,
          anchorSwitchEvent, anchorTimeLine, anchorVideo, btnCalendar, btnFiles, btnFilter, btnStyle,
          btnSwitchSource, centerControl, centerControlGroup, dividerLine, containerBottom,
          containerTop, redDot, bottomBarrier, topBottomExpandView);
    }
    // The exception carries the full resource name of the first missing ID, resolved through the
    // root view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
