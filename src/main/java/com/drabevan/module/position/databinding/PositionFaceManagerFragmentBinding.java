/*
 * Turns the position_face_manager_fragment layout into one object that holds typed references to
 * its RelativeLayout root and to all 29 child views the code requires. Callers then reach each
 * view through a final field instead of repeated lookups. Control runs from either inflate
 * overload through the LayoutInflater into bind, or straight into bind when the caller already has
 * an inflated view. bind looks up every child in a fixed order and calls the constructor only once
 * all of them are found. If even one child is absent, no binding is built and bind throws instead.
 */
package com.drabevan.module.position.databinding;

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
import com.drabevan.module.position.R;

public final class PositionFaceManagerFragmentBinding implements ViewBinding {
  /**
   * The same object bind was given, cast to RelativeLayout, and the one getRoot returns; every
   * other field refers to a view found below it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView addFace;

  /**
   * Barrier and Guideline fields hold ConstraintLayout helpers that position other views and draw
   * nothing. They are still required, so bind fails if the layout drops one of them.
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
   * A ConstraintLayout Group draws nothing itself; its visibility setting is applied to the views
   * it references in the layout.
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

  public PositionFaceManagerFragmentBinding(@NonNull RelativeLayout rootView,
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
    this.rootView = rootView;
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

  /**
   * Satisfies ViewBinding with the narrower RelativeLayout return type, so callers get the
   * concrete root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no layout parameters from a container until
   * someone adds it to one.
   */
  @NonNull
  public static PositionFaceManagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionFaceManagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but attach is
    // always false. With true, inflate would return the parent instead of the layout root, and
    // bind would then search and cast the wrong view, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.position_face_manager_fragment, parent, false);
    // A non-null parent is required when attachToParent is true; with a null parent this branch
    // throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required child is found below rootView. Otherwise it throws
   * a NullPointerException that names the first missing id in field order. rootView must itself be
   * a RelativeLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static PositionFaceManagerFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the id of the lookup
    // that just failed.
    int id;
    // The label lets each failed lookup jump past the constructor call straight to the error path
    // below. The block can only be left by break, since its last statement returns.
    missingId: {
      // Each step writes id before searching, never after, so the value left in id always matches
      // the view that was not found.
      id = R.id.add_face;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing matches. The cast then throws
      // ClassCastException if the view with this id has a different type.
      ImageView addFace = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addFace == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.delete_guideline;
      Guideline deleteGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (deleteGuideline == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.iv_faq;
      ImageView ivFaq = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFaq == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      Group layoutDelete = (Group) ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.ll_delete_bg;
      // No cast here: the field is a plain View, so a view of any type carrying this id is
      // accepted.
      View llDeleteBg = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteBg == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      AppBarLayout publicAppbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicAppbar == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView publicNav = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (publicNav == null) {
        break missingId;
      }

      id = R.id.public_title_shadow_line;
      View publicTitleShadowLine = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleShadowLine == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar publicToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (publicToolbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar_back;
      FrameLayout publicToolbarBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarBack == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView publicToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The view under this id must be a SlideRecyclerView or a subclass of it; a stock
      // RecyclerView here would fail the cast.
      SlideRecyclerView recyclerView = (SlideRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.sync_device;
      ImageView syncDevice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (syncDevice == null) {
        break missingId;
      }

      id = R.id.top_barrier;
      Barrier topBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.tv_add_and_import;
      TextView tvAddAndImport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddAndImport == null) {
        break missingId;
      }

      id = R.id.tv_add_face_tips;
      TextView tvAddFaceTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddFaceTips == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_has_name;
      TextView tvHasName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHasName == null) {
        break missingId;
      }

      id = R.id.tv_import_from_account;
      TextView tvImportFromAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvImportFromAccount == null) {
        break missingId;
      }

      id = R.id.tv_limit_hint;
      TextView tvLimitHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLimitHint == null) {
        break missingId;
      }

      id = R.id.tv_limit_top_hint;
      TextView tvLimitTopHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTopHint == null) {
        break missingId;
      }

      id = R.id.tv_no_name;
      TextView tvNoName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoName == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeed; the arguments follow the constructor's
      // parameter order.
      return new PositionFaceManagerFragmentBinding((RelativeLayout) rootView, addFace, barrier,
          cbSelectAll, deleteGuideline, emptyImage, ivFaq, layoutDelete, llDeleteBg, llEmpty,
          publicAppbar, publicNav, publicTitleShadowLine, publicToolbar, publicToolbarBack,
          publicToolbarTitle, recyclerView, swipeRefreshLayout, syncDevice, topBarrier,
          tvAddAndImport, tvAddFaceTips, tvDelete, tvEdit, tvHasName, tvImportFromAccount,
          tvLimitHint, tvLimitTopHint, tvNoName, tvSelectAll);
    }
    // For example, if the layout lacked iv_faq, the first five lookups pass, id is left as
    // R.id.iv_faq, and getResourceName turns it into a name of the form package:id/iv_faq. This
    // String local shares its name with the label, which Java allows because labels and variables
    // are kept apart.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull promise on bind's return
    // value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
