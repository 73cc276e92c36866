/*
 * Inflates the position_room_manager_fragment layout and keeps typed references to its root and
 * thirteen child views. Callers get an instance from inflate, which inflates the layout and then
 * hands the root to bind, or from bind directly on a view that is already inflated. bind finds
 * each required child by ID and either builds the binding with all of them or throws, so an
 * instance from bind holds no null view. The fields are final and set once in the constructor, and
 * the class holds no other state.
 */
package com.drabevan.module.position.databinding;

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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.commonui.loading.LoadingLayout;
import com.drabevan.module.position.R;

public final class PositionRoomManagerFragmentBinding implements ViewBinding {
  /**
   * Root of the layout, also returned by getRoot; bind gets it by casting the view it was given,
   * so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView sortImage;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView navImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarBack;

  @NonNull
  public final TextView toolbarRight;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Field names do not always match the layout IDs: this one comes from rv_items, addImage from
   * iv_add and appBar from public_appbar, so search by ID when editing the layout.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView cancelText;

  /**
   * Stores each view as given, with no checks of its own; bind is the path that ensures every
   * argument is non-null.
   */
  public PositionRoomManagerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group group, @NonNull ImageView addImage, @NonNull ImageView sortImage,
      @NonNull LoadingLayout loading, @NonNull AppBarLayout appBar, @NonNull ImageView navImage,
      @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarBack, @NonNull TextView toolbarRight,
      @NonNull TextView toolbarTitle, @NonNull RecyclerView itemList,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.group = group;
    this.addImage = addImage;
    this.sortImage = sortImage;
    this.loading = loading;
    this.appBar = appBar;
    this.navImage = navImage;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarRight = toolbarRight;
    this.toolbarTitle = toolbarTitle;
    this.itemList = itemList;
    this.refreshLayout = refreshLayout;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionRoomManagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only to resolve layout parameters, with attaching always false
   * there; attaching is then done with addView when attachToParent is true, so parent must be
   * non-null in that case.
   */
  @NonNull
  public static PositionRoomManagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.position_room_manager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionRoomManagerFragmentBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID for the error message.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID of the view that
      // was not found.
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView sortImage = ViewBindings.findChildViewById(rootView, id);
      if (sortImage == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView navImage = ViewBindings.findChildViewById(rootView, id);
      if (navImage == null) {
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

      id = R.id.public_toolbar_right;
      TextView toolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRight == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; a root of any other type than
      // ConstraintLayout fails here with ClassCastException instead of the missing-view error.
      return new PositionRoomManagerFragmentBinding((ConstraintLayout) rootView, group, addImage,
          sortImage, loading, appBar, navImage, toolbar, toolbarBack, toolbarRight, toolbarTitle,
          itemList, refreshLayout, cancelText);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message, and it throws Resources.NotFoundException if the ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
