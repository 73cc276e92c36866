/*
 * Binds the access_item_common_blankpage_head layout. Its LinearLayout root is exposed both as
 * rootView and as flRoot, together with two required TextViews, tv_title and tv_title_secondary.
 * inflate builds the tree and hands it to bind. bind casts the root, looks up the titles in order,
 * and throws a NullPointerException that names the first id it cannot find.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessItemCommonBlankpageHeadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Always the same object as rootView, taken from the root in bind, so it never takes part in the
   * missing-view check.
   */
  @NonNull
  public final LinearLayout flRoot;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSecondary;

  public AccessItemCommonBlankpageHeadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flRoot, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleSecondary) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.tvTitle = tvTitle;
    this.tvTitleSecondary = tvTitleSecondary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessItemCommonBlankpageHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessItemCommonBlankpageHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; if attachToParent is true, parent must be non-null
    // for addView below.
    View root = inflater.inflate(R.layout.access_item_common_blankpage_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessItemCommonBlankpageHeadBinding bind(@NonNull View rootView) {
    // The cast runs first, so a root that is not a LinearLayout throws ClassCastException before
    // any title lookup.
    LinearLayout flRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when tv_title was found; if both titles are absent, the error names tv_title.
      id = R.id.tv_title_secondary;
      TextView tvTitleSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSecondary == null) {
        break missingId;
      }

      return new AccessItemCommonBlankpageHeadBinding((LinearLayout) rootView, flRoot, tvTitle,
          tvTitleSecondary);
    }
    // id holds whichever title lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
