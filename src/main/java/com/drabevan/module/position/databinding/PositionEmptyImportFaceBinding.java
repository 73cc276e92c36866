/*
 * Collects the image, two text lines and two action texts of the face-import empty state into one
 * object under a ConstraintLayout root. Callers get an instance from inflate, which inflates the
 * layout and delegates to bind, or they call bind directly on an existing root. bind resolves each
 * child by id and fails fast if any is absent. Fields are final and assigned only in the
 * constructor.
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
 * ViewBinding for position_empty_import_face.xml.
 *
 * <p>Empty state for face import flow with action button.
 */
public final class PositionEmptyImportFaceBinding implements ViewBinding {
  /**
   * The view given to bind, typed as ConstraintLayout and returned unchanged by getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyText2;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final TextView tvAddAndImport;

  public PositionEmptyImportFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText, @NonNull TextView emptyText2,
      @NonNull TextView retryButton, @NonNull TextView tvAddAndImport) {
    this.root = rootView;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.emptyText2 = emptyText2;
    this.retryButton = retryButton;
    this.tvAddAndImport = tvAddAndImport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PositionEmptyImportFaceBinding bind(@NonNull View rootView) {
    // Holds the most recent id tried; after a break it identifies the view that was not found.
    int id;
    // The five lookups run in order: empty_image, empty_text, empty_text2, retry_button,
    // tv_add_and_import. If, say, retry_button is missing, the first three succeed, id is left at
    // R.id.retry_button and tv_add_and_import is not searched.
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
      TextView emptyText2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyText2 == null) {
        break missingId;
      }

      id = R.id.retry_button;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.tv_add_and_import;
      TextView tvAddAndImport = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAndImport == null) {
        break missingId;
      }

      // All five views were found; the cast requires the bound root to be a ConstraintLayout.
      return new PositionEmptyImportFaceBinding((ConstraintLayout) rootView, emptyImage, emptyText,
          emptyText2, retryButton, tvAddAndImport);
    }
    // Reached only by a break; the id becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PositionEmptyImportFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionEmptyImportFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the result is its own root even when a parent is given,
    // while the parent still supplies layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.position_empty_import_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
