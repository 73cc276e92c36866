/*
 * Binds the AI filter header layout: a subscribe button, an image and a description inside a
 * shape-styled constraint root. Callers either inflate the layout, which passes its root to bind,
 * or bind an existing view. bind looks up each child in order and throws naming the first absent
 * id. clRoot refers to the root itself, so rootView and clRoot are the same view.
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
import com.hjq.shape.view.ShapeTextView;
import com.drabevan.module.camera.R;

public final class LmCameraFilterAiHeaderBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeTextView btnSubscribe;

  @NonNull
  public final ShapeConstraintLayout clRoot;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvDesc;

  public LmCameraFilterAiHeaderBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeTextView btnSubscribe, @NonNull ShapeConstraintLayout clRoot,
      @NonNull ImageView ivPic, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.clRoot = clRoot;
    this.ivPic = ivPic;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFilterAiHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFilterAiHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view only when asked, so bind always sees the
    // layout root; attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_filter_ai_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFilterAiHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // btn_subscribe is checked first, so a layout missing every child reports btn_subscribe.
      id = R.id.btn_subscribe;
      ShapeTextView btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      // Not looked up: clRoot is the root cast to ShapeConstraintLayout, so it cannot be null but
      // throws ClassCastException for any other root type.
      ShapeConstraintLayout clRoot = (ShapeConstraintLayout) rootView;

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // rootView and clRoot are built from the same object, so changes made through either field
      // affect the same view.
      return new LmCameraFilterAiHeaderBinding((ShapeConstraintLayout) rootView, btnSubscribe,
          clRoot, ivPic, tvDesc);
    }
    // Reached only by a break, with id still holding the last id that was assigned, which is the
    // one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
