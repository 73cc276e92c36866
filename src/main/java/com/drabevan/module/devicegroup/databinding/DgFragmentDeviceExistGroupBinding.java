/*
 * Binds the existing-groups screen layout: inflate creates the tree from its layout resource, and
 * bind resolves six views below the ConstraintLayout root into one immutable holder: a toolbar, a
 * RecyclerView of groups, two text views, and add and back image buttons. Lookups run in a fixed
 * order and the first absent id aborts binding with an exception that names it, so a partly bound
 * holder is never returned.
 */
package com.drabevan.module.devicegroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.devicegroup.R;

public final class DgFragmentDeviceExistGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addButton;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final RecyclerView groupList;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView titleCenterText;

  /**
   * bind supplies arguments in this order, which is not the field order; textView and
   * titleCenterText, and addButton and backButton, share types, so a swap compiles but binds the
   * wrong view.
   */
  public DgFragmentDeviceExistGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar toolbar, @NonNull RecyclerView groupList,
      @NonNull AppCompatTextView textView, @NonNull AppCompatTextView titleCenterText,
      @NonNull AppCompatImageView addButton, @NonNull AppCompatImageView backButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.backButton = backButton;
    this.groupList = groupList;
    this.textView = textView;
    this.toolbar = toolbar;
    this.titleCenterText = titleCenterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgFragmentDeviceExistGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgFragmentDeviceExistGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching, when asked, happens in the next step
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dg_fragment_device_exist_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgFragmentDeviceExistGroupBinding bind(@NonNull View rootView) {
    // Each lookup jumps to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.public_toolbar;
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself,
      // and returns null if the root is not a ViewGroup, which lands on the error below.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rv_groups;
      RecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
      if (groupList == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_title_center;
      AppCompatTextView titleCenterText = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterText == null) {
        break missingId;
      }

      id = R.id.view_add;
      AppCompatImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.view_back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new DgFragmentDeviceExistGroupBinding((ConstraintLayout) rootView, toolbar, groupList,
          textView, titleCenterText, addButton, backButton);
    }
    // For example, if public_toolbar and rv_groups are found but tv_text is not, id still holds
    // R.id.tv_text and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
