/*
 * Binds the lm_camera_album_feedback_desc_item layout, whose root is a LinearLayout, to one
 * EditText and two TextViews. Both inflate overloads funnel into bind, which finds the three
 * children by id. It either returns a fully filled binding or throws, naming the first id it could
 * not find.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraAlbumFeedbackDescItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitleDesc;

  public LmCameraAlbumFeedbackDescItemBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDesc, @NonNull TextView tvHint, @NonNull TextView tvTitleDesc) {
    this.rootView = rootView;
    this.etDesc = etDesc;
    this.tvHint = tvHint;
    this.tvTitleDesc = tvTitleDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraAlbumFeedbackDescItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAlbumFeedbackDescItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, and false keeps root as the layout's own
    // top view. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.lm_camera_album_feedback_desc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraAlbumFeedbackDescItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by id.
    int id;
    // Lookups run in the order et_desc, tv_hint, tv_title_desc, and id keeps the last one
    // attempted so the code after the block can name it.
    missingId: {
      id = R.id.et_desc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title_desc;
      TextView tvTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException here,
      // after all three lookups have passed.
      return new LmCameraAlbumFeedbackDescItemBinding((LinearLayout) rootView, etDesc, tvHint,
          tvTitleDesc);
    }
    // For example, if et_desc is found but tv_hint is not, the exception names tv_hint and
    // tv_title_desc is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
