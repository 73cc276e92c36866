/*
 * Binds a single settings row layout made of a title, a right arrow and a divider line, with the
 * row container itself exposed as portraitBottomLayout. bind looks up the three children by id in
 * order. It stops at the first missing one and reports it as a NullPointerException, and otherwise
 * builds the binding.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraSettingItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  /**
   * Always the same object as rootView, because bind fills it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout portraitBottomLayout;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView tvTitle;

  public LmCameraSettingItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull ConstraintLayout portraitBottomLayoutController,
      @NonNull ImageView rightArrow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.portraitBottomLayout = portraitBottomLayoutController;
    this.rightArrow = rightArrow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraSettingItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraSettingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the row root, not parent; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.lm_camera_setting_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraSettingItemLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // divider_line is typed as plain View, so any view class in the layout is accepted for it.
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // Has no lookup and no null check because the root itself is reused; this step can fail only
      // with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout portraitBottomLayout = (ConstraintLayout) rootView;

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LmCameraSettingItemLayoutBinding((ConstraintLayout) rootView, dividerLine,
          portraitBottomLayout, rightArrow, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
