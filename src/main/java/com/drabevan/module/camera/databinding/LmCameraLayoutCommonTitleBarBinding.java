/*
 * Wraps the inflated common title bar layout in an object that holds typed references to its
 * required child views, so callers use fields instead of repeated id lookups. Callers either
 * inflate the layout with one of the two inflate methods or pass an already inflated view to bind.
 * Both routes end in bind, which finds each child by id, checks it, and hands the results to the
 * constructor. The root must be a RelativeLayout, and the center tab child gets its own binding
 * object for the included round tab layout. A missing child stops construction with an exception
 * that names its resource id.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.loading.SpinView;
import com.drabevan.module.camera.R;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the view tree
 * it was built from; inflating again gives a new, separate instance.
 */
public final class LmCameraLayoutCommonTitleBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout titleBarPanelLayout;

  @NonNull
  public final ImageView ivTitleBarLeft;

  @NonNull
  public final ImageView ivTitleBarRight;

  @NonNull
  public final ImageView ivTitleBarSecondRight;

  @NonNull
  public final ImageView ivTitleBarState;

  @NonNull
  public final LinearLayout layoutTitleBarArea;

  /**
   * A nested binding built in bind from the child found under layout_title_bar_center_tab, so the
   * tab's children are reached through this object rather than through title bar fields.
   */
  @NonNull
  public final LmCameraLayoutRoundTabBinding layoutTitleBarCenterTab;

  /**
   * The same object as rootView: bind casts the root itself instead of looking up a child, so
   * changes through either field affect one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layoutTitleBarContainer;

  @NonNull
  public final ConstraintLayout layoutTitleBarContent;

  @NonNull
  public final LinearLayout layoutTitleBarState;

  @NonNull
  public final SpinView svLoading;

  @NonNull
  public final SpinView svTitleBarRightLoading;

  @NonNull
  public final TextView tvDeviceOfflineDecs;

  @NonNull
  public final TextView tvTitleBarCenter;

  @NonNull
  public final TextView tvTitleBarCenterBottom;

  @NonNull
  public final TextView tvTitleBarLeft;

  @NonNull
  public final TextView tvTitleBarRetry;

  @NonNull
  public final TextView tvTitleBarRight;

  @NonNull
  public final TextView tvTitleBarSecondRight;

  @NonNull
  public final TextView tvTitleBarState;

  /**
   * Declared as a plain View, so only View methods are reachable without a cast; it is bound from
   * the id with a trailing underscore, and viewShadowLine1 from the id without it.
   */
  @NonNull
  public final View viewShadowLine;

  @NonNull
  public final ImageView viewShadowLine1;

  /**
   * Parameters arrive in the order bind passes them; the first is stored in titleBarPanelLayout
   * even though its own name carries an fl prefix.
   */
  public LmCameraLayoutCommonTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flTitleBarPanelLayout, @NonNull ImageView ivTitleBarLeft,
      @NonNull ImageView ivTitleBarRight, @NonNull ImageView ivTitleBarSecondRight,
      @NonNull ImageView ivTitleBarState, @NonNull LinearLayout layoutTitleBarArea,
      @NonNull LmCameraLayoutRoundTabBinding layoutTitleBarCenterTab,
      @NonNull RelativeLayout layoutTitleBarContainer,
      @NonNull ConstraintLayout layoutTitleBarContent, @NonNull LinearLayout layoutTitleBarState,
      @NonNull SpinView svLoading, @NonNull SpinView svTitleBarRightLoading,
      @NonNull TextView tvDeviceOfflineDecs, @NonNull TextView tvTitleBarCenter,
      @NonNull TextView tvTitleBarCenterBottom, @NonNull TextView tvTitleBarLeft,
      @NonNull TextView tvTitleBarRetry, @NonNull TextView tvTitleBarRight,
      @NonNull TextView tvTitleBarSecondRight, @NonNull TextView tvTitleBarState,
      @NonNull View viewShadowLine, @NonNull ImageView viewShadowLine1) {
    this.rootView = rootView;
    this.titleBarPanelLayout = flTitleBarPanelLayout;
    this.ivTitleBarLeft = ivTitleBarLeft;
    this.ivTitleBarRight = ivTitleBarRight;
    this.ivTitleBarSecondRight = ivTitleBarSecondRight;
    this.ivTitleBarState = ivTitleBarState;
    this.layoutTitleBarArea = layoutTitleBarArea;
    this.layoutTitleBarCenterTab = layoutTitleBarCenterTab;
    this.layoutTitleBarContainer = layoutTitleBarContainer;
    this.layoutTitleBarContent = layoutTitleBarContent;
    this.layoutTitleBarState = layoutTitleBarState;
    this.svLoading = svLoading;
    this.svTitleBarRightLoading = svTitleBarRightLoading;
    this.tvDeviceOfflineDecs = tvDeviceOfflineDecs;
    this.tvTitleBarCenter = tvTitleBarCenter;
    this.tvTitleBarCenterBottom = tvTitleBarCenterBottom;
    this.tvTitleBarLeft = tvTitleBarLeft;
    this.tvTitleBarRetry = tvTitleBarRetry;
    this.tvTitleBarRight = tvTitleBarRight;
    this.tvTitleBarSecondRight = tvTitleBarSecondRight;
    this.tvTitleBarState = tvTitleBarState;
    this.viewShadowLine = viewShadowLine;
    this.viewShadowLine1 = viewShadowLine1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static LmCameraLayoutCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout parameters are built for that
   * container, and always inflates detached. When attachToParent is true, the root is then added
   * with addView, which needs a non-null parent. bind runs after that, so a missing child throws
   * only after the root has already been added.
   */
  @NonNull
  public static LmCameraLayoutCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_camera_layout_common_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraLayoutCommonTitleBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id keeps the last id tried, so each break leaves it pointing at the view that was not found.
    // Example: if the first four lookups succeed and iv_title_bar_state is absent, id equals
    // R.id.iv_title_bar_state when control reaches the throw.
    missingId: {
      id = R.id.fl_title_bar_panel_layout;
      // Each lookup assigns to a typed local; if the layout puts a view of another class under
      // this id, the implicit cast throws ClassCastException here rather than reporting a missing
      // id.
      FrameLayout titleBarPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarPanelLayout == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_left;
      ImageView ivTitleBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_right;
      ImageView ivTitleBarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBarRight == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_second_right;
      ImageView ivTitleBarSecondRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBarSecondRight == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_state;
      ImageView ivTitleBarState = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBarState == null) {
        break missingId;
      }

      id = R.id.layout_title_bar_area;
      LinearLayout layoutTitleBarArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBarArea == null) {
        break missingId;
      }

      id = R.id.layout_title_bar_center_tab;
      // Only presence is checked here, as a generic View; its type and its children are left to
      // the round tab binding's own bind.
      View layoutTitleBarCenterTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBarCenterTab == null) {
        break missingId;
      }
      LmCameraLayoutRoundTabBinding binding_layoutTitleBarCenterTab = LmCameraLayoutRoundTabBinding.bind(layoutTitleBarCenterTab);

      // The container is the root itself, so it needs no lookup or null check; the cast throws
      // ClassCastException if the root is not a RelativeLayout, before the remaining children are
      // searched.
      RelativeLayout layoutTitleBarContainer = (RelativeLayout) rootView;

      id = R.id.layout_title_bar_content;
      ConstraintLayout layoutTitleBarContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBarContent == null) {
        break missingId;
      }

      id = R.id.layout_title_bar_state;
      LinearLayout layoutTitleBarState = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBarState == null) {
        break missingId;
      }

      id = R.id.sv_loading;
      SpinView svLoading = ViewBindings.findChildViewById(rootView, id);
      if (svLoading == null) {
        break missingId;
      }

      id = R.id.sv_title_bar_right_loading;
      SpinView svTitleBarRightLoading = ViewBindings.findChildViewById(rootView, id);
      if (svTitleBarRightLoading == null) {
        break missingId;
      }

      id = R.id.tv_device_offline_decs;
      TextView tvDeviceOfflineDecs = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceOfflineDecs == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_center;
      TextView tvTitleBarCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarCenter == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_center_bottom;
      TextView tvTitleBarCenterBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarCenterBottom == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_left;
      TextView tvTitleBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_retry;
      TextView tvTitleBarRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarRetry == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_right;
      TextView tvTitleBarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarRight == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_second_right;
      TextView tvTitleBarSecondRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarSecondRight == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_state;
      TextView tvTitleBarState = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarState == null) {
        break missingId;
      }

      id = R.id.view_shadow_line_;
      View viewShadowLine = ViewBindings.findChildViewById(rootView, id);
      if (viewShadowLine == null) {
        break missingId;
      }

      id = R.id.view_shadow_line;
      ImageView viewShadowLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewShadowLine1 == null) {
        break missingId;
      }

      // Reached only when every check has passed; the root is cast again for the rootView field,
      // and the same object also fills layoutTitleBarContainer.
      return new LmCameraLayoutCommonTitleBarBinding((RelativeLayout) rootView, titleBarPanelLayout,
          ivTitleBarLeft, ivTitleBarRight, ivTitleBarSecondRight, ivTitleBarState, layoutTitleBarArea,
          binding_layoutTitleBarCenterTab, layoutTitleBarContainer, layoutTitleBarContent,
          layoutTitleBarState, svLoading, svTitleBarRightLoading, tvDeviceOfflineDecs,
          tvTitleBarCenter, tvTitleBarCenterBottom, tvTitleBarLeft, tvTitleBarRetry, tvTitleBarRight,
          tvTitleBarSecondRight, tvTitleBarState, viewShadowLine, viewShadowLine1);
    }
    // getResourceName turns the numeric id into its full resource name, with package, type and
    // entry, so the message names the absent view, such as an entry tv_title_bar_retry.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never built in part: callers get either all views or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
