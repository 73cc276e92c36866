/*
 * Bundles the image, message text and retry text of the face-sync empty state under a
 * ConstraintLayout root. inflate creates the tree and passes its root to bind. bind finds the
 * three children by id and stops at the first missing one with a NullPointerException naming it;
 * otherwise it builds the binding. Every field is final, so a binding never switches to another
 * view tree.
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
 * ViewBinding for position_empty_sync_face.xml.
 *
 * <p>Empty state for syncing faces.
 */
public final class PositionEmptySyncFaceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView retryButton;

  public PositionEmptySyncFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText, @NonNull TextView retryButton) {
    this.root = rootView;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PositionEmptySyncFaceBinding bind(@NonNull View rootView) {
    // After a break this still carries the id of the failed lookup, which the throw below reports.
    int id;
    // The order is empty_image, empty_text, retry_button. For example, with empty_text absent,
    // empty_image is found, the break fires with id set to R.id.empty_text, and retry_button is
    // never looked up.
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

      // This cast needs the bound root to be a ConstraintLayout.
      return new PositionEmptySyncFaceBinding((ConstraintLayout) rootView, emptyImage, emptyText,
          retryButton);
    }
    // Only a break reaches here, so id is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PositionEmptySyncFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionEmptySyncFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind receives its own root. With attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.position_empty_sync_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
