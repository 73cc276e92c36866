/*
 * Binds the second guide layout, which holds an icon plus separate title and content texts.
 * inflate inflates the layout and passes its root to bind; bind finds the icon, content and title
 * in that order and builds the binding only when all three exist. The first missing id is turned
 * into its resource name and thrown in a NullPointerException, so a returned binding never holds a
 * null view.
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

public final class LmFaceGuide2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tipsContent;

  @NonNull
  public final TextView tipsTitle;

  public LmFaceGuide2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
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
  public static LmFaceGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmFaceGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not the parent; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.lm_face_guide_2, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmFaceGuide2Binding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here with id set to the id just tried, so for example a missing
    // content text is reported before a missing title.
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

      // The cast requires the view given to bind to be a ConstraintLayout.
      return new LmFaceGuide2Binding((ConstraintLayout) rootView, icon, tipsContent, tipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
