/*
 * Binds the code hint dialog layout. inflate loads it and passes the root to bind, which requires
 * the image and the two texts by id and returns them together with the root, or throws naming the
 * first id not found.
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

public final class AccessMatterCodeHintDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvContent;

  public AccessMatterCodeHintDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHint, @NonNull TextView tvCenter, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivHint = ivHint;
    this.tvCenter = tvCenter;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessMatterCodeHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessMatterCodeHintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the dialog layout's own root rather than the parent, which
    // bind needs; the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.access_matter_code_hint_dialog, parent, false);
    // parent must be non-null here because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessMatterCodeHintDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in the order iv_hint, tv_center, tv_content. If, say, tv_center and
    // tv_content are both missing, the message names tv_center.
    missingId: {
      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new AccessMatterCodeHintDialogBinding((ConstraintLayout) rootView, ivHint, tvCenter,
          tvContent);
    }
    // Full resource name of the first missing id, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
