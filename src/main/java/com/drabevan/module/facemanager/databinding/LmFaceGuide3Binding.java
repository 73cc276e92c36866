/*
 * Binds the third guide layout, which has the same three children as the second guide: an icon, a
 * title text and a content text. inflate inflates the layout and hands its root to bind, which
 * looks the children up in the order icon, content, title. The binding is built only when all
 * three are found; otherwise the first missing id is named in a NullPointerException.
 */
package com.drabevan.module.facemanager.databinding;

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

import com.drabevan.module.facemanager.R;

public final class LmFaceGuide3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tipsContent;

  @NonNull
  public final TextView tipsTitle;

  public LmFaceGuide3Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView tipsContent, @NonNull TextView tipsTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.tipsContent = tipsContent;
    this.tipsTitle = tipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmFaceGuide3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout parameters unresolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmFaceGuide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root rather than the parent; a non-null
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.lm_face_guide_3, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or a NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmFaceGuide3Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup exits this labelled block with id holding the id just tried, which becomes
    // the name in the exception below.
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_tips_content;
      TextView tipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tipsContent == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      TextView tipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipsTitle == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast requires the view given to bind to
      // be a ConstraintLayout.
      return new LmFaceGuide3Binding((ConstraintLayout) rootView, icon, tipsContent, tipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
