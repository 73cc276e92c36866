/*
 * Binds the views of the lm_family_face_manager_fragment layout to typed, final fields so callers
 * can reach them without their own lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up 27 child ids in a fixed order and then either builds the
 * binding or throws, naming the first id it could not find. The root must be a RelativeLayout. The
 * binding only holds these view references and keeps no other state.
 */
package com.drabevan.module.facemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.commonui.recycleview.SlideRecyclerView;
import com.drabevan.module.facemanager.R;

public final class LmFamilyFaceManagerFragmentBinding implements ViewBinding {
  /**
   * The same view that was handed to bind, cast to RelativeLayout. getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Barrier, Guideline and Group are ConstraintLayout helpers, not drawn content, yet bind still
   * requires each of them to be present.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final Guideline deleteGuideline;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final FrameLayout flEmpty;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final Group layoutDelete;

  /**
   * Typed as plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View llDeleteBg;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final ImageView publicNav;

  @NonNull
  public final View publicTitleShadowLine;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final FrameLayout publicToolbarBack;

  @NonNull
  public final TextView publicToolbarTitle;

  @NonNull
  public final SlideRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final TextView tvAddAndImport;

  @NonNull
  public final TextView tvAddFaceTips;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEditCancel;

  @NonNull
  public final TextView tvHasName;

  @NonNull
  public final TextView tvHasNoNameTip;

  @NonNull
  public final TextView tvLimitTopHint;

  @NonNull
  public final TextView tvSelectAll;

  public LmFamilyFaceManagerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Barrier barrier, @NonNull CheckBox cbSelectAll, @NonNull Guideline deleteGuideline,
      @NonNull ImageView emptyImage, @NonNull FrameLayout flEmpty, @NonNull ImageView ivEdit,
      @NonNull ImageView ivList, @NonNull Group layoutDelete, @NonNull View llDeleteBg,
      @NonNull LinearLayout llEmpty, @NonNull AppBarLayout publicAppbar,
      @NonNull ImageView publicNav, @NonNull View publicTitleShadowLine,
      @NonNull Toolbar publicToolbar, @NonNull FrameLayout publicToolbarBack,
      @NonNull TextView publicToolbarTitle, @NonNull SlideRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Barrier topBarrier,
      @NonNull TextView tvAddAndImport, @NonNull TextView tvAddFaceTips, @NonNull TextView tvDelete,
      @NonNull TextView tvEditCancel, @NonNull TextView tvHasName, @NonNull TextView tvHasNoNameTip,
      @NonNull TextView tvLimitTopHint, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cbSelectAll = cbSelectAll;
    this.deleteGuideline = deleteGuideline;
    this.emptyImage = emptyImage;
    this.flEmpty = flEmpty;
    this.ivEdit = ivEdit;
    this.ivList = ivList;
    this.layoutDelete = layoutDelete;
    this.llDeleteBg = llDeleteBg;
    this.llEmpty = llEmpty;
    this.publicAppbar = publicAppbar;
    this.publicNav = publicNav;
    this.publicTitleShadowLine = publicTitleShadowLine;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarTitle = publicToolbarTitle;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topBarrier = topBarrier;
    this.tvAddAndImport = tvAddAndImport;
    this.tvAddFaceTips = tvAddFaceTips;
    this.tvDelete = tvDelete;
    this.tvEditCancel = tvEditCancel;
    this.tvHasName = tvHasName;
    this.tvHasNoNameTip = tvHasNoNameTip;
    this.tvLimitTopHint = tvLimitTopHint;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmFamilyFaceManagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params, so the root's layout_ attributes
    // are ignored until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmFamilyFaceManagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Passing false
    // makes inflate return the inflated root rather than the parent, which is what bind needs.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.lm_family_face_manager_fragment, parent, false);
    // Passing true requires a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmFamilyFaceManagerFragmentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A break leaves this block and skips the return, so control reaches the throw below only when
    // a lookup came back null.
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches only the children of rootView, not rootView itself. If rootView
      // is not a ViewGroup, this first lookup already returns null and barrier is the id reported.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.delete_guideline;
      Guideline deleteGuideline = ViewBindings.findChildViewById(rootView, id);
      if (deleteGuideline == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.fl_empty;
      FrameLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_list;
      ImageView ivList = ViewBindings.findChildViewById(rootView, id);
      if (ivList == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      Group layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.ll_delete_bg;
      View llDeleteBg = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteBg == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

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

      id = R.id.public_title_shadow_line;
      View publicTitleShadowLine = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleShadowLine == null) {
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

      // This id is camel-case, unlike the others, so a rename in the layout must keep that exact
      // spelling.
      id = R.id.recyclerView;
      SlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.tv_add_and_import;
      TextView tvAddAndImport = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAndImport == null) {
        break missingId;
      }

      id = R.id.tv_add_face_tips;
      TextView tvAddFaceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFaceTips == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit_cancel;
      TextView tvEditCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvEditCancel == null) {
        break missingId;
      }

      id = R.id.tv_has_name;
      TextView tvHasName = ViewBindings.findChildViewById(rootView, id);
      if (tvHasName == null) {
        break missingId;
      }

      id = R.id.tv_has_no_name_tip;
      TextView tvHasNoNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHasNoNameTip == null) {
        break missingId;
      }

      id = R.id.tv_limit_top_hint;
      TextView tvLimitTopHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTopHint == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // The cast throws ClassCastException rather than the missing-view error when the root is any
      // type other than RelativeLayout, even if every child was found.
      return new LmFamilyFaceManagerFragmentBinding((RelativeLayout) rootView, barrier, cbSelectAll,
          deleteGuideline, emptyImage, flEmpty, ivEdit, ivList, layoutDelete, llDeleteBg, llEmpty,
          publicAppbar, publicNav, publicTitleShadowLine, publicToolbar, publicToolbarBack,
          publicToolbarTitle, recyclerView, swipeRefreshLayout, topBarrier, tvAddAndImport,
          tvAddFaceTips, tvDelete, tvEditCancel, tvHasName, tvHasNoNameTip, tvLimitTopHint,
          tvSelectAll);
    }
    // Turns the numeric id of the first missing view into its resource name for the message, for
    // example "com.drabevan.module.facemanager:id/tv_delete". If the id is unknown to these resources,
    // getResourceName throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if both tv_has_name and tv_select_all are absent, only tv_has_name is named,
    // because it is checked first. The error is a NullPointerException, not a dedicated exception
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
