/*
 * Gives typed access to a memory-usage panel. The panel has a percentage view, three colored
 * rectangle images and matching text views for free, other and used space, a total and a title,
 * and top and bottom divider lines. inflate builds the tree and passes it to bind. bind checks
 * eleven child ids in a fixed order and stops at the first absent one, which it reports by
 * resource name. On success, every field, including container, refers into one inflated tree, and
 * no other state is kept.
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
import com.drabevan.module.camera.ui.memoryspacecell.MemoryPercentView;

public final class LmCameraItemLayoutMemoryManageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind casts the root itself to fill this field.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivRectFree;

  @NonNull
  public final ImageView ivRectOther;

  @NonNull
  public final ImageView ivRectUsed;

  @NonNull
  public final MemoryPercentView memoryPercentView;

  @NonNull
  public final TextView tvFreeSpace;

  @NonNull
  public final TextView tvOtherSpace;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalSpace;

  @NonNull
  public final TextView tvUsedSpace;

  @NonNull
  public final View viewLineBottom;

  @NonNull
  public final View viewLineTop;

  public LmCameraItemLayoutMemoryManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivRectFree,
      @NonNull ImageView ivRectOther, @NonNull ImageView ivRectUsed,
      @NonNull MemoryPercentView memoryPercentView, @NonNull TextView tvFreeSpace,
      @NonNull TextView tvOtherSpace, @NonNull TextView tvTitle, @NonNull TextView tvTotalSpace,
      @NonNull TextView tvUsedSpace, @NonNull View viewLineBottom, @NonNull View viewLineTop) {
    this.rootView = rootView;
    this.container = container;
    this.ivRectFree = ivRectFree;
    this.ivRectOther = ivRectOther;
    this.ivRectUsed = ivRectUsed;
    this.memoryPercentView = memoryPercentView;
    this.tvFreeSpace = tvFreeSpace;
    this.tvOtherSpace = tvOtherSpace;
    this.tvTitle = tvTitle;
    this.tvTotalSpace = tvTotalSpace;
    this.tvUsedSpace = tvUsedSpace;
    this.viewLineBottom = viewLineBottom;
    this.viewLineTop = viewLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraItemLayoutMemoryManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraItemLayoutMemoryManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching happens separately when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_item_layout_memory_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraItemLayoutMemoryManageBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // The root doubles as container, so this cast throws ClassCastException before any lookup if
      // the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_rect_free;
      ImageView ivRectFree = ViewBindings.findChildViewById(rootView, id);
      if (ivRectFree == null) {
        break missingId;
      }

      id = R.id.iv_rect_other;
      ImageView ivRectOther = ViewBindings.findChildViewById(rootView, id);
      if (ivRectOther == null) {
        break missingId;
      }

      id = R.id.iv_rect_used;
      ImageView ivRectUsed = ViewBindings.findChildViewById(rootView, id);
      if (ivRectUsed == null) {
        break missingId;
      }

      id = R.id.memory_percent_view;
      // The generic lookup casts the result to MemoryPercentView, so a different view class under
      // this id throws ClassCastException.
      MemoryPercentView memoryPercentView = ViewBindings.findChildViewById(rootView, id);
      if (memoryPercentView == null) {
        break missingId;
      }

      id = R.id.tv_free_space;
      TextView tvFreeSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeSpace == null) {
        break missingId;
      }

      id = R.id.tv_other_space;
      TextView tvOtherSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherSpace == null) {
        break missingId;
      }

      // The order of lookups decides what is reported: if both tv_title and view_line_top are
      // absent, only tv_title is named, because the block exits at the first miss.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_space;
      TextView tvTotalSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSpace == null) {
        break missingId;
      }

      id = R.id.tv_used_space;
      TextView tvUsedSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedSpace == null) {
        break missingId;
      }

      id = R.id.view_line_bottom;
      // The two line views are typed as plain View, so any view class with these ids is accepted.
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      id = R.id.view_line_top;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; rootView fills both the root and container
      // slots.
      return new LmCameraItemLayoutMemoryManageBinding((ConstraintLayout) rootView, container,
          ivRectFree, ivRectOther, ivRectUsed, memoryPercentView, tvFreeSpace, tvOtherSpace, tvTitle,
          tvTotalSpace, tvUsedSpace, viewLineBottom, viewLineTop);
    }
    // Turns the int id into its resource name so the exception names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
