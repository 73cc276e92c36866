/*
 * Binds one associate card item: its main and select images, a loading spinner, and title and
 * subtitle texts. Both inflate methods end in bind, which takes the container from the root
 * itself, finds five children by id, and throws on the first one that is missing. A successful
 * bind returns an instance whose fields are all non-null and which only holds the references.
 */
package com.drabevan.module.camera.databinding;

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

import com.drabevan.commonui.loading.SpinView;
import com.drabevan.module.camera.R;

public final class LmCameraAssociateCardItemBinding implements ViewBinding {
  /**
   * The same object as container; both come from the single cast of the root in bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivSelect;

  /**
   * bind only requires that the view under id sv_loading_right be a SpinView or a subclass.
   */
  @NonNull
  public final SpinView svLoadingRight;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  public LmCameraAssociateCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivMain, @NonNull ImageView ivSelect,
      @NonNull SpinView svLoadingRight, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivMain = ivMain;
    this.ivSelect = ivSelect;
    this.svLoadingRight = svLoadingRight;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraAssociateCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAssociateCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params without attaching it.
    // Attaching happens only by hand below, so bind always gets the item root.
    View root = inflater.inflate(R.layout.lm_camera_associate_card_item, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraAssociateCardItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // The root doubles as container, so it is cast before the lookups, and a root of another
      // type fails with ClassCastException before any missing-view check.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.sv_loading_right;
      SpinView svLoadingRight = ViewBindings.findChildViewById(rootView, id);
      if (svLoadingRight == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; the root is passed both as rootView and as
      // container.
      return new LmCameraAssociateCardItemBinding((ConstraintLayout) rootView, container, ivMain,
          ivSelect, svLoadingRight, tvSubtitle, tvTitle);
    }
    // Reports the first missing child by its resource name, as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
