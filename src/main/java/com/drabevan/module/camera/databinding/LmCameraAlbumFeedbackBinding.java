/*
 * Binds the views of the lm_camera_album_feedback layout to typed final fields, so callers reach
 * them without their own findViewById calls. A caller either inflates the layout through one of
 * the two inflate methods or hands an already inflated root to bind. Both paths end in bind, which
 * looks up every child by id and builds the instance only when all thirteen are found. The
 * fourteen fields are set once in the constructor and never change, and getRoot returns the
 * ConstraintLayout at the top of the layout.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.module.camera.R;

public final class LmCameraAlbumFeedbackBinding implements ViewBinding {
  /**
   * The layout's top view, cast from the root passed to bind; every other field is a view that
   * bind found under it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout llRetryView;

  @NonNull
  public final FrameLayout llToolbarRight;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final ImageView publicNav;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final FrameLayout publicToolbarBack;

  @NonNull
  public final TextView publicToolbarTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvRecall;

  /**
   * Only stores the references and does no lookup or check of its own, so nothing ties the
   * arguments to one view tree unless they come through bind.
   */
  public LmCameraAlbumFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView errorImage, @NonNull TextView errorText, @NonNull LinearLayout llRetryView,
      @NonNull FrameLayout llToolbarRight, @NonNull AppBarLayout publicAppbar,
      @NonNull ImageView publicNav, @NonNull Toolbar publicToolbar,
      @NonNull FrameLayout publicToolbarBack, @NonNull TextView publicToolbarTitle,
      @NonNull RecyclerView recyclerView, @NonNull Button retryButton, @NonNull TextView tvCommit,
      @NonNull TextView tvRecall) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.llRetryView = llRetryView;
    this.llToolbarRight = llToolbarRight;
    this.publicAppbar = publicAppbar;
    this.publicNav = publicNav;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarTitle = publicToolbarTitle;
    this.recyclerView = recyclerView;
    this.retryButton = retryButton;
    this.tvCommit = tvCommit;
    this.tvRecall = tvRecall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object held in rootView, which is what the ViewBinding interface asks for.
    return rootView;
  }

  @NonNull
  public static LmCameraAlbumFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAlbumFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root, because with true
    // LayoutInflater would return parent instead. A non-null parent still lets the inflater build
    // layout params for the root.
    View root = inflater.inflate(R.layout.lm_camera_album_feedback, parent, false);
    // Attaching is done by hand after inflation, so when attachToParent is true the parent must be
    // non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraAlbumFeedbackBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by id.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path, and id is left holding the id of the lookup that failed.
    missingId: {
      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.ll_retry_view;
      LinearLayout llRetryView = ViewBindings.findChildViewById(rootView, id);
      if (llRetryView == null) {
        break missingId;
      }

      id = R.id.ll_toolbar_right;
      FrameLayout llToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarRight == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, id);
      if (publicAppbar == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView publicNav = ViewBindings.findChildViewById(rootView, id);
      if (publicNav == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar_back;
      FrameLayout publicToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarBack == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView publicToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_recall;
      TextView tvRecall = ViewBindings.findChildViewById(rootView, id);
      if (tvRecall == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new LmCameraAlbumFeedbackBinding((ConstraintLayout) rootView, errorImage, errorText,
          llRetryView, llToolbarRight, publicAppbar, publicNav, publicToolbar, publicToolbarBack,
          publicToolbarTitle, recyclerView, retryButton, tvCommit, tvRecall);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if
    // error_image exists but error_text does not, id still holds R.id.error_text, the message ends
    // in id/error_text, and the remaining eleven lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException rather than a null return, so callers of bind and
    // inflate never get a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
