/*
 * Binds the album view-pager fragment layout to typed references, so callers can reach its
 * toolbar, tab strip, pager, delete controls, tip views and custom widgets without repeated
 * lookups. A caller either inflates the layout through one of the two inflate methods, which both
 * end in bind, or passes an already inflated root straight to bind. bind resolves each child by id
 * in a fixed order. It either returns a fully populated instance or throws on the first child it
 * cannot find, so an instance built by bind never holds a null field. Once built, the instance
 * only stores the references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.dialog.UpperBubbleDialogView;
import com.drabevan.module.camera.widget.CameraNeedPayForServiceWidget;

public final class LmCameraAlbumViewpagerFragmentBinding implements ViewBinding {
  /**
   * The inflated root of the layout, returned by getRoot. It is the same object as clRootLayout,
   * since bind fills both from one cast of the root view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not found by id lookup: bind fills it with the root view itself, so it must stay the layout's
   * top-level element and remain a ConstraintLayout.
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
  public final FrameLayout flTipsDialog;

  @NonNull
  public final FrameLayout flViewPagerBottom;

  @NonNull
  public final ImageView ivToolBarRight;

  @NonNull
  public final ImageView ivToolBarSecondRight;

  @NonNull
  public final CameraNeedPayForServiceWidget needPayWidget;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final ImageView publicNav;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final FrameLayout publicToolbarBack;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView tvDatePicker;

  @NonNull
  public final TextView tvStorageDurationReminder;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitleBarSecondRight;

  @NonNull
  public final TextView tvToolBarRight;

  @NonNull
  public final UpperBubbleDialogView upperBubbleDialogView;

  @NonNull
  public final ViewPager2 viewpager;

  public LmCameraAlbumViewpagerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootLayout, @NonNull TextView deleteAll,
      @NonNull LinearLayout deleteLayout, @NonNull TextView deleteSelection,
      @NonNull FrameLayout flTipsDialog, @NonNull FrameLayout flViewPagerBottom,
      @NonNull ImageView ivToolBarRight, @NonNull ImageView ivToolBarSecondRight,
      @NonNull CameraNeedPayForServiceWidget needPayWidget, @NonNull AppBarLayout publicAppbar,
      @NonNull ImageView publicNav, @NonNull Toolbar publicToolbar,
      @NonNull FrameLayout publicToolbarBack, @NonNull TabLayout tablayout,
      @NonNull TextView tvDatePicker, @NonNull TextView tvStorageDurationReminder,
      @NonNull TextView tvTips, @NonNull TextView tvTitleBarSecondRight,
      @NonNull TextView tvToolBarRight, @NonNull UpperBubbleDialogView upperBubbleDialogView,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.clRootLayout = clRootLayout;
    this.deleteAll = deleteAll;
    this.deleteLayout = deleteLayout;
    this.deleteSelection = deleteSelection;
    this.flTipsDialog = flTipsDialog;
    this.flViewPagerBottom = flViewPagerBottom;
    this.ivToolBarRight = ivToolBarRight;
    this.ivToolBarSecondRight = ivToolBarSecondRight;
    this.needPayWidget = needPayWidget;
    this.publicAppbar = publicAppbar;
    this.publicNav = publicNav;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.tablayout = tablayout;
    this.tvDatePicker = tvDatePicker;
    this.tvStorageDurationReminder = tvStorageDurationReminder;
    this.tvTips = tvTips;
    this.tvTitleBarSecondRight = tvTitleBarSecondRight;
    this.tvToolBarRight = tvToolBarRight;
    this.upperBubbleDialogView = upperBubbleDialogView;
    this.viewpager = viewpager;
  }

  /**
   * Returns the same root object that was passed to the constructor, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's XML layout params have no container to be built from
   * and the root is not attached; the caller must add it somewhere itself.
   */
  @NonNull
  public static LmCameraAlbumViewpagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAlbumViewpagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand afterwards. The inflater
    // still uses parent to build the root's layout params, while bind always receives the layout's
    // own root instead of the parent that an attached inflate would return.
    View root = inflater.inflate(R.layout.lm_camera_album_viewpager_fragment, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child under rootView in declaration order and throws
   * NullPointerException naming the first missing id. Example: if the layout lacks both tv_tips
   * and viewpager, the tv_tips lookup fails first, the block is left with id equal to
   * R.id.tv_tips, and the message names that resource.
   */
  @NonNull
  public static LmCameraAlbumViewpagerFragmentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The labeled block acts as a forward jump: any failed lookup breaks out past the return, so
    // the code after the block runs only when a view is missing.
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails here with
      // ClassCastException, not with the missing-view error.
      ConstraintLayout clRootLayout = (ConstraintLayout) rootView;

      // Each id is assigned before its lookup, so on a break id still holds the id that failed.
      id = R.id.delete_all;
      // The result is cast to the local's declared type, so a view with this id but an
      // incompatible class raises ClassCastException at this assignment.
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

      id = R.id.need_pay_widget;
      CameraNeedPayForServiceWidget needPayWidget = ViewBindings.findChildViewById(rootView, id);
      if (needPayWidget == null) {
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

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.tv_date_picker;
      TextView tvDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePicker == null) {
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

      id = R.id.upper_bubble_dialog_view;
      UpperBubbleDialogView upperBubbleDialogView = ViewBindings.findChildViewById(rootView, id);
      if (upperBubbleDialogView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all 20 lookups succeeded; rootView is passed twice, once as the root and
      // once as clRootLayout.
      return new LmCameraAlbumViewpagerFragmentBinding((ConstraintLayout) rootView, clRootLayout,
          deleteAll, deleteLayout, deleteSelection, flTipsDialog, flViewPagerBottom, ivToolBarRight,
          ivToolBarSecondRight, needPayWidget, publicAppbar, publicNav, publicToolbar,
          publicToolbarBack, tablayout, tvDatePicker, tvStorageDurationReminder, tvTips,
          tvTitleBarSecondRight, tvToolBarRight, upperBubbleDialogView, viewpager);
    }
    // Turns the numeric id into its full resource name, using the root's own Resources, so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with NullPointerException rather than returning a partly filled binding whose non-null
    // fields could hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
