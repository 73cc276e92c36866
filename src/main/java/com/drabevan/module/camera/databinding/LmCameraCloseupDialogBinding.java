/*
 * Holds typed references to the views of the lm_camera_closeup_dialog layout so callers reach each
 * child without their own ID lookups. Either inflate overload builds the tree and passes its root
 * to bind. bind finds every required child beneath that root and hands them to the constructor,
 * and it can also be given a tree inflated elsewhere. The root must be a FrameLayout, and the
 * container field is that same root object rather than a separate child.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraCloseupDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clCloseUp;

  @NonNull
  public final ConstraintLayout clHuman;

  @NonNull
  public final ConstraintLayout clObject;

  @NonNull
  public final ConstraintLayout clPet;

  /**
   * Set from the root by bind; the public constructor accepts any FrameLayout, so a direct caller
   * could pass a different one.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Switch switchCloseUp;

  /**
   * Declared as CheckBox, as is switchPet, while switchCloseUp is a Switch.
   */
  @NonNull
  public final CheckBox switchHuman;

  @NonNull
  public final CheckBox switchPet;

  @NonNull
  public final TextView tvCloseUp;

  @NonNull
  public final TextView tvHuman;

  @NonNull
  public final TextView tvHumanNotice;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvPet;

  @NonNull
  public final TextView tvPetNotice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view2;

  /**
   * Stores each argument without checks, with dialogContainer becoming container. Arguments are
   * positional and eight of them are TextViews, so swapping two of those in a call still compiles
   * but binds the wrong views.
   */
  public LmCameraCloseupDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clCloseUp, @NonNull ConstraintLayout clHuman,
      @NonNull ConstraintLayout clObject, @NonNull ConstraintLayout clPet,
      @NonNull FrameLayout dialogContainer, @NonNull ImageView ivBack, @NonNull Switch switchCloseUp,
      @NonNull CheckBox switchHuman, @NonNull CheckBox switchPet, @NonNull TextView tvCloseUp,
      @NonNull TextView tvHuman, @NonNull TextView tvHumanNotice, @NonNull TextView tvKnow,
      @NonNull TextView tvNotice, @NonNull TextView tvPet, @NonNull TextView tvPetNotice,
      @NonNull TextView tvTitle, @NonNull View view2) {
    this.rootView = rootView;
    this.clCloseUp = clCloseUp;
    this.clHuman = clHuman;
    this.clObject = clObject;
    this.clPet = clPet;
    this.container = dialogContainer;
    this.ivBack = ivBack;
    this.switchCloseUp = switchCloseUp;
    this.switchHuman = switchHuman;
    this.switchPet = switchPet;
    this.tvCloseUp = tvCloseUp;
    this.tvHuman = tvHuman;
    this.tvHumanNotice = tvHumanNotice;
    this.tvKnow = tvKnow;
    this.tvNotice = tvNotice;
    this.tvPet = tvPet;
    this.tvPetNotice = tvPetNotice;
    this.tvTitle = tvTitle;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraCloseupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root while attachToRoot false
   * keeps it detached. The explicit addView attaches it only on request, and needs parent non-null
   * when attachToParent is true.
   */
  @NonNull
  public static LmCameraCloseupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_camera_closeup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraCloseupDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that lookup's ID,
    // which the code below the block then names; reaching the return means all lookups succeeded.
    missingId: {
      id = R.id.clCloseUp;
      // findChildViewById searches beneath rootView but not rootView itself, and returns null when
      // no descendant has the ID; a match of another view type throws ClassCastException at this
      // assignment.
      ConstraintLayout clCloseUp = ViewBindings.findChildViewById(rootView, id);
      if (clCloseUp == null) {
        break missingId;
      }

      id = R.id.clHuman;
      ConstraintLayout clHuman = ViewBindings.findChildViewById(rootView, id);
      if (clHuman == null) {
        break missingId;
      }

      id = R.id.clObject;
      ConstraintLayout clObject = ViewBindings.findChildViewById(rootView, id);
      if (clObject == null) {
        break missingId;
      }

      id = R.id.clPet;
      ConstraintLayout clPet = ViewBindings.findChildViewById(rootView, id);
      if (clPet == null) {
        break missingId;
      }

      // The root is the container, so it is cast instead of looked up; a non-FrameLayout root
      // throws ClassCastException here, after the four ConstraintLayout lookups have passed.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.switchCloseUp;
      Switch switchCloseUp = ViewBindings.findChildViewById(rootView, id);
      if (switchCloseUp == null) {
        break missingId;
      }

      id = R.id.switchHuman;
      CheckBox switchHuman = ViewBindings.findChildViewById(rootView, id);
      if (switchHuman == null) {
        break missingId;
      }

      id = R.id.switchPet;
      CheckBox switchPet = ViewBindings.findChildViewById(rootView, id);
      if (switchPet == null) {
        break missingId;
      }

      id = R.id.tvCloseUp;
      TextView tvCloseUp = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseUp == null) {
        break missingId;
      }

      id = R.id.tvHuman;
      TextView tvHuman = ViewBindings.findChildViewById(rootView, id);
      if (tvHuman == null) {
        break missingId;
      }

      id = R.id.tvHumanNotice;
      TextView tvHumanNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvHumanNotice == null) {
        break missingId;
      }

      id = R.id.tvKnow;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvPet;
      TextView tvPet = ViewBindings.findChildViewById(rootView, id);
      if (tvPet == null) {
        break missingId;
      }

      id = R.id.tvPetNotice;
      TextView tvPetNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPetNotice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Example: if only tvKnow were absent, the lookups through tvHumanNotice succeed, the tvKnow
      // check breaks with id equal to R.id.tvKnow, and this call is never reached.
      return new LmCameraCloseupDialogBinding((FrameLayout) rootView, clCloseUp, clHuman, clObject,
          clPet, container, ivBack, switchCloseUp, switchHuman, switchPet, tvCloseUp, tvHuman,
          tvHumanNotice, tvKnow, tvNotice, tvPet, tvPetNotice, tvTitle, view2);
    }
    // getResourceName gives the full package:type/name form of the ID, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
