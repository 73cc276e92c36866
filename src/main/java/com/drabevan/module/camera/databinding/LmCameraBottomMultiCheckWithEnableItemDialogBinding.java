/*
 * Wraps the multi-check dialog layout and holds typed references to its buttons, list, toolbar
 * parts and titles, so callers do not repeat view lookups. Both inflate overloads build the tree
 * from R.layout.lm_camera_bottom_multi_check_with_enable_item_dialog and hand it to bind. bind
 * finds each child by ID and either returns a binding or throws, naming the first required view it
 * could not find. An instance only keeps these references.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.hjq.shape.view.ShapeTextView;
import com.drabevan.module.camera.R;

public final class LmCameraBottomMultiCheckWithEnableItemDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RecyclerView list;

  /**
   * Nullable because bind never checks this lookup, so the field is null when the inflated tree
   * has no view with ID ll_toolbar_right; the same holds for mToolbar, topLayout and tvTitle.
   */
  @Nullable
  public final LinearLayout llToolbarRight;

  @Nullable
  public final MaterialToolbar mToolbar;

  @Nullable
  public final AppBarLayout topLayout;

  @Nullable
  public final TextView tvTitle;

  @NonNull
  public final ShapeTextView tvTitleRight;

  public LmCameraBottomMultiCheckWithEnableItemDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull RecyclerView list,
      @Nullable LinearLayout llToolbarRight, @Nullable MaterialToolbar mToolbar,
      @Nullable AppBarLayout topLayout, @Nullable TextView tvTitle,
      @NonNull ShapeTextView tvTitleRight) {
    this.root = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.list = list;
    this.llToolbarRight = llToolbarRight;
    this.mToolbar = mToolbar;
    this.topLayout = topLayout;
    this.tvTitle = tvTitle;
    this.tvTitleRight = tvTitleRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LmCameraBottomMultiCheckWithEnableItemDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraBottomMultiCheckWithEnableItemDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it, and attach is forced to false;
    // attaching happens separately below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.lm_camera_bottom_multi_check_with_enable_item_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraBottomMultiCheckWithEnableItemDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so a break out of the labeled block lets the message
    // below name exactly the missing view. Checks run in field order, so if btn_cancel and list
    // are both absent, only btn_cancel is reported.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_toolbar_right;
      LinearLayout llToolbarRight = ViewBindings.findChildViewById(rootView, id);

      id = R.id.m_toolbar;
      MaterialToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.top_layout;
      AppBarLayout topLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_title_right;
      ShapeTextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, the cast throws ClassCastException rather than the
      // NullPointerException below.
      return new LmCameraBottomMultiCheckWithEnableItemDialogBinding((LinearLayout) rootView,
          btnCancel, btnConfirm, list, llToolbarRight, mToolbar, topLayout, tvTitle, tvTitleRight);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
