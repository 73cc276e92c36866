/*
 * Binds the base picker dialog layout under a LinearLayout root. It holds a title, left and right
 * text views, a custom text view, and two FrameLayout slots. inflate builds the tree, and bind
 * resolves the six children by ID in a fixed order, throwing on the first absent one. It then
 * returns a binding whose fields point at those live views.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraLayoutBasePickerDialogBinding implements ViewBinding {
  @NonNull public final LinearLayout root;

  /**
   * Bound from R.id.fl_custom_layout.
   */
  @NonNull public final FrameLayout customLayout;

  /**
   * Bound from R.id.layout_center_view.
   */
  @NonNull public final FrameLayout centerLayout;

  /**
   * Bound from R.id.tv_custom.
   */
  @NonNull public final TextView customView;

  /**
   * Bound from R.id.tv_dialog_left; rightTextView and titleTextView come from tv_dialog_right and
   * tv_dialog_title.
   */
  @NonNull public final TextView leftTextView;

  @NonNull public final TextView rightTextView;

  @NonNull public final TextView titleTextView;

  public LmCameraLayoutBasePickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCustomLayout, @NonNull FrameLayout layoutCenterView,
      @NonNull TextView tvCustom, @NonNull TextView tvDialogLeft, @NonNull TextView tvDialogRight,
      @NonNull TextView tvDialogTitle) {
    this.root = rootView;
    this.customLayout = flCustomLayout;
    this.centerLayout = layoutCenterView;
    this.customView = tvCustom;
    this.leftTextView = tvDialogLeft;
    this.rightTextView = tvDialogRight;
    this.titleTextView = tvDialogTitle;
  }

  @Override
  @NonNull public LinearLayout getRoot() {
    return root;
  }

  @NonNull public static LmCameraLayoutBasePickerDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull public static LmCameraLayoutBasePickerDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but attaches separately, so bind gets the layout
    // root. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.lm_camera_layout_base_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static LmCameraLayoutBasePickerDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break exits this block it still holds the ID
    // that failed.
    missingId: {
      id = R.id.fl_custom_layout;
      // findChildViewById is generic; a view with this ID that is not a FrameLayout throws
      // ClassCastException at this assignment.
      FrameLayout flCustomLayout = ViewBindings.findChildViewById(rootView, id);
      if (flCustomLayout == null) {
        break missingId;
      }

      id = R.id.layout_center_view;
      FrameLayout layoutCenterView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenterView == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_dialog_left;
      TextView tvDialogLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLeft == null) {
        break missingId;
      }

      id = R.id.tv_dialog_right;
      TextView tvDialogRight = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogRight == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new LmCameraLayoutBasePickerDialogBinding((LinearLayout) rootView, flCustomLayout,
          layoutCenterView, tvCustom, tvDialogLeft, tvDialogRight, tvDialogTitle);
    }
    // If only tv_dialog_right were missing, the four earlier lookups pass and the message ends
    // with ":id/tv_dialog_right".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
