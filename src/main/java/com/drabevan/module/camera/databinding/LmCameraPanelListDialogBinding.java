/*
 * Binds the layout lm_camera_panel_list_dialog, a FrameLayout root holding a title row with add,
 * edit, close and album-tips icons, a swipe-to-refresh list, a bottom button, a guideline, and
 * title and sub-content texts. inflate produces the layout and hands it to bind, which finds
 * eleven children by id and either builds the binding or throws, naming the first one missing. One
 * field, dialogContainer, is not a child at all but the root itself, so it and rootView always
 * refer to the same FrameLayout.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraPanelListDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button bottomButton;

  @NonNull
  public final Guideline guideline;

  /**
   * Refers to the same FrameLayout as rootView; bind sets it from the root instead of by an id
   * lookup.
   */
  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView albumTipsIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView subContentText;

  public LmCameraPanelListDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button bottomButton, @NonNull Guideline guideline,
      @NonNull FrameLayout dialogContainer, @NonNull ImageView addIcon,
      @NonNull ImageView albumTipsIcon, @NonNull ImageView closeIcon, @NonNull ImageView editIcon,
      @NonNull LinearLayout titleLayout, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView listView, @NonNull TextView dialogTitle,
      @NonNull TextView subContentText) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.guideline = guideline;
    this.dialogContainer = dialogContainer;
    this.addIcon = addIcon;
    this.albumTipsIcon = albumTipsIcon;
    this.closeIcon = closeIcon;
    this.editIcon = editIcon;
    this.titleLayout = titleLayout;
    this.refreshLayout = refreshLayout;
    this.listView = listView;
    this.dialogTitle = dialogTitle;
    this.subContentText = subContentText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraPanelListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraPanelListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the FrameLayout root, which bind casts; parent
    // only supplies layout params, and it must be non-null when attachToParent is true because
    // addView is called on it.
    View root = inflater.inflate(R.layout.lm_camera_panel_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraPanelListDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step sets id first, so a break leaves id at the lookup that failed; with btn_bottom
    // found but iv_close and rl_list missing, the block stops at iv_close and the message names
    // it.
    missingId: {
      id = R.id.btn_bottom;
      Button bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.camera_guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The root is used directly, with no id and no null check, so id still holds
      // camera_guideline here; this cast throws ClassCastException if the root is not a
      // FrameLayout, before any later lookup runs.
      FrameLayout dialogContainer = (FrameLayout) rootView;

      id = R.id.iv_add;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.iv_album_tips;
      ImageView albumTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (albumTipsIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.refresh;
      // Searched from rootView like every other view rather than from titleLayout or another
      // container, so where the view sits in the layout does not change the lookup.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_content;
      TextView subContentText = ViewBindings.findChildViewById(rootView, id);
      if (subContentText == null) {
        break missingId;
      }

      // rootView is cast a second time here, so both fields end up as the same object; reaching
      // this line means all eleven lookups succeeded.
      return new LmCameraPanelListDialogBinding((FrameLayout) rootView, bottomButton, guideline,
          dialogContainer, addIcon, albumTipsIcon, closeIcon, editIcon, titleLayout, refreshLayout,
          listView, dialogTitle, subContentText);
    }
    // getResourceName turns the id into package:id/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
