/*
 * Binds the access_fragment_scan_qr_guide layout, a ConstraintLayout with a navigation image,
 * eight numbered guide text views and a title, to final fields. The inflate overloads build the
 * tree and hand its root to bind. bind looks up the ten children by id, stops at the first absent
 * one and throws naming it. A returned instance therefore holds every view, and getRoot gives back
 * the same root that was inflated or bound.
 */
package com.drabevan.moudle.access.databinding;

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

import com.drabevan.moudle.access.R;

public final class AccessFragmentScanQrGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNav;

  /**
   * tvGuide1 through tvGuide8 are separate fields, not a list, so code that handles the guide
   * lines together must refer to each one by name.
   */
  @NonNull
  public final TextView tvGuide1;

  @NonNull
  public final TextView tvGuide2;

  @NonNull
  public final TextView tvGuide3;

  @NonNull
  public final TextView tvGuide4;

  @NonNull
  public final TextView tvGuide5;

  @NonNull
  public final TextView tvGuide6;

  @NonNull
  public final TextView tvGuide7;

  @NonNull
  public final TextView tvGuide8;

  @NonNull
  public final TextView tvTitle;

  public AccessFragmentScanQrGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNav, @NonNull TextView tvGuide1, @NonNull TextView tvGuide2,
      @NonNull TextView tvGuide3, @NonNull TextView tvGuide4, @NonNull TextView tvGuide5,
      @NonNull TextView tvGuide6, @NonNull TextView tvGuide7, @NonNull TextView tvGuide8,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivNav = ivNav;
    this.tvGuide1 = tvGuide1;
    this.tvGuide2 = tvGuide2;
    this.tvGuide3 = tvGuide3;
    this.tvGuide4 = tvGuide4;
    this.tvGuide5 = tvGuide5;
    this.tvGuide6 = tvGuide6;
    this.tvGuide7 = tvGuide7;
    this.tvGuide8 = tvGuide8;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessFragmentScanQrGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessFragmentScanQrGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent.
    // Otherwise bind would receive parent, and its lookups and cast would target the wrong view.
    View root = inflater.inflate(R.layout.access_fragment_scan_qr_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessFragmentScanQrGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_nav;
      ImageView ivNav = ViewBindings.findChildViewById(rootView, id);
      if (ivNav == null) {
        break missingId;
      }

      // The guide views are checked in numeric order, so with tv_guide3 and tv_guide7 both missing
      // the exception names tv_guide3.
      id = R.id.tv_guide1;
      TextView tvGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide1 == null) {
        break missingId;
      }

      id = R.id.tv_guide2;
      TextView tvGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide2 == null) {
        break missingId;
      }

      id = R.id.tv_guide3;
      TextView tvGuide3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide3 == null) {
        break missingId;
      }

      id = R.id.tv_guide4;
      TextView tvGuide4 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide4 == null) {
        break missingId;
      }

      id = R.id.tv_guide5;
      TextView tvGuide5 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide5 == null) {
        break missingId;
      }

      id = R.id.tv_guide6;
      TextView tvGuide6 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide6 == null) {
        break missingId;
      }

      id = R.id.tv_guide7;
      TextView tvGuide7 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide7 == null) {
        break missingId;
      }

      id = R.id.tv_guide8;
      TextView tvGuide8 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide8 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than earlier.
      return new AccessFragmentScanQrGuideBinding((ConstraintLayout) rootView, ivNav, tvGuide1,
          tvGuide2, tvGuide3, tvGuide4, tvGuide5, tvGuide6, tvGuide7, tvGuide8, tvTitle);
    }
    // id still holds the value from the last assignment before the break, which is exactly the
    // child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
