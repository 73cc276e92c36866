/*
 * Binds a calendar layout under a FrameLayout root: two image views, a MaterialCalendarView, a
 * current-date text, two LinearLayout rows, two plain views and seven weekday labels. bind looks
 * up all fourteen children by ID, from calendar_l through tv_curr_date, then passes them with the
 * cast root to the constructor. The constructor's last parameter is currentDate, even though that
 * field is declared right after calendarView. inflate produces a new tree and routes it through
 * bind, and the first ID that finds nothing ends binding with a NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.materialcalendarview.MaterialCalendarView;
import com.drabevan.module.camera.R;

public final class LmCameraHomepageCalendarViewLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView calendarL;

  @NonNull
  public final ImageView calendarR;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final TextView currentDate;

  @NonNull
  public final LinearLayout layoutCalendarTitle;

  @NonNull
  public final LinearLayout layoutCalendarWeek;

  /**
   * Typed as plain View, as is space below, so only View methods are available on them without a
   * cast, and any widget type under these IDs is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View space;

  /**
   * weekDay1 through weekDay7 are filled from tv_1 through tv_7 in matching order, so each field
   * is whatever the same-numbered ID holds in the layout.
   */
  @NonNull
  public final TextView weekDay1;

  @NonNull
  public final TextView weekDay2;

  @NonNull
  public final TextView weekDay3;

  @NonNull
  public final TextView weekDay4;

  @NonNull
  public final TextView weekDay5;

  @NonNull
  public final TextView weekDay6;

  @NonNull
  public final TextView weekDay7;

  /**
   * Parameter order differs from field order: currentDate comes last, after the seven weekday
   * views, and call sites must pass it there. Eight of the fifteen parameters are TextViews, so a
   * misplaced one still compiles.
   */
  public LmCameraHomepageCalendarViewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView calendarL, @NonNull ImageView calendarR,
      @NonNull MaterialCalendarView calendarView, @NonNull LinearLayout layoutCalendarTitle,
      @NonNull LinearLayout layoutCalendarWeek, @NonNull View line, @NonNull View space,
      @NonNull TextView weekDay1, @NonNull TextView weekDay2, @NonNull TextView weekDay3,
      @NonNull TextView weekDay4, @NonNull TextView weekDay5, @NonNull TextView weekDay6,
      @NonNull TextView weekDay7, @NonNull TextView currentDate) {
    this.rootView = rootView;
    this.calendarL = calendarL;
    this.calendarR = calendarR;
    this.calendarView = calendarView;
    this.layoutCalendarTitle = layoutCalendarTitle;
    this.layoutCalendarWeek = layoutCalendarWeek;
    this.line = line;
    this.space = space;
    this.weekDay1 = weekDay1;
    this.weekDay2 = weekDay2;
    this.weekDay3 = weekDay3;
    this.weekDay4 = weekDay4;
    this.weekDay5 = weekDay5;
    this.weekDay6 = weekDay6;
    this.weekDay7 = weekDay7;
    // Every field is final and set exactly once here, so the assignment order has no effect.
    this.currentDate = currentDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraHomepageCalendarViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout params until
    // something adds the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraHomepageCalendarViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives this layout's FrameLayout root instead of
    // the parent. When attachToParent is true, the parent must be non-null for the add that
    // follows.
    View root = inflater.inflate(R.layout.lm_camera_homepage_calendar_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraHomepageCalendarViewLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookup order decides which ID a broken layout reports. If calendar_l is missing, the
      // message names calendar_l even when later views are also absent.
      id = R.id.calendar_l;
      ImageView calendarL = ViewBindings.findChildViewById(rootView, id);
      if (calendarL == null) {
        break missingId;
      }

      id = R.id.calendar_r;
      ImageView calendarR = ViewBindings.findChildViewById(rootView, id);
      if (calendarR == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      // The generic lookup takes its type from the variable. If the view with this ID is some
      // other class, the assignment throws ClassCastException instead of producing the
      // missing-view message.
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.layout_calendar_title;
      LinearLayout layoutCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendarTitle == null) {
        break missingId;
      }

      id = R.id.layout_calendar_week;
      LinearLayout layoutCalendarWeek = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendarWeek == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView weekDay1 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView weekDay2 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView weekDay3 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView weekDay4 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView weekDay5 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay5 == null) {
        break missingId;
      }

      id = R.id.tv_6;
      TextView weekDay6 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay6 == null) {
        break missingId;
      }

      id = R.id.tv_7;
      TextView weekDay7 = ViewBindings.findChildViewById(rootView, id);
      if (weekDay7 == null) {
        break missingId;
      }

      // Looked up last, so it is reported missing only when every other child was found.
      id = R.id.tv_curr_date;
      TextView currentDate = ViewBindings.findChildViewById(rootView, id);
      if (currentDate == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so a layout whose root is any other type fails here, after
      // all fourteen children have been found.
      return new LmCameraHomepageCalendarViewLayoutBinding((FrameLayout) rootView, calendarL,
          calendarR, calendarView, layoutCalendarTitle, layoutCalendarWeek, line, space, weekDay1,
          weekDay2, weekDay3, weekDay4, weekDay5, weekDay6, weekDay7, currentDate);
    }
    // Reached only through a break, so id is the failing lookup's ID, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
