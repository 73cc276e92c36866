/*
 * Binds the lm_camera_flexbox_text_item layout to a typed holder. inflate builds the view tree and
 * hands it to bind, which looks up the single ShapeTextView by R.id.tv_text_item and wraps it
 * together with the ConstraintLayout root. If that id is missing, bind throws a
 * NullPointerException naming it, so the error appears when the binding is created rather than on
 * first use.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.drabevan.module.camera.R;

public final class LmCameraFlexboxTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView textItem;

  public LmCameraFlexboxTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView tvTextItem) {
    this.rootView = rootView;
    this.textItem = tvTextItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFlexboxTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFlexboxTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it. Attaching
    // happens separately below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_flexbox_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFlexboxTextItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_text_item;
      ShapeTextView tvTextItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTextItem == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LmCameraFlexboxTextItemBinding((ConstraintLayout) rootView, tvTextItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
