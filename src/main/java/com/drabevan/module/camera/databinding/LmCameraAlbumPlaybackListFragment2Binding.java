/*
 * Gives typed access to the nine child views of the lm_camera_album_playback_list_fragment2
 * layout, whose root is a ConstraintLayout. inflate turns the layout into views and forwards the
 * root to bind. bind finds each child by id in a fixed order and builds the binding once all are
 * found. Otherwise it throws a NullPointerException naming the first id that was missing. The list
 * area combines a RecyclerView, a NestedScrollableHost and a SmartRefreshLayout, alongside a
 * progress bar and a tips layout with text views.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.melnovik.album.NestedScrollableHost;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LmCameraAlbumPlaybackListFragment2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final NestedScrollableHost nshListLayout;

  @NonNull
  public final ConstraintLayout publicTipsLayout;

  @NonNull
  public final RecyclerView rvItems;

  /**
   * Holds a SmartRefreshLayout, so callers must use that library's API here. In the timeline
   * binding, a field with the same name is an androidx SwipeRefreshLayout instead.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvCurrentPlayItem;

  @NonNull
  public final TextView tvTips;

  public LmCameraAlbumPlaybackListFragment2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ProgressBar loadingProgress,
      @NonNull NestedScrollableHost nshListLayout, @NonNull ConstraintLayout publicTipsLayout,
      @NonNull RecyclerView rvItems, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvBtn, @NonNull TextView tvCurrentPlayItem, @NonNull TextView tvTips) {
    this.root = rootView;
    this.flContent = flContent;
    this.loadingProgress = loadingProgress;
    this.nshListLayout = nshListLayout;
    this.publicTipsLayout = publicTipsLayout;
    this.rvItems = rvItems;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvBtn = tvBtn;
    this.tvCurrentPlayItem = tvCurrentPlayItem;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LmCameraAlbumPlaybackListFragment2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAlbumPlaybackListFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root. When attachToParent is
    // true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.lm_camera_album_playback_list_fragment2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraAlbumPlaybackListFragment2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Nothing is cast up front here. Every field comes from a child lookup, and the root is cast
      // only when the constructor is called.
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.nsh_list_layout;
      NestedScrollableHost nshListLayout = ViewBindings.findChildViewById(rootView, id);
      if (nshListLayout == null) {
        break missingId;
      }

      id = R.id.public_tips_layout;
      ConstraintLayout publicTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTipsLayout == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // The declared type drives the cast on assignment. If the view with this id is not a
      // SmartRefreshLayout, bind fails with ClassCastException rather than the missing-view error.
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_current_play_item;
      TextView tvCurrentPlayItem = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlayItem == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root cast happens only after all nine lookups succeed. A wrong root type therefore
      // surfaces as ClassCastException only when every child is present; a missing child is
      // reported first.
      return new LmCameraAlbumPlaybackListFragment2Binding((ConstraintLayout) rootView, flContent,
          loadingProgress, nshListLayout, publicTipsLayout, rvItems, swipeRefreshLayout, tvBtn,
          tvCurrentPlayItem, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
