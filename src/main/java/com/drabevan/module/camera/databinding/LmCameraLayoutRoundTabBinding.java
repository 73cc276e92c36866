/*
 * Binds a two-tab layout, a LinearLayout root holding a left and a right TextView tab, into one
 * object. The inflate overloads inflate lm_camera_layout_round_tab and pass it to bind. bind casts
 * the root and looks up the two tabs, and throws naming the first tab it cannot find.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraLayoutRoundTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same view as rootView; bind takes it from the root itself rather than from a
   * child lookup.
   */
  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView tabLeft;

  @NonNull
  public final TextView tabRight;

  public LmCameraLayoutRoundTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tabContainer, @NonNull TextView tabLeft, @NonNull TextView tabRight) {
    this.rootView = rootView;
    this.tabContainer = tabContainer;
    this.tabLeft = tabLeft;
    this.tabRight = tabRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraLayoutRoundTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraLayoutRoundTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_camera_layout_round_tab, parent, false);
    // parent must be non-null when attachToParent is true; the one-argument overload always passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraLayoutRoundTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Runs before the tab lookups, so a root of the wrong type fails with ClassCastException
      // even when both tabs exist.
      LinearLayout tabContainer = (LinearLayout) rootView;

      // tab_left is checked first; with both tabs missing, the exception names tab_left.
      id = R.id.tab_left;
      TextView tabLeft = ViewBindings.findChildViewById(rootView, id);
      if (tabLeft == null) {
        break missingId;
      }

      id = R.id.tab_right;
      TextView tabRight = ViewBindings.findChildViewById(rootView, id);
      if (tabRight == null) {
        break missingId;
      }

      return new LmCameraLayoutRoundTabBinding((LinearLayout) rootView, tabContainer, tabLeft,
          tabRight);
    }
    // The id of whichever tab lookup returned null is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
