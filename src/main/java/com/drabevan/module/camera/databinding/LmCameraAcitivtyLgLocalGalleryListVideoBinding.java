/*
 * Binds the twelve required views of the lm_camera_acitivty_lg_local_gallery_list_video layout to
 * typed final fields on a RelativeLayout root. Both inflate methods end in bind, which also
 * accepts a root that is already inflated. bind looks up each view in a fixed order and builds the
 * instance only when all of them are present; otherwise it throws, naming the first id it could
 * not find. The tab bar entry is kept as a nested binding object rather than as a raw view.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.dialog.UpperBubbleDialogView;
import com.drabevan.module.camera.ui.titlebar.TitleBar;

public final class LmCameraAcitivtyLgLocalGalleryListVideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView deleteAll;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final TextView deleteSelection;

  @NonNull
  public final FrameLayout editLayout;

  @NonNull
  public final FrameLayout flTipsDialog;

  @NonNull
  public final RecyclerView rvVideoList;

  @NonNull
  public final SwipeRefreshLayout swiperefreshLayout;

  /**
   * Holds the binding object for the included tab bar layout, not a view, so the tab bar's
   * children are reached through that object's own members.
   */
  @NonNull
  public final LmCameraScrollAlarmTypeBinding tabBarView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGoToSet;

  @NonNull
  public final EditText tvTips;

  @NonNull
  public final UpperBubbleDialogView upperBubbleDialogView;

  /**
   * Stores each reference as given, without checking it. The non-null annotations hold in practice
   * because bind calls this only after every lookup has succeeded.
   */
  public LmCameraAcitivtyLgLocalGalleryListVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deleteAll, @NonNull LinearLayout deleteLayout,
      @NonNull TextView deleteSelection, @NonNull FrameLayout editLayout,
      @NonNull FrameLayout flTipsDialog, @NonNull RecyclerView rvVideoList,
      @NonNull SwipeRefreshLayout swiperefreshLayout,
      @NonNull LmCameraScrollAlarmTypeBinding tabBarView, @NonNull TitleBar titleBar,
      @NonNull TextView tvGoToSet, @NonNull EditText tvTips,
      @NonNull UpperBubbleDialogView upperBubbleDialogView) {
    this.rootView = rootView;
    this.deleteAll = deleteAll;
    this.deleteLayout = deleteLayout;
    this.deleteSelection = deleteSelection;
    this.editLayout = editLayout;
    this.flTipsDialog = flTipsDialog;
    this.rvVideoList = rvVideoList;
    this.swiperefreshLayout = swiperefreshLayout;
    this.tabBarView = tabBarView;
    this.titleBar = titleBar;
    this.tvGoToSet = tvGoToSet;
    this.tvTips = tvTips;
    this.upperBubbleDialogView = upperBubbleDialogView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraAcitivtyLgLocalGalleryListVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout params against, and
    // the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAcitivtyLgLocalGalleryListVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here, so inflate returns the layout's own root, which bind
    // needs. The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.lm_camera_acitivty_lg_local_gallery_list_video, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraAcitivtyLgLocalGalleryListVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves the block with id still naming the
    // view that was not found. For example, if delete_all is found but delete_layout is not, the
    // block exits with id equal to R.id.delete_layout, and none of the later lookups run.
    missingId: {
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

      id = R.id.edit_layout;
      FrameLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.fl_tips_dialog;
      FrameLayout flTipsDialog = ViewBindings.findChildViewById(rootView, id);
      if (flTipsDialog == null) {
        break missingId;
      }

      id = R.id.rv_video_list;
      RecyclerView rvVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoList == null) {
        break missingId;
      }

      id = R.id.swiperefresh_layout;
      SwipeRefreshLayout swiperefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_bar_view;
      View tabBarView = ViewBindings.findChildViewById(rootView, id);
      if (tabBarView == null) {
        break missingId;
      }
      // The included view is wrapped by its own bind as soon as it is found. Any exception thrown
      // there leaves this method before title_bar is looked up.
      LmCameraScrollAlarmTypeBinding binding_tabBarView = LmCameraScrollAlarmTypeBinding.bind(tabBarView);

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_go_to_set;
      TextView tvGoToSet = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToSet == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      EditText tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.upper_bubble_dialog_view;
      UpperBubbleDialogView upperBubbleDialogView = ViewBindings.findChildViewById(rootView, id);
      if (upperBubbleDialogView == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. If bind is handed a root of another
      // type, it throws ClassCastException here, after all lookups have succeeded.
      return new LmCameraAcitivtyLgLocalGalleryListVideoBinding((RelativeLayout) rootView, deleteAll,
          deleteLayout, deleteSelection, editLayout, flTipsDialog, rvVideoList, swiperefreshLayout,
          binding_tabBarView, titleBar, tvGoToSet, tvTips, upperBubbleDialogView);
    }
    // Converts the integer id into its resource name, of the form package:id/delete_layout, so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
