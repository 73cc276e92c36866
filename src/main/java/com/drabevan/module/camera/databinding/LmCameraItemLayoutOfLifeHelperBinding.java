/*
 * Holds typed references to the views of layout lm_camera_item_layout_of_life_helper, so callers
 * read widgets from fields instead of looking them up by id. Both inflate overloads build the view
 * tree and hand its root to bind. bind looks up sixteen child ids in a fixed order and passes the
 * found views to the constructor. The first id that is not found ends the lookups and is reported
 * in a NullPointerException. The root ConstraintLayout fills both root and rootLayout, so those
 * two fields point at one view.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.loading.SpinView;
import com.drabevan.module.camera.R;

public final class LmCameraItemLayoutOfLifeHelperBinding implements ViewBinding {
  /**
   * Top view of the inflated layout and the value getRoot returns. bind needs it to be a
   * ConstraintLayout, or its cast throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Set from the same cast of the root view as root, so this is the root itself and not a separate
   * child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final ImageView leftMain;

  @NonNull
  public final ProgressBar loadingOn;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ImageView rightTwo;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final Barrier rightViewBarrier;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final SpinView spinView;

  @NonNull
  public final ImageView switchView;

  @NonNull
  public final TextView subInfo;

  @NonNull
  public final TextView leftMainInfo;

  @NonNull
  public final TextView rightInfo;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final ImageView pole;

  /**
   * Stores each view as given, without checks; bind is the path that makes sure none is null. Six
   * parameters are ImageViews and three are TextViews, so a swapped argument still compiles but
   * wires a field to the wrong widget. The order here must match the call in bind.
   */
  public LmCameraItemLayoutOfLifeHelperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootLayout, @NonNull ImageView ivAvatarIcon,
      @NonNull ImageView ivLeftMain, @NonNull ProgressBar ivLoadingOn,
      @NonNull ImageView ivRightArrow, @NonNull ImageView ivRightTwo,
      @NonNull ConstraintLayout leftLayout, @NonNull Barrier rightViewBarrier,
      @NonNull Space spaceBottom, @NonNull Space spaceTop, @NonNull SpinView spinView,
      @NonNull ImageView switchView, @NonNull TextView tvLefSubInfo,
      @NonNull TextView tvLeftMainInfo, @NonNull TextView tvRightInfo,
      @NonNull View viewLineBottom, @NonNull ImageView viewPole) {
    this.root = rootView;
    this.rootLayout = clRootLayout;
    this.avatarIcon = ivAvatarIcon;
    this.leftMain = ivLeftMain;
    this.loadingOn = ivLoadingOn;
    this.rightArrow = ivRightArrow;
    this.rightTwo = ivRightTwo;
    this.leftLayout = leftLayout;
    this.rightViewBarrier = rightViewBarrier;
    this.spaceBottom = spaceBottom;
    this.spaceTop = spaceTop;
    this.spinView = spinView;
    this.switchView = switchView;
    this.subInfo = tvLefSubInfo;
    this.leftMainInfo = tvLeftMainInfo;
    this.rightInfo = tvRightInfo;
    this.lineBottom = viewLineBottom;
    this.pole = viewPole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static LmCameraItemLayoutOfLifeHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraItemLayoutOfLifeHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attach is always
    // false, so the returned view is the item root and not parent, which is what bind needs.
    View root = inflater.inflate(R.layout.lm_camera_item_layout_of_life_helper, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraItemLayoutOfLifeHelperBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step sets id before its lookup, so at a break id holds the first id that was not found.
    // Later ids are never checked.
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException before any missing view can be reported.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_avatar_icon;
      // findChildViewById returns null when no view under rootView carries the id, and that null
      // triggers the break.
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.iv_left_main;
      ImageView leftMain = ViewBindings.findChildViewById(rootView, id);
      if (leftMain == null) {
        break missingId;
      }

      id = R.id.iv_loading_on;
      ProgressBar loadingOn = ViewBindings.findChildViewById(rootView, id);
      if (loadingOn == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.iv_right_two;
      ImageView rightTwo = ViewBindings.findChildViewById(rootView, id);
      if (rightTwo == null) {
        break missingId;
      }

      id = R.id.left_layout;
      ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_view_barrier;
      Barrier rightViewBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightViewBarrier == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.spinView;
      SpinView spinView = ViewBindings.findChildViewById(rootView, id);
      if (spinView == null) {
        break missingId;
      }

      id = R.id.switch_view;
      ImageView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tv_lef_sub_info;
      TextView tvLefSubInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLefSubInfo == null) {
        break missingId;
      }

      id = R.id.tv_left_main_info;
      TextView tvLeftMainInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftMainInfo == null) {
        break missingId;
      }

      id = R.id.tv_right_info;
      TextView tvRightInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRightInfo == null) {
        break missingId;
      }

      id = R.id.view_line_bottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      id = R.id.view_pole;
      ImageView viewPole = ViewBindings.findChildViewById(rootView, id);
      if (viewPole == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view. rootView is cast again for root, and
      // the earlier cast fills rootLayout.
      return new LmCameraItemLayoutOfLifeHelperBinding((ConstraintLayout) rootView, rootLayout,
          avatarIcon, leftMain, loadingOn, rightArrow, rightTwo, leftLayout, rightViewBarrier,
          spaceBottom, spaceTop, spinView, switchView, tvLefSubInfo, tvLeftMainInfo, tvRightInfo,
          viewLineBottom, viewPole);
    }
    // Turns the int id into its resource name so the message names the view. For example, if
    // iv_right_two is absent, the lookups for iv_avatar_icon through iv_right_arrow pass, id is
    // R.id.iv_right_two at the break, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
