/*
 * Binds lm_camera_time_line_layout, whose RelativeLayout root carries navigation icons, a date
 * RecyclerView, a RulerView inside a ConstraintLayout, several divider and overlay views, and a
 * nested RelativeLayout. Calls flow from inflate into bind, which resolves twelve children by id
 * and fails on the first one missing. The root has no lookup of its own: bind casts it and stores
 * it twice, in root and in timeShiftController, so those two fields always refer to the same
 * object and changes through one show through the other.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.widget.ruler.RulerView;

public final class LmCameraTimeLineLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View guideTimeShift;

  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final ImageView entranceIcon;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView previousIcon;

  /**
   * Same instance as root; bind fills both from the cast root view, so it is not a separate child.
   */
  @NonNull
  public final RelativeLayout timeShiftController;

  @NonNull
  public final RecyclerView dateRecyclerView;

  @NonNull
  public final RelativeLayout timeShiftLayout;

  @NonNull
  public final RulerView ruler;

  @NonNull
  public final View rulerDivide;

  @NonNull
  public final View timeShiftDivide;

  @NonNull
  public final ConstraintLayout rulerLayout;

  @NonNull
  public final View disableTimeShift;

  public LmCameraTimeLineLayoutBinding(@NonNull RelativeLayout root,
      @NonNull View guideTimeShift, @NonNull ImageView calendarIcon,
      @NonNull ImageView entranceIcon, @NonNull ImageView nextIcon,
      @NonNull ImageView previousIcon, @NonNull RelativeLayout timeShiftController,
      @NonNull RecyclerView dateRecyclerView, @NonNull RelativeLayout timeShiftLayout,
      @NonNull RulerView ruler, @NonNull View rulerDivide, @NonNull View timeShiftDivide,
      @NonNull ConstraintLayout rulerLayout, @NonNull View disableTimeShift) {
    this.root = root;
    this.guideTimeShift = guideTimeShift;
    this.calendarIcon = calendarIcon;
    this.entranceIcon = entranceIcon;
    this.nextIcon = nextIcon;
    this.previousIcon = previousIcon;
    this.timeShiftController = timeShiftController;
    this.dateRecyclerView = dateRecyclerView;
    this.timeShiftLayout = timeShiftLayout;
    this.ruler = ruler;
    this.rulerDivide = rulerDivide;
    this.timeShiftDivide = timeShiftDivide;
    this.rulerLayout = rulerLayout;
    this.disableTimeShift = disableTimeShift;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LmCameraTimeLineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraTimeLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachToParent true with a null
    // parent throws at addView below.
    View root = inflater.inflate(R.layout.lm_camera_time_line_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraTimeLineLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    // Checks follow the id order shown; e.g. if iv_next and ruler_view are both absent, the break
    // at iv_next leaves id on iv_next, and ruler_view is never looked up.
    missingId: {
      id = R.id.guide_time_shift;
      View guideTimeShift = ViewBindings.findChildViewById(rootView, id);
      if (guideTimeShift == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      ImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.iv_entrance;
      ImageView entranceIcon = ViewBindings.findChildViewById(rootView, id);
      if (entranceIcon == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView previousIcon = ViewBindings.findChildViewById(rootView, id);
      if (previousIcon == null) {
        break missingId;
      }

      // The root layout is also the time shift controller.
      RelativeLayout time_shift_controller = (RelativeLayout) rootView;
      // The cast just above happens mid-sequence: a root that is not a RelativeLayout throws
      // ClassCastException there, before the remaining seven ids are checked, while a miss among
      // the first five still gives the missing-view error.
      id = R.id.recycler_view_date;
      RecyclerView dateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dateRecyclerView == null) {
        break missingId;
      }

      id = R.id.rl_time_shift;
      RelativeLayout timeShiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeShiftLayout == null) {
        break missingId;
      }

      id = R.id.ruler_view;
      RulerView ruler = ViewBindings.findChildViewById(rootView, id);
      if (ruler == null) {
        break missingId;
      }

      id = R.id.ruler_view_divide;
      View rulerDivide = ViewBindings.findChildViewById(rootView, id);
      if (rulerDivide == null) {
        break missingId;
      }

      id = R.id.time_shift_divide;
      View timeShiftDivide = ViewBindings.findChildViewById(rootView, id);
      if (timeShiftDivide == null) {
        break missingId;
      }

      id = R.id.vew_ruler;
      ConstraintLayout rulerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulerLayout == null) {
        break missingId;
      }

      id = R.id.view_disable_time_shift;
      View disableTimeShift = ViewBindings.findChildViewById(rootView, id);
      if (disableTimeShift == null) {
        break missingId;
      }

      // time_shift_controller fills both the root and timeShiftController parameters, which is how
      // the two fields end up sharing one object.
      return new LmCameraTimeLineLayoutBinding(time_shift_controller, guideTimeShift,
          calendarIcon, entranceIcon, nextIcon, previousIcon, time_shift_controller,
          dateRecyclerView, timeShiftLayout, ruler, rulerDivide, timeShiftDivide, rulerLayout,
          disableTimeShift);
    }
    // id still holds the failing lookup, so the message names exactly one view in package:id/entry
    // form, the first absent one of the twelve in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
