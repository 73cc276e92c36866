/*
 * Binds the lm_camera_album_gallery_filter_fragment layout, a ConstraintLayout root with
 * twenty-five required descendants, to typed final fields. Both inflate overloads lead to bind,
 * which casts the root first. It then finds each descendant by id in a fixed order and stops at
 * the first missing one, throwing with its resource name. The toolbar group public_appbar,
 * public_nav, public_toolbar, public_toolbar_back and public_toolbar_title is bound under the same
 * ids and types as in LmCameraAlbumFeedbackBinding. Unlike the other fields,
 * upper_bubble_dialog_view is typed as the module's own UpperBubbleDialogView rather than a
 * platform or library class.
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

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.dialog.UpperBubbleDialogView;

public final class LmCameraAlbumGalleryFilterFragmentBinding implements ViewBinding {
  /**
   * rootView and clRootLayout hold the same object, because bind takes both from the one root
   * passed in, so the root is reachable under either name.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not found by lookup: it is the root itself, which is why bind searches for no id for it.
   */
  @NonNull
  public final ConstraintLayout clRootLayout;

  @NonNull
  public final TextView deleteAll;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final TextView deleteSelection;

  @NonNull
  public final RecyclerView faceRecycler;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flTipsDialog;

  @NonNull
  public final FrameLayout flViewPagerBottom;

  /**
   * A ConstraintLayout nested under the root and distinct from rootView; it is found by id like
   * the other descendants.
   */
  @NonNull
  public final ConstraintLayout glVideoSelect;

  @NonNull
  public final ImageView ivToolBarRight;

  @NonNull
  public final ImageView ivToolBarSecondRight;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final ImageView publicNav;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final FrameLayout publicToolbarBack;

  @NonNull
  public final TextView publicToolbarTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStorageDurationReminder;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitleBarSecondRight;

  @NonNull
  public final TextView tvToolBarRight;

  @NonNull
  public final TextView tvVideoSelectDate;

  @NonNull
  public final TextView tvVideoSelectDateRight;

  @NonNull
  public final TextView tvVideoSelectType;

  /**
   * The only field whose type comes from this module rather than from the platform or a library.
   */
  @NonNull
  public final UpperBubbleDialogView upperBubbleDialogView;

  /**
   * Stores all twenty-seven references in parameter order without checks; bind passes the root
   * twice, as rootView and as clRootLayout.
   */
  public LmCameraAlbumGalleryFilterFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootLayout, @NonNull TextView deleteAll,
      @NonNull LinearLayout deleteLayout, @NonNull TextView deleteSelection,
      @NonNull RecyclerView faceRecycler, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flTipsDialog, @NonNull FrameLayout flViewPagerBottom,
      @NonNull ConstraintLayout glVideoSelect, @NonNull ImageView ivToolBarRight,
      @NonNull ImageView ivToolBarSecondRight, @NonNull LinearLayout llUserInfo,
      @NonNull AppBarLayout publicAppbar, @NonNull ImageView publicNav,
      @NonNull Toolbar publicToolbar, @NonNull FrameLayout publicToolbarBack,
      @NonNull TextView publicToolbarTitle, @NonNull TextView tvName,
      @NonNull TextView tvStorageDurationReminder, @NonNull TextView tvTips,
      @NonNull TextView tvTitleBarSecondRight, @NonNull TextView tvToolBarRight,
      @NonNull TextView tvVideoSelectDate, @NonNull TextView tvVideoSelectDateRight,
      @NonNull TextView tvVideoSelectType,
      @NonNull UpperBubbleDialogView upperBubbleDialogView) {
    this.rootView = rootView;
    this.clRootLayout = clRootLayout;
    this.deleteAll = deleteAll;
    this.deleteLayout = deleteLayout;
    this.deleteSelection = deleteSelection;
    this.faceRecycler = faceRecycler;
    this.flContainer = flContainer;
    this.flTipsDialog = flTipsDialog;
    this.flViewPagerBottom = flViewPagerBottom;
    this.glVideoSelect = glVideoSelect;
    this.ivToolBarRight = ivToolBarRight;
    this.ivToolBarSecondRight = ivToolBarSecondRight;
    this.llUserInfo = llUserInfo;
    this.publicAppbar = publicAppbar;
    this.publicNav = publicNav;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarTitle = publicToolbarTitle;
    this.tvName = tvName;
    this.tvStorageDurationReminder = tvStorageDurationReminder;
    this.tvTips = tvTips;
    this.tvTitleBarSecondRight = tvTitleBarSecondRight;
    this.tvToolBarRight = tvToolBarRight;
    this.tvVideoSelectDate = tvVideoSelectDate;
    this.tvVideoSelectDateRight = tvVideoSelectDateRight;
    this.tvVideoSelectType = tvVideoSelectType;
    this.upperBubbleDialogView = upperBubbleDialogView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns rootView, which is the same object as clRootLayout.
    return rootView;
  }

  @NonNull
  public static LmCameraAlbumGalleryFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAlbumGalleryFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root rather than parent, while parent is still
    // used to create layout params. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.lm_camera_album_gallery_filter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraAlbumGalleryFilterFragmentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      // The first step is a cast with no lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is tried. In the smaller bindings, the same cast comes
      // only after every lookup.
      ConstraintLayout clRootLayout = (ConstraintLayout) rootView;

      // Each lookup returns the view typed by its variable. If a view exists under the id but has
      // another type, the implicit cast throws ClassCastException instead of reporting a missing
      // id.
      id = R.id.delete_all;
      TextView deleteAll = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.delete_selection;
      TextView deleteSelection = ViewBindings.findChildViewById(rootView, id);
      if (deleteSelection == null) {
        break missingId;
      }

      id = R.id.face_recycler;
      RecyclerView faceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (faceRecycler == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_tips_dialog;
      FrameLayout flTipsDialog = ViewBindings.findChildViewById(rootView, id);
      if (flTipsDialog == null) {
        break missingId;
      }

      id = R.id.fl_view_pager_bottom;
      FrameLayout flViewPagerBottom = ViewBindings.findChildViewById(rootView, id);
      if (flViewPagerBottom == null) {
        break missingId;
      }

      id = R.id.gl_video_select;
      ConstraintLayout glVideoSelect = ViewBindings.findChildViewById(rootView, id);
      if (glVideoSelect == null) {
        break missingId;
      }

      id = R.id.iv_tool_bar_right;
      ImageView ivToolBarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivToolBarRight == null) {
        break missingId;
      }

      id = R.id.iv_tool_bar_second_right;
      ImageView ivToolBarSecondRight = ViewBindings.findChildViewById(rootView, id);
      if (ivToolBarSecondRight == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      // The five public_* lookups use the same ids and types as in LmCameraAlbumFeedbackBinding,
      // so each layout needs a matching toolbar group for its binding to succeed.
      id = R.id.public_appbar;
      AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, id);
      if (publicAppbar == null) {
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

      id = R.id.public_toolbar_title;
      TextView publicToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_storage_duration_reminder;
      TextView tvStorageDurationReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageDurationReminder == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_second_right;
      TextView tvTitleBarSecondRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarSecondRight == null) {
        break missingId;
      }

      id = R.id.tv_tool_bar_right;
      TextView tvToolBarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvToolBarRight == null) {
        break missingId;
      }

      id = R.id.tv_video_select_date;
      TextView tvVideoSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSelectDate == null) {
        break missingId;
      }

      id = R.id.tv_video_select_date_right;
      TextView tvVideoSelectDateRight = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSelectDateRight == null) {
        break missingId;
      }

      id = R.id.tv_video_select_type;
      TextView tvVideoSelectType = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSelectType == null) {
        break missingId;
      }

      // This is the last lookup. A tree that has every other view but lacks this one still throws,
      // naming upper_bubble_dialog_view, after twenty-four successful searches.
      id = R.id.upper_bubble_dialog_view;
      UpperBubbleDialogView upperBubbleDialogView = ViewBindings.findChildViewById(rootView, id);
      if (upperBubbleDialogView == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside clRootLayout, so both arguments refer to
      // the same object.
      return new LmCameraAlbumGalleryFilterFragmentBinding((ConstraintLayout) rootView, clRootLayout,
          deleteAll, deleteLayout, deleteSelection, faceRecycler, flContainer, flTipsDialog,
          flViewPagerBottom, glVideoSelect, ivToolBarRight, ivToolBarSecondRight, llUserInfo,
          publicAppbar, publicNav, publicToolbar, publicToolbarBack, publicToolbarTitle, tvName,
          tvStorageDurationReminder, tvTips, tvTitleBarSecondRight, tvToolBarRight, tvVideoSelectDate,
          tvVideoSelectDateRight, tvVideoSelectType, upperBubbleDialogView);
    }
    // id holds whichever lookup broke out of the block; for example, it holds R.id.tv_tips when
    // every view up to tv_storage_duration_reminder was found. getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never receives a binding with absent fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
