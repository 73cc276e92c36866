/*
 * Binds the dialog variant of the AI filter header: an arrow image and two text views inside a
 * shape-styled constraint root, which also serves as clRoot. Callers inflate the layout or bind an
 * existing root. bind checks three children in order and throws NullPointerException naming the
 * first one missing, so a returned binding has no null fields.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.drabevan.module.camera.R;

public final class LmCameraFilterDialogAiHeaderBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clRoot;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubContent;

  public LmCameraFilterDialogAiHeaderBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clRoot, @NonNull ImageView ivArrow, @NonNull TextView tvDesc,
      @NonNull TextView tvSubContent) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivArrow = ivArrow;
    this.tvDesc = tvDesc;
    this.tvSubContent = tvSubContent;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFilterDialogAiHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFilterDialogAiHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, then attaches by hand when asked, so the root passed to
    // bind is the inflated layout; attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_filter_dialog_ai_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFilterDialogAiHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Cast before any id is assigned; this works only because the cast cannot break out of the
      // block, since a failed cast throws ClassCastException instead.
      ShapeConstraintLayout clRoot = (ShapeConstraintLayout) rootView;

      // The first id assignment; after it, each failed check leaves id naming the absent view,
      // e.g. R.id.tv_desc when the arrow exists but the description does not.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_sub_content;
      TextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      // Same root object passed twice, once as rootView and once as clRoot.
      return new LmCameraFilterDialogAiHeaderBinding((ShapeConstraintLayout) rootView, clRoot,
          ivArrow, tvDesc, tvSubContent);
    }
    // Runs only after a break; the resource name of id identifies which view lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
