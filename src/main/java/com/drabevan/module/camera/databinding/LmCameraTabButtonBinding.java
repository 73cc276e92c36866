/*
 * Binds the lm_camera_tab_button layout: a ConstraintLayout root holding a Button, an ImageView
 * and a Guideline. Both inflate paths finish in bind, which checks all three children in turn and
 * throws on the first one not found, so a built instance always has all fields set.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraTabButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button tabButton;

  @NonNull
  public final ImageView tabIcon;

  /**
   * A Guideline is itself a view in the tree, so it must be present and found by id like the
   * button and icon.
   */
  @NonNull
  public final Guideline tabGuideline;

  public LmCameraTabButtonBinding(@NonNull ConstraintLayout root, @NonNull Button tabButton,
      @NonNull ImageView tabIcon, @NonNull Guideline tabGuideline) {
    this.root = root;
    this.tabButton = tabButton;
    this.tabIcon = tabIcon;
    this.tabGuideline = tabGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LmCameraTabButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraTabButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; attachToParent true with a null
    // parent throws at addView below.
    View root = inflater.inflate(R.layout.lm_camera_tab_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraTabButtonBinding bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    // Order matters for error reporting: if btn_tab and iv_tab_icon are both absent, the block
    // breaks at btn_tab and only that id is named.
    missingId: {
      id = R.id.btn_tab;
      Button tabButton = ViewBindings.findChildViewById(rootView, id);
      if (tabButton == null) {
        break missingId;
      }

      id = R.id.iv_tab_icon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.lm_camera_tab_guideline;
      Guideline tabGuideline = ViewBindings.findChildViewById(rootView, id);
      if (tabGuideline == null) {
        break missingId;
      }

      return new LmCameraTabButtonBinding((ConstraintLayout) rootView, tabButton, tabIcon,
          tabGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
