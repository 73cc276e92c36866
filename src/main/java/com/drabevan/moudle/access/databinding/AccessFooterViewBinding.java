/*
 * Binds the access_footer_view layout, a ConstraintLayout root holding one image and one text
 * view. Both inflate methods lead into bind, which finds the two children by id and fails at once
 * with the resource name of the first one that is absent.
 */
package com.drabevan.moudle.access.databinding;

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

import com.drabevan.moudle.access.R;

public final class AccessFooterViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivLoadMore;

  @NonNull
  public final TextView tvLoadMore;

  /**
   * Assigns the views without checking them, so the non-null guarantee comes from bind, not from
   * this constructor.
   */
  public AccessFooterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoadMore, @NonNull TextView tvLoadMore) {
    this.root = rootView;
    this.ivLoadMore = ivLoadMore;
    this.tvLoadMore = tvLoadMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccessFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached first so parent only lends LayoutParams; addView runs only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.access_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessFooterViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // iv_loadMore is checked before tv_loadMore, so when both are missing the exception names
    // iv_loadMore.
    missingId: {
      id = R.id.iv_loadMore;
      ImageView ivLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadMore == null) {
        break missingId;
      }

      id = R.id.tv_loadMore;
      TextView tvLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMore == null) {
        break missingId;
      }

      // The root must be the layout's ConstraintLayout for this cast to succeed.
      return new AccessFooterViewBinding((ConstraintLayout) rootView, ivLoadMore, tvLoadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
