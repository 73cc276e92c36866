/*
 * Gives the more-settings camera fragment typed access to its views, so callers need no lookups by
 * ID. Callers either call inflate, which inflates the layout and passes the result to bind, or
 * call bind directly on a view already inflated from this layout. bind looks up nine required
 * descendants in a fixed order. It throws at the first one that is missing, and only when all nine
 * are found does it build the binding, whose fields are final.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class LmCameraFragmentCameraMoreSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout toolbarRight;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView navIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView commitText;

  public LmCameraFragmentCameraMoreSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout toolbarRight, @NonNull AppBarLayout appBar, @NonNull ImageView navIcon,
      @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarBack, @NonNull TextView toolbarTitle,
      @NonNull RecyclerView recyclerView, @NonNull View titleLine, @NonNull TextView commitText) {
    this.rootView = rootView;
    this.toolbarRight = toolbarRight;
    this.appBar = appBar;
    this.navIcon = navIcon;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.recyclerView = recyclerView;
    this.titleLine = titleLine;
    this.commitText = commitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFragmentCameraMoreSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes from XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentCameraMoreSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies the root's layout params;
    // attaching by hand below makes sure bind receives the layout's own root rather than the
    // parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.lm_camera_fragment_camera_more_setting, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFragmentCameraMoreSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id holding the first
    // missing view's ID and later views are never looked up; for example, if ll_toolbar_right is
    // found but public_appbar is not, the block exits at the second check and the message names
    // public_appbar.
    missingId: {
      id = R.id.ll_toolbar_right;
      FrameLayout toolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRight == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView navIcon = ViewBindings.findChildViewById(rootView, id);
      if (navIcon == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar_back;
      FrameLayout toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar_line;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView commitText = ViewBindings.findChildViewById(rootView, id);
      if (commitText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout; the lookups
      // search only descendants, so the root itself never satisfies one of the nine IDs.
      return new LmCameraFragmentCameraMoreSettingBinding((ConstraintLayout) rootView, toolbarRight,
          appBar, navIcon, toolbar, toolbarBack, toolbarTitle, recyclerView, titleLine, commitText);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the
    // exact view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
