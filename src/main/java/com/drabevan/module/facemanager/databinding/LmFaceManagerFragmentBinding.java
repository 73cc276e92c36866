/*
 * Binds the face manager screen layout: a RelativeLayout root with 29 required descendants. These
 * include a Toolbar, an AppBarLayout, a SwipeRefreshLayout, a SlideRecyclerView, a CheckBox and
 * ConstraintLayout helpers. Callers either inflate R.layout.lm_face_manager_fragment through an
 * inflate overload or pass an existing root to bind. Both paths end in bind, which looks up every
 * ID in alphabetical order of the ID names and throws on the first one missing. The resulting
 * object only holds final references and keeps no other state.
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

public final class LmFaceManagerFragmentBinding implements ViewBinding {
  /**
   * The root passed to bind, cast rather than looked up; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView addFace;

  /**
   * Barrier, Guideline and Group are ConstraintLayout helpers that draw nothing. They are still
   * looked up like views, so removing one from the layout makes bind throw.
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
  public final ImageView ivFaq;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so setting
   * visibility on this field shows or hides all of them together.
   */
  @NonNull
  public final Group layoutDelete;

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

  /**
   * Typed as SlideRecyclerView, so the layout must declare that class under this ID; otherwise the
   * implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final SlideRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ImageView syncDevice;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final TextView tvAddAndImport;

  @NonNull
  public final TextView tvAddFaceTips;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvHasName;

  @NonNull
  public final TextView tvImportFromAccount;

  @NonNull
  public final TextView tvLimitHint;

  @NonNull
  public final TextView tvLimitTopHint;

  @NonNull
  public final TextView tvNoName;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * Parameters follow the same order as the fields and as the lookups in bind. Eleven of them are
   * TextViews and five are ImageViews, so swapping two arguments of the same type still compiles
   * but binds the wrong view.
   */
  public LmFaceManagerFragmentBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView addFace, @NonNull Barrier barrier, @NonNull CheckBox cbSelectAll,
      @NonNull Guideline deleteGuideline, @NonNull ImageView emptyImage, @NonNull ImageView ivFaq,
      @NonNull Group layoutDelete, @NonNull View llDeleteBg, @NonNull LinearLayout llEmpty,
      @NonNull AppBarLayout publicAppbar, @NonNull ImageView publicNav,
      @NonNull View publicTitleShadowLine, @NonNull Toolbar publicToolbar,
      @NonNull FrameLayout publicToolbarBack, @NonNull TextView publicToolbarTitle,
      @NonNull SlideRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ImageView syncDevice, @NonNull Barrier topBarrier, @NonNull TextView tvAddAndImport,
      @NonNull TextView tvAddFaceTips, @NonNull TextView tvDelete, @NonNull TextView tvEdit,
      @NonNull TextView tvHasName, @NonNull TextView tvImportFromAccount,
      @NonNull TextView tvLimitHint, @NonNull TextView tvLimitTopHint, @NonNull TextView tvNoName,
      @NonNull TextView tvSelectAll) {
    this.rootLayout = rootLayout;
    this.addFace = addFace;
    this.barrier = barrier;
    this.cbSelectAll = cbSelectAll;
    this.deleteGuideline = deleteGuideline;
    this.emptyImage = emptyImage;
    this.ivFaq = ivFaq;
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
    this.syncDevice = syncDevice;
    this.topBarrier = topBarrier;
    this.tvAddAndImport = tvAddAndImport;
    this.tvAddFaceTips = tvAddFaceTips;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvHasName = tvHasName;
    this.tvImportFromAccount = tvImportFromAccount;
    this.tvLimitHint = tvLimitHint;
    this.tvLimitTopHint = tvLimitTopHint;
    this.tvNoName = tvNoName;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LmFaceManagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are built for the root during inflation, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmFaceManagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets LayoutInflater build the root's layout params from the parent's
    // type even though attaching is done separately below.
    View root = inflater.inflate(R.layout.lm_face_manager_fragment, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmFaceManagerFragmentBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out to the throw after this block, so the return inside runs only
    // when every lookup has succeeded.
    missingId: {
      // Lookups run in alphabetical order of the ID names, so when several are missing the
      // alphabetically first is reported. For example, if both tv_edit and add_face are absent,
      // the error names add_face.
      id = R.id.add_face;
      ImageView addFace = ViewBindings.findChildViewById(rootView, id);
      if (addFace == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so an ID set on the root element itself
      // would not be found and would cause the throw.
      id = R.id.barrier;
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

      id = R.id.iv_faq;
      ImageView ivFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivFaq == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      // The generic lookup casts to the declared type at this assignment, so a layout element of
      // another class under this ID throws ClassCastException rather than returning null.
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

      // recyclerView is the only camelCase ID here. It still falls between public_toolbar_title
      // and swipe_refresh_layout, because r sorts between p and s.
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

      id = R.id.sync_device;
      ImageView syncDevice = ViewBindings.findChildViewById(rootView, id);
      if (syncDevice == null) {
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

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_has_name;
      TextView tvHasName = ViewBindings.findChildViewById(rootView, id);
      if (tvHasName == null) {
        break missingId;
      }

      id = R.id.tv_import_from_account;
      TextView tvImportFromAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvImportFromAccount == null) {
        break missingId;
      }

      id = R.id.tv_limit_hint;
      TextView tvLimitHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitHint == null) {
        break missingId;
      }

      id = R.id.tv_limit_top_hint;
      TextView tvLimitTopHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTopHint == null) {
        break missingId;
      }

      id = R.id.tv_no_name;
      TextView tvNoName = ViewBindings.findChildViewById(rootView, id);
      if (tvNoName == null) {
        break missingId;
      }

      // Last lookup; passing it means all 29 descendants were found.
      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // A layout whose root is not a RelativeLayout throws ClassCastException here, after all
      // lookups have passed.
      return new LmFaceManagerFragmentBinding((RelativeLayout) rootView, addFace, barrier,
          cbSelectAll, deleteGuideline, emptyImage, ivFaq, layoutDelete, llDeleteBg, llEmpty,
          publicAppbar, publicNav, publicTitleShadowLine, publicToolbar, publicToolbarBack,
          publicToolbarTitle, recyclerView, swipeRefreshLayout, syncDevice, topBarrier,
          tvAddAndImport, tvAddFaceTips, tvDelete, tvEdit, tvHasName, tvImportFromAccount,
          tvLimitHint, tvLimitTopHint, tvNoName, tvSelectAll);
    }
    // The name comes back in package:type/entry form; a missing tv_delete, for example, gives a
    // name ending in id/tv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed directly by that full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
