/*
 * Holds the icon, tip title and tip content views of the third face-guide page under a
 * ConstraintLayout root. inflate builds the page and hands its root to bind. bind resolves each
 * child by id, stopping with a NullPointerException that names the first one absent, and otherwise
 * passes them to the constructor. The fields are final and never reassigned.
 */
package com.drabevan.module.position.databinding;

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

import com.drabevan.module.position.R;

/**
 * ViewBinding for position_face_guide_3.xml.
 *
 * <p>Face guide step 3 layout.
 */
public final class PositionFaceGuide3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final TextView tvTipsTitle;

  public PositionFaceGuide3Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvTipsContent, @NonNull TextView tvTipsTitle) {
    this.root = rootView;
    this.ivIcon = ivIcon;
    this.tvTipsContent = tvTipsContent;
    this.tvTipsTitle = tvTipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PositionFaceGuide3Binding bind(@NonNull View rootView) {
    // Carries the id currently being resolved so the exception after the block can name it.
    int id;
    // The ids are checked as iv_icon, tv_tips_content, tv_tips_title. For example, a layout
    // lacking only tv_tips_title passes the first two checks and reports R.id.tv_tips_title.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_tips_content;
      TextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      // This cast succeeds only if the bound root is a ConstraintLayout.
      return new PositionFaceGuide3Binding((ConstraintLayout) rootView, ivIcon, tvTipsContent,
          tvTipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PositionFaceGuide3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionFaceGuide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The page is inflated without attaching so the value given to bind is its own root, with
    // layout params taken from parent when one is supplied. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.position_face_guide_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
