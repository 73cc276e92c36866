/*
 * Gives typed access to the children of a list screen laid out in a LinearLayout: a
 * SlideRecyclerView list, a SwipeRefreshLayout and a TitleBar. Both inflate overloads end in bind,
 * and callers that already hold an inflated view can call bind directly. bind looks up each
 * required child in a fixed order and throws on the first one it cannot find, so a binding exists
 * only with every field filled. The root view is held twice, as rootView and as fragmentRoot.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.recycleview.SlideRecyclerView;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.titlebar.TitleBar;

public final class LmCameraLayoutLifeHelperWithSlideViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child
   * with this id.
   */
  @NonNull
  public final LinearLayout fragmentRoot;

  @NonNull
  public final SlideRecyclerView rvItems;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  public LmCameraLayoutLifeHelperWithSlideViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentRoot, @NonNull SlideRecyclerView rvItems,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.fragmentRoot = fragmentRoot;
    this.rvItems = rvItems;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraLayoutLifeHelperWithSlideViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraLayoutLifeHelperWithSlideViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, even when attachToParent is true; the addView call below
    // does that. parent is still passed so the root's layout params are built for that container.
    View root = inflater.inflate(R.layout.lm_camera_layout_life_helper_with_slide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraLayoutLifeHelperWithSlideViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException, before any child
      // lookup runs.
      LinearLayout fragmentRoot = (LinearLayout) rootView;

      id = R.id.rv_items;
      SlideRecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new LmCameraLayoutLifeHelperWithSlideViewBinding((LinearLayout) rootView,
          fragmentRoot, rvItems, swipeRefreshLayout, titleBar);
    }
    // id still holds the lookup that returned null, so the message names that one view; a layout
    // missing both rv_items and title_bar reports only rv_items.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
