/*
 * Binds the views of the lm_no_name_face_fragment layout to typed, final fields, in the same way
 * as the family face manager binding. Compared with that binding, it has no fl_empty, iv_list,
 * tv_add_and_import, tv_add_face_tips, tv_has_name or tv_has_no_name_tip, and it adds tv_no_name.
 * Both inflate overloads end in bind. bind checks 22 child ids in a fixed order and either returns
 * a binding that holds them or throws, naming the first one absent. The root must be a
 * RelativeLayout.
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

public final class LmNoNameFaceFragmentBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after the cast. getRoot hands it back.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final Guideline deleteGuideline;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ImageView ivEdit;

  /**
   * A ConstraintLayout Group. Like the Barrier and Guideline fields, it must exist in the layout
   * even though it is a helper rather than visible content.
   */
  @NonNull
  public final Group layoutDelete;

  /**
   * Declared as a bare View, so any subclass in the layout satisfies the lookup.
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
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEditCancel;

  @NonNull
  public final TextView tvLimitTopHint;

  @NonNull
  public final TextView tvNoName;

  @NonNull
  public final TextView tvSelectAll;

  public LmNoNameFaceFragmentBinding(@NonNull RelativeLayout rootView, @NonNull Barrier barrier,
      @NonNull CheckBox cbSelectAll, @NonNull Guideline deleteGuideline,
      @NonNull ImageView emptyImage, @NonNull ImageView ivEdit, @NonNull Group layoutDelete,
      @NonNull View llDeleteBg, @NonNull LinearLayout llEmpty, @NonNull AppBarLayout publicAppbar,
      @NonNull ImageView publicNav, @NonNull View publicTitleShadowLine,
      @NonNull Toolbar publicToolbar, @NonNull FrameLayout publicToolbarBack,
      @NonNull TextView publicToolbarTitle, @NonNull SlideRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Barrier topBarrier,
      @NonNull TextView tvDelete, @NonNull TextView tvEditCancel, @NonNull TextView tvLimitTopHint,
      @NonNull TextView tvNoName, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cbSelectAll = cbSelectAll;
    this.deleteGuideline = deleteGuideline;
    this.emptyImage = emptyImage;
    this.ivEdit = ivEdit;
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
    this.tvDelete = tvDelete;
    this.tvEditCancel = tvEditCancel;
    this.tvLimitTopHint = tvLimitTopHint;
    this.tvNoName = tvNoName;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmNoNameFaceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no container to apply to
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmNoNameFaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to make layout params. Because attach is false, the
    // returned view is the layout root itself.
    View root = inflater.inflate(R.layout.lm_no_name_face_fragment, parent, false);
    // Callers passing true must also pass a parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs on the root whether or not it was attached, so the lookups behave the same in both
    // cases.
    return bind(root);
  }

  @NonNull
  public static LmNoNameFaceFragmentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The label name and the String local below share a name legally, because Java keeps labels
    // and variables in separate namespaces.
    missingId: {
      id = R.id.barrier;
      // Searches the children of rootView only. A rootView that is not a ViewGroup makes this
      // return null, so barrier is the id reported.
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

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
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

      id = R.id.tv_limit_top_hint;
      TextView tvLimitTopHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTopHint == null) {
        break missingId;
      }

      // The only id here that the family face manager binding does not have. Removing it from the
      // layout makes every bind of this class throw.
      id = R.id.tv_no_name;
      TextView tvNoName = ViewBindings.findChildViewById(rootView, id);
      if (tvNoName == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Fails with ClassCastException, not the missing-view message, if the root is some other
      // layout type, even though all 22 children were found.
      return new LmNoNameFaceFragmentBinding((RelativeLayout) rootView, barrier, cbSelectAll,
          deleteGuideline, emptyImage, ivEdit, layoutDelete, llDeleteBg, llEmpty, publicAppbar,
          publicNav, publicTitleShadowLine, publicToolbar, publicToolbarBack, publicToolbarTitle,
          recyclerView, swipeRefreshLayout, topBarrier, tvDelete, tvEditCancel, tvLimitTopHint,
          tvNoName, tvSelectAll);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if
    // tv_delete and tv_no_name are both missing, only tv_delete is reported, because it comes
    // earlier in the order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
