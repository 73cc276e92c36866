/*
 * Wraps the lm_camera_activity_query_link_event_record layout, a RelativeLayout root, in one
 * object with a final field per view. The views are an add-event image button, a SlideRecyclerView
 * list, a TitleBar and a ViewStub. Bind finds each child by id in a fixed order and throws on the
 * first absent one, so a returned binding always has all four fields non-null.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.recycleview.SlideRecyclerView;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.titlebar.TitleBar;

public final class LmCameraActivityQueryLinkEventRecordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton fabAddEvent;

  @NonNull
  public final SlideRecyclerView rvItems;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewStub viewStub;

  public LmCameraActivityQueryLinkEventRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton fabAddEvent, @NonNull SlideRecyclerView rvItems,
      @NonNull TitleBar titleBar, @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.fabAddEvent = fabAddEvent;
    this.rvItems = rvItems;
    this.titleBar = titleBar;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraActivityQueryLinkEventRecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraActivityQueryLinkEventRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the parent only shapes the root's layout params. The optional addView
    // below is the single place the root gets attached.
    View root = inflater.inflate(R.layout.lm_camera_activity_query_link_event_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraActivityQueryLinkEventRecordBinding bind(@NonNull View rootView) {
    int id;
    // Because each id is stored before its lookup, the throw after the block can report exactly
    // which of the four views was missing. A break ends the block at once, so later views are not
    // searched.
    missingId: {
      id = R.id.fab_add_event;
      ImageButton fabAddEvent = ViewBindings.findChildViewById(rootView, id);
      if (fabAddEvent == null) {
        break missingId;
      }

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

      // The stub is looked up as a ViewStub and stored as one. Bind therefore has to find the stub
      // itself at view_stub, in a tree where it has not yet been replaced.
      id = R.id.view_stub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // If the layout's root is not a RelativeLayout, the cast throws ClassCastException instead
      // of returning a binding.
      return new LmCameraActivityQueryLinkEventRecordBinding((RelativeLayout) rootView, fabAddEvent,
          rvItems, titleBar, viewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
