/*
 * Gives typed access to an empty-data page made of a button, an image and a text view under a
 * FrameLayout root. inflate builds the layout and optionally attaches it, then delegates to bind,
 * which resolves the three children in fixed order and constructs the binding only when all are
 * present.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessListEmptyDataPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  public AccessListEmptyDataPageBinding(@NonNull FrameLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessListEmptyDataPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new tree detached with no parent layout params; the caller must add getRoot() to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessListEmptyDataPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.access_list_empty_data_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessListEmptyDataPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run btn_next, empty_image, empty_text, so a layout lacking both empty_image and
      // empty_text reports empty_image, the first one reached.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three children are found, so a root of another
      // type with every child present fails here with ClassCastException rather than with the
      // missing-view message.
      return new AccessListEmptyDataPageBinding((FrameLayout) rootView, btnNext, emptyImage,
          emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
