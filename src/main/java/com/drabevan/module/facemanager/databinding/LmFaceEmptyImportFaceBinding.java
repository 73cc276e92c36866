/*
 * Binds the lm_face_empty_import_face layout to typed fields: an empty-state ConstraintLayout with
 * an image, a text and a second text, a retry text and an add-and-import text. The inflate
 * overloads inflate the layout and call bind. bind checks five ids in order and returns a binding
 * only when every one resolves; otherwise it throws naming the first missing id. Three of these
 * ids (empty_image, empty_text, retry_button) are the same ones LmFaceEmptySyncFaceBinding looks
 * up.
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

public final class LmFaceEmptyImportFaceBinding implements ViewBinding {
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
   * Bound from R.id.empty_text2.
   */
  @NonNull
  public final TextView emptySubtitle;

  /**
   * Bound from R.id.retry_button and typed as a TextView.
   */
  @NonNull
  public final TextView retryButton;

  /**
   * Bound from R.id.tv_add_and_import.
   */
  @NonNull
  public final TextView addAndImportButton;

  public LmFaceEmptyImportFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText, @NonNull TextView emptySubtitle,
      @NonNull TextView retryButton, @NonNull TextView addAndImportButton) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.emptySubtitle = emptySubtitle;
    this.retryButton = retryButton;
    this.addAndImportButton = addAndImportButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmFaceEmptyImportFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmFaceEmptyImportFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root for bind rather than the parent; a
    // given parent still supplies layout params.
    View root = inflater.inflate(R.layout.lm_face_empty_import_face, parent, false);
    if (attachToParent) {
      // A null parent fails here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmFaceEmptyImportFaceBinding bind(@NonNull View rootView) {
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

      id = R.id.empty_text2;
      TextView emptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySubtitle == null) {
        break missingId;
      }

      id = R.id.retry_button;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.tv_add_and_import;
      TextView addAndImportButton = ViewBindings.findChildViewById(rootView, id);
      if (addAndImportButton == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast needs the root to be a
      // ConstraintLayout.
      return new LmFaceEmptyImportFaceBinding((ConstraintLayout) rootView, emptyImage, emptyText,
          emptySubtitle, retryButton, addAndImportButton);
    }
    // id is the lookup that broke out. For example, a layout that has empty_image and empty_text
    // but no empty_text2 gives a message ending in id/empty_text2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
