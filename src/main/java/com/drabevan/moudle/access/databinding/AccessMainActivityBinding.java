/*
 * Binds a layout whose ConstraintLayout root is the only view it exposes; bind looks up no
 * children, so no missing-child error can arise.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drabevan.moudle.access.R;

public final class AccessMainActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fragmentRootLayout;

  public AccessMainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentRootLayout) {
    this.rootView = rootView;
    this.fragmentRootLayout = fragmentRootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.access_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessMainActivityBinding bind(@NonNull View rootView) {
    // Fails fast with the message "rootView" for a null view, before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // fragmentRootLayout and rootView hold the same object, so a child added through either field
    // shows up in both; a root of another type throws ClassCastException at this cast.
    ConstraintLayout fragmentRootLayout = (ConstraintLayout) rootView;

    return new AccessMainActivityBinding((ConstraintLayout) rootView, fragmentRootLayout);
  }
}
