/*
 * Binds the views of the layout lm_camera_sdcard_videos_hourly_fragment to typed fields, so
 * callers reach them without separate findViewById calls. Both inflate overloads end in bind,
 * which looks up every required child by id. bind stops at the first one it cannot find and throws
 * with that id's resource name. A found view of the wrong class throws ClassCastException instead.
 * A successful bind yields an object holding non-null references to the root, fifteen child views
 * and one nested binding for the empty-state layout.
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

import com.drabevan.module.camera.R;

/**
 * Instances are built by bind; the constructor takes references as given and does not check them.
 */
public final class LmCameraSdcardVideosHourlyFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind passes the root for both this field and rootView.
   */
  @NonNull
  public final ConstraintLayout flContainer;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ConstraintLayout layoutDownload;

  /**
   * Holds a nested binding made from the view with id layout_empty, not that view itself, so the
   * empty layout's children are reached through it.
   */
  @NonNull
  public final LmCameraVideosEmptyBinding layoutEmpty;

  @NonNull
  public final ImageView publicNav;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final FrameLayout publicToolbarBack;

  @NonNull
  public final FrameLayout rightLayout;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvDownloadCount;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references unchecked; the non-null guarantee comes from bind, which calls this only
   * once every lookup has succeeded.
   */
  public LmCameraSdcardVideosHourlyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flContainer, @NonNull FrameLayout flContent,
      @NonNull ImageView ivDownload, @NonNull ImageView ivRight,
      @NonNull ConstraintLayout layoutDownload, @NonNull LmCameraVideosEmptyBinding layoutEmpty,
      @NonNull ImageView publicNav, @NonNull Toolbar publicToolbar,
      @NonNull FrameLayout publicToolbarBack, @NonNull FrameLayout rightLayout,
      @NonNull RecyclerView rvItems, @NonNull TextView tvDownload,
      @NonNull TextView tvDownloadCount, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flContent = flContent;
    this.ivDownload = ivDownload;
    this.ivRight = ivRight;
    this.layoutDownload = layoutDownload;
    this.layoutEmpty = layoutEmpty;
    this.publicNav = publicNav;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.rightLayout = rightLayout;
    this.rvItems = rvItems;
    this.tvDownload = tvDownload;
    this.tvDownloadCount = tvDownloadCount;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraSdcardVideosHourlyFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent gives the root's layout_ attributes no parent to build LayoutParams from, so
    // the caller sets them when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraSdcardVideosHourlyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's LayoutParams be built for that parent. With false, the call
    // returns the layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.lm_camera_sdcard_videos_hourly_fragment, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root already inflated elsewhere. Each required id is searched for below
   * rootView, and the constructor is reached only if all are found.
   */
  @NonNull
  public static LmCameraSdcardVideosHourlyFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails here
      // with ClassCastException before any id is checked.
      ConstraintLayout flContainer = (ConstraintLayout) rootView;

      // id is set before each lookup so that a break leaves it holding the id that failed. Ids are
      // checked in alphabetical order of their names, and only the first missing one is reported.
      // For example, if both iv_right and tv_title are absent, the message names iv_right.
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layout_download;
      ConstraintLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Runs only after layout_empty was found, so the nested bind always receives a non-null
      // view.
      LmCameraVideosEmptyBinding binding_layoutEmpty = LmCameraVideosEmptyBinding.bind(layoutEmpty);

      id = R.id.public_nav;
      ImageView publicNav = ViewBindings.findChildViewById(rootView, id);
      if (publicNav == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar_back;
      FrameLayout publicToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarBack == null) {
        break missingId;
      }

      id = R.id.right_layout;
      FrameLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_download_count;
      TextView tvDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadCount == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LmCameraSdcardVideosHourlyFragmentBinding((ConstraintLayout) rootView,
          flContainer, flContent, ivDownload, ivRight, layoutDownload, binding_layoutEmpty,
          publicNav, publicToolbar, publicToolbarBack, rightLayout, rvItems, tvDownload,
          tvDownloadCount, tvRight, tvTitle);
    }
    // Converts the numeric id into its full resource name, of the form package:id/name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that expect a missing required view catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
