/*
 * Gives typed access to the access_fragment_matter_code layout: a ClearableEditText, an ImageView,
 * an RxTextView and three TextViews under a ConstraintLayout root. inflate builds the tree from
 * the layout resource and bind resolves the six children in field declaration order. If a child is
 * missing, bind throws a NullPointerException naming the first ID it cannot find.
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

public final class AccessFragmentMatterCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from edit_code. The view under that ID must be a ClearableEditText or a subclass of it,
   * or the lookup assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ClearableEditText editCode;

  @NonNull
  public final ImageView ivNav;

  @NonNull
  public final RxTextView tvBottom;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  public AccessFragmentMatterCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearableEditText editCode, @NonNull ImageView ivNav, @NonNull RxTextView tvBottom,
      @NonNull TextView tvError, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editCode = editCode;
    this.ivNav = ivNav;
    this.tvBottom = tvBottom;
    this.tvError = tvError;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessFragmentMatterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessFragmentMatterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.access_fragment_matter_code, parent, false);
    // The parent is only touched when attachToParent is true. Passing null together with true
    // fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessFragmentMatterCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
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
      // Typed as RxTextView. If the layout places a different class under tv_bottom, the
      // assignment throws ClassCastException rather than reaching the missing-ID path.
      RxTextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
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

      // Runs only after all six lookups succeed, and the cast requires the root passed to bind to
      // be a ConstraintLayout.
      return new AccessFragmentMatterCodeBinding((ConstraintLayout) rootView, editCode, ivNav,
          tvBottom, tvError, tvSubTitle, tvTitle);
    }
    // Example trace: if edit_code and iv_nav are present but tv_bottom is not, id equals
    // R.id.tv_bottom here, so tv_bottom's full resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
