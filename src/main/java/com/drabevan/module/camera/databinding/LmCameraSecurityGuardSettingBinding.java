/*
 * Binds the views of the settings screen layout lm_camera_security_guard_setting to typed fields.
 * The fields include a toolbar and app bar, an event RecyclerView, a row of default-item views, a
 * switch area and a pay-for-service widget. bind checks twenty-two required ids in alphabetical
 * order and builds the object only when all are found. Otherwise it throws with the first absent
 * id's resource name. Both inflate overloads inflate the layout without attaching it, optionally
 * add it to the parent, and then call bind.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.widget.CameraNeedPayForServiceWidget;

/**
 * Every field is final and set once by the constructor; after bind returns, none of them is null.
 */
public final class LmCameraSecurityGuardSettingBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. It is not looked up by id, because it is the view bind
   * was given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutDefault;

  @NonNull
  public final TextView eventColorTitle;

  /**
   * The event list's RecyclerView; items are supplied through an adapter set elsewhere, and this
   * binding only holds the reference.
   */
  @NonNull
  public final RecyclerView eventItemRecyclerView;

  /**
   * A ConstraintLayout Group, so setting its visibility changes that of every view it references
   * at once.
   */
  @NonNull
  public final Group groupSubDividerDefault;

  @NonNull
  public final ImageView ivDivideLineDefault;

  @NonNull
  public final ImageView ivIconDefault;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * A custom widget class of this module, found by id like the stock views. A view with this id of
   * another class fails the cast in bind.
   */
  @NonNull
  public final CameraNeedPayForServiceWidget needPayWidget;

  /**
   * poleLeftDefault, rtspSwitchDivideLine, subDividerDefault and viewCover are held as plain View,
   * so no subclass is required for them.
   */
  @NonNull
  public final View poleLeftDefault;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final ImageView publicNav;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final FrameLayout publicToolbarBack;

  /**
   * A TextView looked up by its own id, separate from publicToolbar; the toolbar's built-in title
   * is not used to fill this field.
   */
  @NonNull
  public final TextView publicToolbarTitle;

  @NonNull
  public final View rtspSwitchDivideLine;

  @NonNull
  public final View subDividerDefault;

  @NonNull
  public final TextView tvRightDescDefault;

  @NonNull
  public final TextView tvRtspSwitch;

  @NonNull
  public final TextView tvSubTitleDefault;

  @NonNull
  public final TextView tvSubTitleSuffixDefault;

  @NonNull
  public final View viewCover;

  /**
   * Takes twenty-three references in the order bind passes them. Reordering parameters of the same
   * type, such as the TextViews, would compile but assign wrong views, so bind and this signature
   * must change together.
   */
  public LmCameraSecurityGuardSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutDefault, @NonNull TextView eventColorTitle,
      @NonNull RecyclerView eventItemRecyclerView, @NonNull Group groupSubDividerDefault,
      @NonNull ImageView ivDivideLineDefault, @NonNull ImageView ivIconDefault,
      @NonNull ImageView ivSwitch, @NonNull LinearLayout layoutContent,
      @NonNull CameraNeedPayForServiceWidget needPayWidget, @NonNull View poleLeftDefault,
      @NonNull AppBarLayout publicAppbar, @NonNull ImageView publicNav,
      @NonNull Toolbar publicToolbar, @NonNull FrameLayout publicToolbarBack,
      @NonNull TextView publicToolbarTitle, @NonNull View rtspSwitchDivideLine,
      @NonNull View subDividerDefault, @NonNull TextView tvRightDescDefault,
      @NonNull TextView tvRtspSwitch, @NonNull TextView tvSubTitleDefault,
      @NonNull TextView tvSubTitleSuffixDefault, @NonNull View viewCover) {
    this.rootView = rootView;
    this.constraintLayoutDefault = constraintLayoutDefault;
    this.eventColorTitle = eventColorTitle;
    this.eventItemRecyclerView = eventItemRecyclerView;
    this.groupSubDividerDefault = groupSubDividerDefault;
    this.ivDivideLineDefault = ivDivideLineDefault;
    this.ivIconDefault = ivIconDefault;
    this.ivSwitch = ivSwitch;
    this.layoutContent = layoutContent;
    this.needPayWidget = needPayWidget;
    this.poleLeftDefault = poleLeftDefault;
    this.publicAppbar = publicAppbar;
    this.publicNav = publicNav;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarTitle = publicToolbarTitle;
    this.rtspSwitchDivideLine = rtspSwitchDivideLine;
    this.subDividerDefault = subDividerDefault;
    this.tvRightDescDefault = tvRightDescDefault;
    this.tvRtspSwitch = tvRtspSwitch;
    this.tvSubTitleDefault = tvSubTitleDefault;
    this.tvSubTitleSuffixDefault = tvSubTitleSuffixDefault;
    this.viewCover = viewCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraSecurityGuardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams, so whoever adds the
    // root must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraSecurityGuardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself. A true value would return
    // the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.lm_camera_security_guard_setting, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout. Lookups search below rootView only, and the order
   * of checks decides which id an error names.
   */
  @NonNull
  public static LmCameraSecurityGuardSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // The labeled block gives one exit for every failed lookup: a break skips the return and lands
    // on the throw with id set.
    missingId: {
      // Each id is assigned before its lookup so a break leaves it pointing at the failing one.
      // For example, if both iv_switch and view_cover are absent, iv_switch is checked seventh and
      // is the one reported.
      id = R.id.constraintLayout_default;
      ConstraintLayout constraintLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDefault == null) {
        break missingId;
      }

      id = R.id.event_color_title;
      TextView eventColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventColorTitle == null) {
        break missingId;
      }

      id = R.id.event_item_recycler_view;
      RecyclerView eventItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eventItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.group_sub_divider_default;
      Group groupSubDividerDefault = ViewBindings.findChildViewById(rootView, id);
      if (groupSubDividerDefault == null) {
        break missingId;
      }

      id = R.id.iv_divide_line_default;
      ImageView ivDivideLineDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDivideLineDefault == null) {
        break missingId;
      }

      id = R.id.iv_icon_default;
      ImageView ivIconDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivIconDefault == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.need_pay_widget;
      // The generic result of findChildViewById is cast to this widget type here, so a mismatched
      // class raises ClassCastException rather than the missing-view exception.
      CameraNeedPayForServiceWidget needPayWidget = ViewBindings.findChildViewById(rootView, id);
      if (needPayWidget == null) {
        break missingId;
      }

      id = R.id.pole_left_default;
      View poleLeftDefault = ViewBindings.findChildViewById(rootView, id);
      if (poleLeftDefault == null) {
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

      id = R.id.public_toolbar_title;
      TextView publicToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarTitle == null) {
        break missingId;
      }

      id = R.id.rtsp_switch_divide_line;
      View rtspSwitchDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (rtspSwitchDivideLine == null) {
        break missingId;
      }

      id = R.id.sub_divider_default;
      View subDividerDefault = ViewBindings.findChildViewById(rootView, id);
      if (subDividerDefault == null) {
        break missingId;
      }

      id = R.id.tv_right_desc_default;
      TextView tvRightDescDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDescDefault == null) {
        break missingId;
      }

      id = R.id.tv_rtsp_switch;
      TextView tvRtspSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvRtspSwitch == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_default;
      TextView tvSubTitleDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleDefault == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_suffix_default;
      TextView tvSubTitleSuffixDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleSuffixDefault == null) {
        break missingId;
      }

      id = R.id.view_cover;
      View viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null. The root cast to
      // ConstraintLayout is made only here, so a root of another class fails after the lookups.
      return new LmCameraSecurityGuardSettingBinding((ConstraintLayout) rootView,
          constraintLayoutDefault, eventColorTitle, eventItemRecyclerView, groupSubDividerDefault,
          ivDivideLineDefault, ivIconDefault, ivSwitch, layoutContent, needPayWidget,
          poleLeftDefault, publicAppbar, publicNav, publicToolbar, publicToolbarBack,
          publicToolbarTitle, rtspSwitchDivideLine, subDividerDefault, tvRightDescDefault,
          tvRtspSwitch, tvSubTitleDefault, tvSubTitleSuffixDefault, viewCover);
    }
    // Turns the numeric id into a name of the form package:id/entry for the message. It runs only
    // after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resolved name appended, so the message identifies
    // the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
