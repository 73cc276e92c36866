/*
 * Presents the access_ys_active_check_device_state_fragment layout as typed fields: a
 * ConstraintLayout root with a RoundProgressBar and two text views for a state and its hint. The
 * inflate overloads create the tree and call bind. bind finds the progress bar and both texts in
 * order and either returns the binding or throws, naming the first absent view. The fields point
 * at live views, so progress or text set through them changes the displayed layout.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.melnovik.common.ui.RoundProgressBar;
import com.drabevan.moudle.access.R;

public final class AccessYsActiveCheckDeviceStateFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundProgressBar roundProgressBar;

  @NonNull
  public final TextView tvAccessYsState;

  @NonNull
  public final TextView tvAccessYsStateHint;

  /**
   * Takes the views as given; only bind checks that each one exists.
   */
  public AccessYsActiveCheckDeviceStateFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundProgressBar roundProgressBar, @NonNull TextView tvAccessYsState,
      @NonNull TextView tvAccessYsStateHint) {
    this.rootView = rootView;
    this.roundProgressBar = roundProgressBar;
    this.tvAccessYsState = tvAccessYsState;
    this.tvAccessYsStateHint = tvAccessYsStateHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessYsActiveCheckDeviceStateFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessYsActiveCheckDeviceStateFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent to get its layout params but not attached, so root stays the
    // layout's own top view rather than parent.
    View root = inflater.inflate(R.layout.access_ys_active_check_device_state_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessYsActiveCheckDeviceStateFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    // round_progress_bar is checked first, so a layout missing both it and a text view reports
    // only round_progress_bar.
    missingId: {
      id = R.id.round_progress_bar;
      // The result is cast to RoundProgressBar on assignment, so a view of another class under
      // this ID throws ClassCastException instead of reaching the null check.
      RoundProgressBar roundProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (roundProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_access_ys_state;
      TextView tvAccessYsState = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessYsState == null) {
        break missingId;
      }

      id = R.id.tv_access_ys_state_hint;
      TextView tvAccessYsStateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessYsStateHint == null) {
        break missingId;
      }

      return new AccessYsActiveCheckDeviceStateFragmentBinding((ConstraintLayout) rootView,
          roundProgressBar, tvAccessYsState, tvAccessYsStateHint);
    }
    // Reached only after a break; id is the first of the three lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
