/*
 * Binds the lm_camera_fragment_nas_save layout to typed fields so callers can reach its views
 * without repeated lookups. Both inflate overloads inflate the layout without attaching it, add it
 * to the parent only when asked, and then hand the root to bind. bind resolves each required child
 * by id and throws on the first one that is absent. The root must be a LinearLayout, and that same
 * root object also fills the container field.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;

public final class LmCameraFragmentNasSaveBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshView;

  @NonNull
  public final TitleBar titleBar;

  public LmCameraFragmentNasSaveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull RecyclerView rvItems,
      @NonNull SwipeRefreshLayout swipeRefreshView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.container = container;
    this.rvItems = rvItems;
    this.swipeRefreshView = swipeRefreshView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFragmentNasSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentNasSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is passed as false so the inflater returns the layout root rather than the
    // parent. bind needs that root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.lm_camera_fragment_nas_save, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFragmentNasSaveBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before it searches, and a null result breaks out of this labeled
    // block. Lookups run in the listed order, so only the first missing view is reported.
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before any child lookup
      // runs.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_view;
      SwipeRefreshLayout swipeRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new LmCameraFragmentNasSaveBinding((LinearLayout) rootView, container, rvItems,
          swipeRefreshView, titleBar);
    }
    // This point is reached only through a break, so id still holds the failed lookup. For
    // example, if rv_items is absent, the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
