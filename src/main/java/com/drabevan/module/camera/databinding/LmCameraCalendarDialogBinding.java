/*
 * Gives typed access to the calendar dialog's views under a FrameLayout root: the month arrows,
 * the calendar widget, the title and weekday-header rows, seven weekday labels, the current-date
 * text and the today button. The inflate overloads load R.layout.lm_camera_calendar_dialog and
 * pass it to bind, which treats all sixteen child views as required. A missing child stops binding
 * with a NullPointerException naming its ID, so a binding that bind returns has no null fields.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView;
import com.drabevan.module.camera.R;

public final class LmCameraCalendarDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView calendarL;

  @NonNull
  public final ImageView calendarR;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final LinearLayout layoutCalendarTitle;

  @NonNull
  public final LinearLayout layoutCalendarWeek;

  @NonNull
  public final View line;

  @NonNull
  public final Space space;

  /**
   * weekday1 through weekday7 are found under IDs tv_1 through tv_7, not under IDs matching the
   * field names; renaming either side means updating bind.
   */
  @NonNull
  public final TextView weekday1;

  @NonNull
  public final TextView weekday2;

  @NonNull
  public final TextView weekday3;

  @NonNull
  public final TextView weekday4;

  @NonNull
  public final TextView weekday5;

  @NonNull
  public final TextView weekday6;

  @NonNull
  public final TextView weekday7;

  @NonNull
  public final TextView tvCurrDate;

  @NonNull
  public final ShapeTextView tvToday;

  public LmCameraCalendarDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView calendarL,
      @NonNull ImageView calendarR, @NonNull MaterialCalendarView calendarView,
      @NonNull LinearLayout layoutCalendarTitle, @NonNull LinearLayout layoutCalendarWeek,
      @NonNull View line, @NonNull Space space, @NonNull TextView weekday1,
      @NonNull TextView weekday2, @NonNull TextView weekday3, @NonNull TextView weekday4,
      @NonNull TextView weekday5, @NonNull TextView weekday6, @NonNull TextView weekday7,
      @NonNull TextView tvCurrDate, @NonNull ShapeTextView tvToday) {
    this.root = rootView;
    this.calendarL = calendarL;
    this.calendarR = calendarR;
    this.calendarView = calendarView;
    this.layoutCalendarTitle = layoutCalendarTitle;
    this.layoutCalendarWeek = layoutCalendarWeek;
    this.line = line;
    this.space = space;
    this.weekday1 = weekday1;
    this.weekday2 = weekday2;
    this.weekday3 = weekday3;
    this.weekday4 = weekday4;
    this.weekday5 = weekday5;
    this.weekday6 = weekday6;
    this.weekday7 = weekday7;
    this.tvCurrDate = tvCurrDate;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LmCameraCalendarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraCalendarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // During inflation parent only provides layout params. addView below attaches the root when
    // asked and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.lm_camera_calendar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraCalendarDialogBinding bind(@NonNull View rootView) {
    // Takes the ID of each lookup in turn; breaking out of the labeled block while it is set lets
    // the final exception report the exact view that was missing.
    int id;
    missingId: {
      // Lookups run in field order, so if several IDs are absent only the first is reported. For
      // example, if calendar_r and tv_today are both missing, the message names calendar_r and
      // tv_today is never looked up.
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

      // space is a Space widget and line a plain View; both are required even though they carry no
      // content, so removing either from the layout makes bind throw.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView weekday1 = ViewBindings.findChildViewById(rootView, id);
      if (weekday1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView weekday2 = ViewBindings.findChildViewById(rootView, id);
      if (weekday2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView weekday3 = ViewBindings.findChildViewById(rootView, id);
      if (weekday3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView weekday4 = ViewBindings.findChildViewById(rootView, id);
      if (weekday4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView weekday5 = ViewBindings.findChildViewById(rootView, id);
      if (weekday5 == null) {
        break missingId;
      }

      id = R.id.tv_6;
      TextView weekday6 = ViewBindings.findChildViewById(rootView, id);
      if (weekday6 == null) {
        break missingId;
      }

      id = R.id.tv_7;
      TextView weekday7 = ViewBindings.findChildViewById(rootView, id);
      if (weekday7 == null) {
        break missingId;
      }

      id = R.id.tv_curr_date;
      TextView tvCurrDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrDate == null) {
        break missingId;
      }

      id = R.id.tv_today;
      ShapeTextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // All sixteen children are non-null at this point; only the root cast can still fail, with
      // ClassCastException if the root is not a FrameLayout.
      return new LmCameraCalendarDialogBinding((FrameLayout) rootView, calendarL, calendarR,
          calendarView, layoutCalendarTitle, layoutCalendarWeek, line, space, weekday1, weekday2,
          weekday3, weekday4, weekday5, weekday6, weekday7, tvCurrDate, tvToday);
    }
    // Reached only through a break, when id holds the failed lookup; getResourceName gives the
    // package:id/name form, so a missing tv_4 appears in the message by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
