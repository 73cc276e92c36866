/*
 * Wraps the lm_camera_fragment_mouth_install_suggestion layout. inflate builds the view tree, bind
 * finds 15 required children by id in a fixed order, and the constructor keeps them, with the
 * ConstraintLayout root, in final fields. If an id is absent, bind stops there and throws a
 * NullPointerException naming it, so a returned object never has a null field.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.VideoCardView;

public final class LmCameraFragmentMouthInstallSuggestionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final VideoCardView cardView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ShapeableImageView ivDirectionSwitch;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final ImageView publicNav;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final FrameLayout publicToolbarBack;

  @NonNull
  public final TextView publicToolbarRight;

  @NonNull
  public final TextView publicToolbarTitle;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTitle1;

  /**
   * Only assigns. Two parameters are ShapeableImageView and three each are FrameLayout and
   * TextView, so the order must match bind's constructor call exactly; a swap compiles and
   * silently mislabels views.
   */
  public LmCameraFragmentMouthInstallSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull VideoCardView cardView, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout framelayout, @NonNull ShapeableImageView imageView,
      @NonNull ShapeableImageView ivDirectionSwitch, @NonNull AppBarLayout publicAppbar,
      @NonNull ImageView publicNav, @NonNull Toolbar publicToolbar,
      @NonNull FrameLayout publicToolbarBack, @NonNull TextView publicToolbarRight,
      @NonNull TextView publicToolbarTitle, @NonNull ScrollView scroll, @NonNull TextView tvNotice,
      @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cardView = cardView;
    this.flContainer = flContainer;
    this.framelayout = framelayout;
    this.imageView = imageView;
    this.ivDirectionSwitch = ivDirectionSwitch;
    this.publicAppbar = publicAppbar;
    this.publicNav = publicNav;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarRight = publicToolbarRight;
    this.publicToolbarTitle = publicToolbarTitle;
    this.scroll = scroll;
    this.tvNotice = tvNotice;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * view must be the layout root, a ConstraintLayout. Ids are searched beneath it in the order
   * written, and the first absent one ends the search at the throw below.
   */
  @NonNull
  public static LmCameraFragmentMouthInstallSuggestionBinding bind(@NonNull View view) {
    // Kept outside the labeled block so the failing id is still known after a break.
    int id;
    missingId: {
      // R.id names follow the resource ids exactly, which is why btnNext here sits beside
      // card_view below while both fields are camelCase.
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(view, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.card_view;
      VideoCardView cardView = ViewBindings.findChildViewById(view, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(view, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.framelayout;
      FrameLayout framelayout = ViewBindings.findChildViewById(view, id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      // If the view under this id is not a ShapeableImageView, the assignment throws
      // ClassCastException rather than reaching the null check.
      ShapeableImageView imageView = ViewBindings.findChildViewById(view, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivDirectionSwitch;
      ShapeableImageView ivDirectionSwitch = ViewBindings.findChildViewById(view, id);
      if (ivDirectionSwitch == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      AppBarLayout publicAppbar = ViewBindings.findChildViewById(view, id);
      if (publicAppbar == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView publicNav = ViewBindings.findChildViewById(view, id);
      if (publicNav == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar publicToolbar = ViewBindings.findChildViewById(view, id);
      if (publicToolbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar_back;
      FrameLayout publicToolbarBack = ViewBindings.findChildViewById(view, id);
      if (publicToolbarBack == null) {
        break missingId;
      }

      id = R.id.public_toolbar_right;
      TextView publicToolbarRight = ViewBindings.findChildViewById(view, id);
      if (publicToolbarRight == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView publicToolbarTitle = ViewBindings.findChildViewById(view, id);
      if (publicToolbarTitle == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(view, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(view, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(view, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // Reached only after all 15 lookups succeed. The cast requires a ConstraintLayout root, and
      // the argument order must match the constructor.
      return new LmCameraFragmentMouthInstallSuggestionBinding((ConstraintLayout) view, btnNext,
          cardView, flContainer, framelayout, imageView, ivDirectionSwitch, publicAppbar,
          publicNav, publicToolbar, publicToolbarBack, publicToolbarRight, publicToolbarTitle,
          scroll, tvNotice, tvTitle1);
    }
    // id still holds the failing lookup. For example, if every earlier view exists but scroll does
    // not, the message ends in id/scroll.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LmCameraFragmentMouthInstallSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no LayoutParams from a container and stays detached until the
    // caller adds getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentMouthInstallSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent; parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.lm_camera_fragment_mouth_install_suggestion, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing id throws after the root is already attached.
    return bind(root);
  }
}
