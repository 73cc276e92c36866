/*
 * Binds a screen layout with a toolbar (back frame, nav image, title), a content frame, a
 * download-info block with its own title and hint texts, a date-picker text view, a RecyclerView
 * inside a list container and an included empty-state layout. inflate only creates the tree, and
 * bind does all checking. bind casts the root, finds each of the remaining children in sequence,
 * and builds a nested binding for the included layout. It then passes everything to the
 * constructor, which stores it in final fields. The first id not found stops the process with an
 * exception that names the resource.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraSdcardVideosFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind stores the root itself here, so flContainer and rootView refer to
   * one view.
   */
  @NonNull
  public final ConstraintLayout flContainer;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Typed as a ConstraintLayout, so the layout must use that class for layout_download_info or the
   * typed lookup will not match.
   */
  @NonNull
  public final ConstraintLayout layoutDownloadInfo;

  /**
   * Exposes the included layout through its own binding, so its inner views are fields of
   * layoutEmpty, not of this class.
   */
  @NonNull
  public final LmCameraVideosEmptyBinding layoutEmpty;

  @NonNull
  public final LinearLayout layoutRecycler;

  @NonNull
  public final ImageView publicNav;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final FrameLayout publicToolbarBack;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvDatePicker;

  @NonNull
  public final TextView tvDownloadHint;

  @NonNull
  public final TextView tvDownloadTitle;

  @NonNull
  public final TextView tvTitle;

  public LmCameraSdcardVideosFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flContainer, @NonNull FrameLayout flContent,
      @NonNull ConstraintLayout layoutDownloadInfo, @NonNull LmCameraVideosEmptyBinding layoutEmpty,
      @NonNull LinearLayout layoutRecycler, @NonNull ImageView publicNav,
      @NonNull Toolbar publicToolbar, @NonNull FrameLayout publicToolbarBack,
      @NonNull RecyclerView rvItems, @NonNull TextView tvDatePicker,
      @NonNull TextView tvDownloadHint, @NonNull TextView tvDownloadTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flContent = flContent;
    this.layoutDownloadInfo = layoutDownloadInfo;
    this.layoutEmpty = layoutEmpty;
    this.layoutRecycler = layoutRecycler;
    this.publicNav = publicNav;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.rvItems = rvItems;
    this.tvDatePicker = tvDatePicker;
    this.tvDownloadHint = tvDownloadHint;
    this.tvDownloadTitle = tvDownloadTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraSdcardVideosFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the caller attaches the returned root wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraSdcardVideosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated with attach set to false and added manually, which keeps the
    // return value the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.lm_camera_sdcard_videos_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraSdcardVideosFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout doubles as the container view.
      ConstraintLayout flContainer = (ConstraintLayout) rootView;

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.layout_download_info;
      ConstraintLayout layoutDownloadInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadInfo == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // Found as a plain View because only its identity is needed here;
      // LmCameraVideosEmptyBinding.bind then resolves the views inside it.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // This runs before layout_recycler and later ids are checked, so any exception from the
      // nested bind appears first, even if later views are also missing.
      LmCameraVideosEmptyBinding binding_layoutEmpty = LmCameraVideosEmptyBinding.bind(layoutEmpty);

      id = R.id.layout_recycler;
      LinearLayout layoutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecycler == null) {
        break missingId;
      }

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

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      // tv_date_picker, tv_download_hint and tv_download_title are checked after rv_items, so with
      // several missing, the earliest in this sequence is the one reported.
      id = R.id.tv_date_picker;
      TextView tvDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePicker == null) {
        break missingId;
      }

      id = R.id.tv_download_hint;
      TextView tvDownloadHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadHint == null) {
        break missingId;
      }

      id = R.id.tv_download_title;
      TextView tvDownloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The first argument and flContainer are the same view cast twice; the remaining arguments
      // follow the constructor's parameter order, so a reordered call would put views into fields
      // of the wrong type and fail to compile.
      return new LmCameraSdcardVideosFragmentBinding((ConstraintLayout) rootView, flContainer,
          flContent, layoutDownloadInfo, binding_layoutEmpty, layoutRecycler, publicNav,
          publicToolbar, publicToolbarBack, rvItems, tvDatePicker, tvDownloadHint, tvDownloadTitle,
          tvTitle);
    }
    // Resources.getResourceName throws NotFoundException if the id has no name, which would
    // replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
