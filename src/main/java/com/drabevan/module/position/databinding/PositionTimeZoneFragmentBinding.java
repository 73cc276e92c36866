/*
 * Binds the position_time_zone_fragment layout, which exposes only its ConstraintLayout root.
 * inflate inflates the layout and passes it to bind, which checks the view for null and wraps it,
 * with no child lookups.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drabevan.module.position.R;

public final class PositionTimeZoneFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PositionTimeZoneFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionTimeZoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionTimeZoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.position_time_zone_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionTimeZoneFragmentBinding bind(@NonNull View rootView) {
    // This check catches a null rootView even though the parameter is marked @NonNull, giving a
    // NullPointerException named after the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
    // otherwise.
    return new PositionTimeZoneFragmentBinding((ConstraintLayout) rootView);
  }
}
