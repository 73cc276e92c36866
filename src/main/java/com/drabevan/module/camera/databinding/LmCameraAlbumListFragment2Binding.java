/*
 * Wraps the lm_camera_album_list_fragment2 layout in final fields for an empty-data image, a
 * NestedScrollableHost, a tips ConstraintLayout, a RecyclerView, a SwipeRefreshLayout and a tips
 * text, all under a ConstraintLayout root. inflate builds the tree from that layout and passes the
 * root to bind. bind resolves the six children by id in a fixed order and either returns a binding
 * with every field set or throws naming the first child it could not find.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.melnovik.album.NestedScrollableHost;

public final class LmCameraAlbumListFragment2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Image view found under R.id.iv_empty_data.
   */
  @NonNull
  public final ImageView ivEmptyData;

  @NonNull
  public final NestedScrollableHost nshListLayout;

  @NonNull
  public final ConstraintLayout publicTipsLayout;

  /**
   * RecyclerView found under R.id.rv_items; any adapter or layout manager is set up by the caller,
   * not here.
   */
  @NonNull
  public final RecyclerView rvItems;

  /**
   * Found by id like the other children, so it must carry R.id.swipe_refresh_layout somewhere
   * under the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvTips;

  /**
   * Assigns the references without checking them; only bind guarantees they are all present.
   */
  public LmCameraAlbumListFragment2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmptyData, @NonNull NestedScrollableHost nshListLayout,
      @NonNull ConstraintLayout publicTipsLayout, @NonNull RecyclerView rvItems,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivEmptyData = ivEmptyData;
    this.nshListLayout = nshListLayout;
    this.publicTipsLayout = publicTipsLayout;
    this.rvItems = rvItems;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraAlbumListFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAlbumListFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the add is done separately below.
    View root = inflater.inflate(R.layout.lm_camera_album_list_fragment2, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraAlbumListFragment2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups follow this order, so with iv_empty_data found but nsh_list_layout absent, id is
      // left at R.id.nsh_list_layout and that name goes into the error.
      id = R.id.iv_empty_data;
      ImageView ivEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyData == null) {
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
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // six children were found.
      return new LmCameraAlbumListFragment2Binding((ConstraintLayout) rootView, ivEmptyData,
          nshListLayout, publicTipsLayout, rvItems, swipeRefreshLayout, tvTips);
    }
    // The id left by the break becomes a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
