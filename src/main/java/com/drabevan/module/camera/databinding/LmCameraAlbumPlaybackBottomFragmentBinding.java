/*
 * Binds the lm_camera_album_playback_bottom_fragment layout to typed fields. Both inflate
 * overloads inflate that layout and pass its root to bind, which resolves nine child views by id
 * and builds the binding through the constructor. The ConstraintLayout root is exposed twice, as
 * root and clRootLayout. Lookups run in a fixed order and stop at the first id that is not found,
 * and that id is reported in a NullPointerException.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.dialog.UpperBubbleDialogView;

public final class LmCameraAlbumPlaybackBottomFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Refers to the same ConstraintLayout as root, since bind passes the cast root view for both
   * constructor arguments.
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
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flTipsDialog;

  @NonNull
  public final FrameLayout flViewPagerBottom;

  @NonNull
  public final TextView tvStorageDurationReminder;

  @NonNull
  public final TextView tvTips;

  /**
   * Declared as the custom dialog view class. The view with id upper_bubble_dialog_view must be
   * that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final UpperBubbleDialogView upperBubbleDialogView;

  public LmCameraAlbumPlaybackBottomFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootLayout, @NonNull TextView deleteAll,
      @NonNull LinearLayout deleteLayout, @NonNull TextView deleteSelection,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flTipsDialog,
      @NonNull FrameLayout flViewPagerBottom, @NonNull TextView tvStorageDurationReminder,
      @NonNull TextView tvTips, @NonNull UpperBubbleDialogView upperBubbleDialogView) {
    this.root = rootView;
    this.clRootLayout = clRootLayout;
    this.deleteAll = deleteAll;
    this.deleteLayout = deleteLayout;
    this.deleteSelection = deleteSelection;
    this.flContainer = flContainer;
    this.flTipsDialog = flTipsDialog;
    this.flViewPagerBottom = flViewPagerBottom;
    this.tvStorageDurationReminder = tvStorageDurationReminder;
    this.tvTips = tvTips;
    this.upperBubbleDialogView = upperBubbleDialogView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LmCameraAlbumPlaybackBottomFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no LayoutParams from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAlbumPlaybackBottomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, the inflater would return the parent instead
    // of the inflated root, and bind must receive the root. When a parent is given, it only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.lm_camera_album_playback_bottom_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraAlbumPlaybackBottomFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // A cast rather than a lookup, because ViewBindings.findChildViewById only searches beneath
      // rootView. A root of another type throws ClassCastException before any child is checked.
      ConstraintLayout clRootLayout = (ConstraintLayout) rootView;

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

      id = R.id.upper_bubble_dialog_view;
      UpperBubbleDialogView upperBubbleDialogView = ViewBindings.findChildViewById(rootView, id);
      if (upperBubbleDialogView == null) {
        break missingId;
      }

      return new LmCameraAlbumPlaybackBottomFragmentBinding((ConstraintLayout) rootView,
          clRootLayout, deleteAll, deleteLayout, deleteSelection, flContainer, flTipsDialog,
          flViewPagerBottom, tvStorageDurationReminder, tvTips, upperBubbleDialogView);
    }
    // Turns the failing numeric id into its resource name. For example, if delete_layout is
    // missing after delete_all was found, delete_layout is reported by name and the seven later
    // ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
