/*
 * Binds the lm_face_empty_sync_face layout to typed fields: an empty-state ConstraintLayout with
 * an image, a message text and a retry text. Either inflate overload inflates the layout and hands
 * the root to bind. bind looks up empty_image, empty_text and retry_button in that order and
 * throws naming the first id that is absent.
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

public final class LmFaceEmptySyncFaceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  /**
   * Bound from R.id.empty_text.
   */
  @NonNull
  public final TextView emptyText;

  /**
   * Bound from R.id.retry_button and typed as a TextView.
   */
  @NonNull
  public final TextView retryButton;

  public LmFaceEmptySyncFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText, @NonNull TextView retryButton) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmFaceEmptySyncFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params wait until a caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmFaceEmptySyncFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the layout root and not the parent; a given parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.lm_face_empty_sync_face, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmFaceEmptySyncFaceBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing one can be reported by name.
    int id;
    missingId: {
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

      id = R.id.retry_button;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout.
      return new LmFaceEmptySyncFaceBinding((ConstraintLayout) rootView, emptyImage, emptyText,
          retryButton);
    }
    // Only a break reaches here; if empty_image and empty_text resolve but retry_button does not,
    // id is R.id.retry_button and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
