/*
 * Wraps the root of the position_loading_layout layout, which has no child views bound by ID, so
 * the binding holds only the root LinearLayout; inflate builds the tree and bind checks it for
 * null and casts it.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabevan.module.position.R;

public final class PositionLoadingLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public PositionLoadingLayoutBinding(@NonNull LinearLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PositionLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.position_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionLoadingLayoutBinding bind(@NonNull View rootView) {
    // Without this check the cast below would accept null and the binding would hold a null root,
    // since no child lookup touches rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new PositionLoadingLayoutBinding((LinearLayout) rootView);
  }
}
