/*
 * Wraps the views of the lm_camera_activity_select_link_subject_event layout, holding the root,
 * the sliding list and the title bar as final fields. Both inflate overloads build the tree and
 * hand it to bind, which finds the two children by id, so every path to an instance checks the
 * layout the same way.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.recycleview.SlideRecyclerView;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.titlebar.TitleBar;

public final class LmCameraActivitySelectLinkSubjectEventBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SlideRecyclerView rvItems;

  @NonNull
  public final TitleBar titleBar;

  public LmCameraActivitySelectLinkSubjectEventBinding(@NonNull RelativeLayout rootView,
      @NonNull SlideRecyclerView rvItems, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.rvItems = rvItems;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraActivitySelectLinkSubjectEventBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup skip the constructor call while id still holds the id
    // that failed. Lookups run in field order, so if both views are absent, rv_items is the one
    // reported.
    missingId: {
      id = R.id.rv_items;
      SlideRecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new LmCameraActivitySelectLinkSubjectEventBinding((RelativeLayout) rootView, rvItems,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LmCameraActivitySelectLinkSubjectEventBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraActivitySelectLinkSubjectEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root with the parent's
    // layout params without adding it; the add happens below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lm_camera_activity_select_link_subject_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
