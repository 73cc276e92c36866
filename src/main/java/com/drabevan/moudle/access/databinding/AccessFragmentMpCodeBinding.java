/*
 * Binds the views of the access_fragment_mp_code layout to typed final fields, so callers reach
 * them without repeated lookups. Callers either call inflate, which builds the view tree and hands
 * its root to bind, or call bind on a tree they already hold. bind looks up each required child by
 * id, stops at the first one that is absent and throws, so a returned instance has every field
 * set. getRoot returns the same ConstraintLayout that was inflated or passed in.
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

import com.drabevan.commonui.ClearableEditText;
import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.moudle.access.R;

public final class AccessFragmentMpCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout object as rootView. bind passes its cast root for both
   * arguments, because this view is the root itself rather than one of its children.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ClearableEditText editCode;

  @NonNull
  public final ImageView ivNav;

  @NonNull
  public final RxTextView tvBottom;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvScanDesc;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  public AccessFragmentMpCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ClearableEditText editCode,
      @NonNull ImageView ivNav, @NonNull RxTextView tvBottom, @NonNull TextView tvError,
      @NonNull TextView tvScanDesc, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.editCode = editCode;
    this.ivNav = ivNav;
    this.tvBottom = tvBottom;
    this.tvError = tvError;
    this.tvScanDesc = tvScanDesc;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessFragmentMpCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessFragmentMpCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to build layout params.
    // The explicit addView below does the attaching, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.access_fragment_mp_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessFragmentMpCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // before any missing child is reported.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.edit_code;
      ClearableEditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.iv_nav;
      ImageView ivNav = ViewBindings.findChildViewById(rootView, id);
      if (ivNav == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      RxTextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_scan_desc;
      TextView tvScanDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvScanDesc == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AccessFragmentMpCodeBinding((ConstraintLayout) rootView, root, editCode, ivNav,
          tvBottom, tvError, tvScanDesc, tvSubTitle, tvTitle);
    }
    // Only reachable through a break, so id holds the first absent view in lookup order. For
    // example, if tv_error and tv_title are both missing, the message names tv_error because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
