/*
 * Binds the face multi-check dialog layout, whose root is a ShapeLinearLayout, to typed fields for
 * its buttons, list, empty-state views, select-all text and toolbar parts. Callers either inflate
 * through one of the overloads or pass an existing tree to bind. bind looks up each child by ID
 * and fails with a NullPointerException naming the first required view that is absent. Fields
 * marked Nullable are optional and stay null when their view is missing.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.drabevan.module.camera.R;

public final class LmCameraBottomMultiFaceCheckDialogBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout root;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * Required, unlike the toolbar views: bind rejects a layout without empty_layout, and tvEmptyHit
   * is checked the same way, so both empty-state views are present on any binding bind returns.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView list;

  @Nullable
  public final LinearLayout llToolbarRight;

  @Nullable
  public final MaterialToolbar mToolbar;

  /**
   * Typed as plain View, so any view class with ID top_layout satisfies bind; callers that need a
   * specific subtype must cast it themselves.
   */
  @NonNull
  public final View topLayout;

  @NonNull
  public final TextView tvEmptyHit;

  @NonNull
  public final TextView tvSelectAll;

  @Nullable
  public final TextView tvTitle;

  public LmCameraBottomMultiFaceCheckDialogBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull LinearLayout emptyLayout,
      @NonNull RecyclerView list, @Nullable LinearLayout llToolbarRight,
      @Nullable MaterialToolbar mToolbar, @NonNull View topLayout, @NonNull TextView tvEmptyHit,
      @NonNull TextView tvSelectAll, @Nullable TextView tvTitle) {
    this.root = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.emptyLayout = emptyLayout;
    this.list = list;
    this.llToolbarRight = llToolbarRight;
    this.mToolbar = mToolbar;
    this.topLayout = topLayout;
    this.tvEmptyHit = tvEmptyHit;
    this.tvSelectAll = tvSelectAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LmCameraBottomMultiFaceCheckDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraBottomMultiFaceCheckDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params, since the third argument is false. Attachment
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lm_camera_bottom_multi_face_check_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraBottomMultiFaceCheckDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves id set to the lookup that failed, so the exception below names that view.
    // The order of these checks decides which ID is reported when several are missing.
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

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Not checked for null: ll_toolbar_right, m_toolbar and tv_title may be absent, in which
      // case their fields are null.
      id = R.id.ll_toolbar_right;
      LinearLayout llToolbarRight = ViewBindings.findChildViewById(rootView, id);

      id = R.id.m_toolbar;
      MaterialToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty_hit;
      TextView tvEmptyHit = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHit == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);

      // If the root is not a ShapeLinearLayout, this fails with ClassCastException after all
      // lookups have succeeded.
      return new LmCameraBottomMultiFaceCheckDialogBinding((ShapeLinearLayout) rootView, btnCancel,
          btnConfirm, emptyLayout, list, llToolbarRight, mToolbar, topLayout, tvEmptyHit,
          tvSelectAll, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
