/*
 * Holds typed references to every view of one settings screen layout, so callers can reach them
 * without repeated lookups. A caller starts with one of the two inflate methods, or with bind when
 * a view tree already exists, and both inflate paths end in bind. bind looks up each required view
 * under the root in a fixed order and stops at the first one that is absent, turning that
 * identifier into a resource name for a NullPointerException message. Once built, the object only
 * keeps those references in final fields and exposes the root through getRoot. It holds no other
 * state and does no further lookups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.module.camera.R;

/**
 * Implements ViewBinding so generic code can ask for the root view. Every other view is reached
 * through the public final fields below, which are set once in the constructor and never change
 * afterwards.
 */
public final class LmCameraIrWarmLightSettingBinding implements ViewBinding {
  /**
   * Top of the view tree. bind gets it by casting its argument, so the layout's outermost element
   * must be a ConstraintLayout or bind throws ClassCastException before returning.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The five ConstraintLayout fields from here through constraintLayoutWarm are looked up under
   * the root like any other view and are distinct from rootView. The binding records no
   * parent-child relation among them or with the views below.
   */
  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayoutIr;

  @NonNull
  public final ConstraintLayout constraintLayoutWarm;

  /**
   * Typed only as View, so anything beyond the base View methods needs a cast by the caller.
   */
  @NonNull
  public final View divider1;

  /**
   * Group is a ConstraintLayout helper whose visibility changes apply to the views it references.
   * The layout lists those references, so this field does not show which views it controls.
   */
  @NonNull
  public final Group groupIrMode;

  /**
   * Five Groups, one for each of the suffixes 1, 2, 3, Ir and Warm that repeat across the fields
   * below. Each is bound and checked separately, so every one must exist in the layout.
   */
  @NonNull
  public final Group groupSubDivider1;

  @NonNull
  public final Group groupSubDivider2;

  @NonNull
  public final Group groupSubDivider3;

  @NonNull
  public final Group groupSubDividerIr;

  @NonNull
  public final Group groupSubDividerWarm;

  /**
   * ImageView fields fix only the widget type. The drawable and visibility come from the layout or
   * from later caller code.
   */
  @NonNull
  public final ImageView ivDivideLine1;

  @NonNull
  public final ImageView ivDivideLine2;

  @NonNull
  public final ImageView ivDivideLine3;

  @NonNull
  public final ImageView ivDivideLineIr;

  @NonNull
  public final ImageView ivDivideLineWarm;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final ImageView ivIconIr;

  @NonNull
  public final ImageView ivIconWarm;

  @NonNull
  public final ImageView ivRight1;

  @NonNull
  public final ImageView ivRight2;

  @NonNull
  public final ImageView ivRight3;

  /**
   * ivRightArrow falls outside the 1, 2, 3, Ir and Warm pattern its neighbours follow, yet bind
   * requires it just the same.
   */
  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ImageView ivRightIr;

  @NonNull
  public final ImageView ivRightWarm;

  /**
   * This is the only LinearLayout in the binding, so code that adds or reorders children here can
   * rely on LinearLayout methods without casting.
   */
  @NonNull
  public final LinearLayout llIrWarmLightTime;

  /**
   * The five pole views are plain View references like the dividers and carry no widget-specific
   * API.
   */
  @NonNull
  public final View poleLeft1;

  @NonNull
  public final View poleLeft2;

  @NonNull
  public final View poleLeft3;

  @NonNull
  public final View poleLeftIr;

  @NonNull
  public final View poleLeftWarm;

  /**
   * The six fields starting here share the public prefix and make up the toolbar area. Each is
   * still a separate required lookup in bind.
   */
  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final ImageView publicNav;

  /**
   * This is the AppCompat Toolbar, not android.widget.Toolbar. A layout that used the framework
   * class under this identifier would fail with ClassCastException during bind.
   */
  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final FrameLayout publicToolbarBack;

  @NonNull
  public final TextView publicToolbarRight;

  @NonNull
  public final TextView publicToolbarTitle;

  @NonNull
  public final View subDivider1;

  @NonNull
  public final View subDivider2;

  @NonNull
  public final View subDivider3;

  @NonNull
  public final View subDividerIr;

  @NonNull
  public final View subDividerWarm;

  /**
   * TextView fields from here to the end of the list are bound like the rest. Their text is set
   * only by the layout or by callers, never by this class.
   */
  @NonNull
  public final TextView tvIrWarmLightTime;

  @NonNull
  public final TextView tvRightDesc1;

  @NonNull
  public final TextView tvRightDesc2;

  @NonNull
  public final TextView tvRightDesc3;

  @NonNull
  public final TextView tvRightDescIr;

  @NonNull
  public final TextView tvRightDescWarm;

  @NonNull
  public final TextView tvSubTitle1;

  @NonNull
  public final TextView tvSubTitle2;

  @NonNull
  public final TextView tvSubTitle3;

  @NonNull
  public final TextView tvSubTitleIr;

  @NonNull
  public final TextView tvSubTitleSuffix1;

  @NonNull
  public final TextView tvSubTitleSuffix2;

  @NonNull
  public final TextView tvSubTitleSuffix3;

  @NonNull
  public final TextView tvSubTitleSuffixIr;

  @NonNull
  public final TextView tvSubTitleSuffixWarm;

  @NonNull
  public final TextView tvSubTitleWarm;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitleIr;

  @NonNull
  public final TextView tvTitleIrWarmLightTime;

  @NonNull
  public final TextView tvTitleWarm;

  /**
   * Stores each argument unchanged. The NonNull marks are lint hints only, so a direct caller that
   * passes null gets a binding with a null field instead of an error. bind is the path that proves
   * every argument is non-null before calling this.
   */
  public LmCameraIrWarmLightSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout1, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayoutIr,
      @NonNull ConstraintLayout constraintLayoutWarm, @NonNull View divider1,
      @NonNull Group groupIrMode, @NonNull Group groupSubDivider1,
      @NonNull Group groupSubDivider2, @NonNull Group groupSubDivider3,
      @NonNull Group groupSubDividerIr, @NonNull Group groupSubDividerWarm,
      @NonNull ImageView ivDivideLine1, @NonNull ImageView ivDivideLine2,
      @NonNull ImageView ivDivideLine3, @NonNull ImageView ivDivideLineIr,
      @NonNull ImageView ivDivideLineWarm, @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2,
      @NonNull ImageView ivIcon3, @NonNull ImageView ivIconIr, @NonNull ImageView ivIconWarm,
      @NonNull ImageView ivRight1, @NonNull ImageView ivRight2, @NonNull ImageView ivRight3,
      @NonNull ImageView ivRightArrow, @NonNull ImageView ivRightIr,
      @NonNull ImageView ivRightWarm, @NonNull LinearLayout llIrWarmLightTime,
      @NonNull View poleLeft1, @NonNull View poleLeft2, @NonNull View poleLeft3,
      @NonNull View poleLeftIr, @NonNull View poleLeftWarm, @NonNull AppBarLayout publicAppbar,
      @NonNull ImageView publicNav, @NonNull Toolbar publicToolbar,
      @NonNull FrameLayout publicToolbarBack, @NonNull TextView publicToolbarRight,
      @NonNull TextView publicToolbarTitle, @NonNull View subDivider1, @NonNull View subDivider2,
      @NonNull View subDivider3, @NonNull View subDividerIr, @NonNull View subDividerWarm,
      @NonNull TextView tvIrWarmLightTime, @NonNull TextView tvRightDesc1,
      @NonNull TextView tvRightDesc2, @NonNull TextView tvRightDesc3,
      @NonNull TextView tvRightDescIr, @NonNull TextView tvRightDescWarm,
      @NonNull TextView tvSubTitle1, @NonNull TextView tvSubTitle2, @NonNull TextView tvSubTitle3,
      @NonNull TextView tvSubTitleIr, @NonNull TextView tvSubTitleSuffix1,
      @NonNull TextView tvSubTitleSuffix2, @NonNull TextView tvSubTitleSuffix3,
      @NonNull TextView tvSubTitleSuffixIr, @NonNull TextView tvSubTitleSuffixWarm,
      @NonNull TextView tvSubTitleWarm, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull TextView tvTitle3, @NonNull TextView tvTitleIr,
      @NonNull TextView tvTitleIrWarmLightTime, @NonNull TextView tvTitleWarm) {
    // Plain reference assignments in parameter order, so each field points at the live view inside
    // the inflated tree. Later changes made through a field show on screen.
    this.rootView = rootView;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayoutIr = constraintLayoutIr;
    this.constraintLayoutWarm = constraintLayoutWarm;
    this.divider1 = divider1;
    this.groupIrMode = groupIrMode;
    this.groupSubDivider1 = groupSubDivider1;
    this.groupSubDivider2 = groupSubDivider2;
    this.groupSubDivider3 = groupSubDivider3;
    this.groupSubDividerIr = groupSubDividerIr;
    this.groupSubDividerWarm = groupSubDividerWarm;
    this.ivDivideLine1 = ivDivideLine1;
    this.ivDivideLine2 = ivDivideLine2;
    this.ivDivideLine3 = ivDivideLine3;
    this.ivDivideLineIr = ivDivideLineIr;
    this.ivDivideLineWarm = ivDivideLineWarm;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivIconIr = ivIconIr;
    this.ivIconWarm = ivIconWarm;
    this.ivRight1 = ivRight1;
    this.ivRight2 = ivRight2;
    this.ivRight3 = ivRight3;
    this.ivRightArrow = ivRightArrow;
    this.ivRightIr = ivRightIr;
    this.ivRightWarm = ivRightWarm;
    this.llIrWarmLightTime = llIrWarmLightTime;
    this.poleLeft1 = poleLeft1;
    this.poleLeft2 = poleLeft2;
    this.poleLeft3 = poleLeft3;
    this.poleLeftIr = poleLeftIr;
    this.poleLeftWarm = poleLeftWarm;
    this.publicAppbar = publicAppbar;
    this.publicNav = publicNav;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarRight = publicToolbarRight;
    this.publicToolbarTitle = publicToolbarTitle;
    this.subDivider1 = subDivider1;
    this.subDivider2 = subDivider2;
    this.subDivider3 = subDivider3;
    this.subDividerIr = subDividerIr;
    this.subDividerWarm = subDividerWarm;
    this.tvIrWarmLightTime = tvIrWarmLightTime;
    this.tvRightDesc1 = tvRightDesc1;
    this.tvRightDesc2 = tvRightDesc2;
    this.tvRightDesc3 = tvRightDesc3;
    this.tvRightDescIr = tvRightDescIr;
    this.tvRightDescWarm = tvRightDescWarm;
    this.tvSubTitle1 = tvSubTitle1;
    this.tvSubTitle2 = tvSubTitle2;
    this.tvSubTitle3 = tvSubTitle3;
    this.tvSubTitleIr = tvSubTitleIr;
    this.tvSubTitleSuffix1 = tvSubTitleSuffix1;
    this.tvSubTitleSuffix2 = tvSubTitleSuffix2;
    this.tvSubTitleSuffix3 = tvSubTitleSuffix3;
    this.tvSubTitleSuffixIr = tvSubTitleSuffixIr;
    this.tvSubTitleSuffixWarm = tvSubTitleSuffixWarm;
    this.tvSubTitleWarm = tvSubTitleWarm;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitleIr = tvTitleIr;
    this.tvTitleIrWarmLightTime = tvTitleIrWarmLightTime;
    this.tvTitleWarm = tvTitleWarm;
  }

  /**
   * Returns the same object stored as rootView, narrowing ViewBinding's View return type so
   * callers need no cast to use ConstraintLayout methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach request, so the root gets no layout params from a container and
   * is attached nowhere. The caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static LmCameraIrWarmLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The full entry point. Inflation and attaching are split so that the returned binding always
   * wraps the layout's own root view.
   */
  @NonNull
  public static LmCameraIrWarmLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // params for the root from it, while attaching is left to the explicit step below, so root is
    // the layout's top view rather than parent.
    View root = inflater.inflate(R.layout.lm_camera_ir_warm_light_setting, parent, false);
    // attachToParent true needs a non-null parent. With null, addView throws NullPointerException
    // before any binding exists, and nothing has been attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if bind then throws for a missing view, the partly
    // built tree is already inside parent.
    return bind(root);
  }

  /**
   * Works on any existing tree whose root is a ConstraintLayout containing every required
   * identifier. Both inflate methods call it, and callers with their own inflated view can call it
   * directly.
   */
  @NonNull
  public static LmCameraIrWarmLightSettingBinding bind(@NonNull View rootView) {
    // Holds the identifier most recently requested. After a break it names the view that was not
    // found, which the error path below needs.
    int id;
    // The labeled block gives a single failure exit: any failed lookup breaks out to the code
    // after the block, while the success path returns from inside. The code after the block
    // therefore runs only when a view is missing.
    missingId: {
      // Each lookup sets the identifier first and then searches, keeping the identifier in step
      // with the view being sought. Swapping the two lines would report the previous view when
      // this one is missing.
      id = R.id.constraintLayout_1;
      // The result type is inferred from the variable, so a view found with this identifier but of
      // another class fails with ClassCastException here, not with the missing-view message.
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_ir;
      ConstraintLayout constraintLayoutIr = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutIr == null) {
        break missingId;
      }

      id = R.id.constraintLayout_warm;
      ConstraintLayout constraintLayoutWarm = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutWarm == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      // Groups are looked up the same way as drawn views, so a Group absent from the layout stops
      // binding just like a missing widget.
      id = R.id.group_ir_mode;
      Group groupIrMode = ViewBindings.findChildViewById(rootView, id);
      if (groupIrMode == null) {
        break missingId;
      }

      id = R.id.group_sub_divider_1;
      Group groupSubDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (groupSubDivider1 == null) {
        break missingId;
      }

      id = R.id.group_sub_divider_2;
      Group groupSubDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (groupSubDivider2 == null) {
        break missingId;
      }

      id = R.id.group_sub_divider_3;
      Group groupSubDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (groupSubDivider3 == null) {
        break missingId;
      }

      id = R.id.group_sub_divider_ir;
      Group groupSubDividerIr = ViewBindings.findChildViewById(rootView, id);
      if (groupSubDividerIr == null) {
        break missingId;
      }

      id = R.id.group_sub_divider_warm;
      Group groupSubDividerWarm = ViewBindings.findChildViewById(rootView, id);
      if (groupSubDividerWarm == null) {
        break missingId;
      }

      id = R.id.iv_divide_line_1;
      ImageView ivDivideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDivideLine1 == null) {
        break missingId;
      }

      id = R.id.iv_divide_line_2;
      ImageView ivDivideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDivideLine2 == null) {
        break missingId;
      }

      id = R.id.iv_divide_line_3;
      ImageView ivDivideLine3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDivideLine3 == null) {
        break missingId;
      }

      id = R.id.iv_divide_line_ir;
      ImageView ivDivideLineIr = ViewBindings.findChildViewById(rootView, id);
      if (ivDivideLineIr == null) {
        break missingId;
      }

      id = R.id.iv_divide_line_warm;
      ImageView ivDivideLineWarm = ViewBindings.findChildViewById(rootView, id);
      if (ivDivideLineWarm == null) {
        break missingId;
      }

      id = R.id.iv_icon_1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon_2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_icon_3;
      ImageView ivIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_icon_ir;
      ImageView ivIconIr = ViewBindings.findChildViewById(rootView, id);
      if (ivIconIr == null) {
        break missingId;
      }

      id = R.id.iv_icon_warm;
      ImageView ivIconWarm = ViewBindings.findChildViewById(rootView, id);
      if (ivIconWarm == null) {
        break missingId;
      }

      id = R.id.iv_right_1;
      ImageView ivRight1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight1 == null) {
        break missingId;
      }

      id = R.id.iv_right_2;
      ImageView ivRight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight2 == null) {
        break missingId;
      }

      id = R.id.iv_right_3;
      ImageView ivRight3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight3 == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_right_ir;
      ImageView ivRightIr = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIr == null) {
        break missingId;
      }

      id = R.id.iv_right_warm;
      ImageView ivRightWarm = ViewBindings.findChildViewById(rootView, id);
      if (ivRightWarm == null) {
        break missingId;
      }

      id = R.id.ll_ir_warm_light_time;
      LinearLayout llIrWarmLightTime = ViewBindings.findChildViewById(rootView, id);
      if (llIrWarmLightTime == null) {
        break missingId;
      }

      // The lookups run in alphabetical order of field name, digits before letters. This order
      // decides which view is reported when several are missing at once.
      id = R.id.pole_left_1;
      View poleLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (poleLeft1 == null) {
        break missingId;
      }

      id = R.id.pole_left_2;
      View poleLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (poleLeft2 == null) {
        break missingId;
      }

      id = R.id.pole_left_3;
      View poleLeft3 = ViewBindings.findChildViewById(rootView, id);
      if (poleLeft3 == null) {
        break missingId;
      }

      id = R.id.pole_left_ir;
      View poleLeftIr = ViewBindings.findChildViewById(rootView, id);
      if (poleLeftIr == null) {
        break missingId;
      }

      id = R.id.pole_left_warm;
      View poleLeftWarm = ViewBindings.findChildViewById(rootView, id);
      if (poleLeftWarm == null) {
        break missingId;
      }

      // The toolbar-area views are required like the rest. A layout variant without the shared
      // toolbar cannot use this binding.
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

      id = R.id.public_toolbar_right;
      TextView publicToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarRight == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView publicToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarTitle == null) {
        break missingId;
      }

      id = R.id.sub_divider_1;
      View subDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (subDivider1 == null) {
        break missingId;
      }

      id = R.id.sub_divider_2;
      View subDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (subDivider2 == null) {
        break missingId;
      }

      id = R.id.sub_divider_3;
      View subDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (subDivider3 == null) {
        break missingId;
      }

      id = R.id.sub_divider_ir;
      View subDividerIr = ViewBindings.findChildViewById(rootView, id);
      if (subDividerIr == null) {
        break missingId;
      }

      id = R.id.sub_divider_warm;
      View subDividerWarm = ViewBindings.findChildViewById(rootView, id);
      if (subDividerWarm == null) {
        break missingId;
      }

      // Only presence and type are checked here. Whether the view is visible or has text has no
      // effect on binding.
      id = R.id.tv_ir_warm_light_time;
      TextView tvIrWarmLightTime = ViewBindings.findChildViewById(rootView, id);
      if (tvIrWarmLightTime == null) {
        break missingId;
      }

      id = R.id.tv_right_desc_1;
      TextView tvRightDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_right_desc_2;
      TextView tvRightDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_right_desc_3;
      TextView tvRightDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_right_desc_ir;
      TextView tvRightDescIr = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDescIr == null) {
        break missingId;
      }

      id = R.id.tv_right_desc_warm;
      TextView tvRightDescWarm = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDescWarm == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_1;
      TextView tvSubTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_2;
      TextView tvSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_3;
      TextView tvSubTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_ir;
      TextView tvSubTitleIr = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleIr == null) {
        break missingId;
      }

      // Moving a lookup earlier or later changes only which missing view is named first. When
      // every view exists, the result is the same.
      id = R.id.tv_sub_title_suffix_1;
      TextView tvSubTitleSuffix1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleSuffix1 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_suffix_2;
      TextView tvSubTitleSuffix2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleSuffix2 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_suffix_3;
      TextView tvSubTitleSuffix3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleSuffix3 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_suffix_ir;
      TextView tvSubTitleSuffixIr = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleSuffixIr == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_suffix_warm;
      TextView tvSubTitleSuffixWarm = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleSuffixWarm == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_warm;
      TextView tvSubTitleWarm = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleWarm == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title_ir;
      TextView tvTitleIr = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleIr == null) {
        break missingId;
      }

      // This is one of two TextView lookups whose names contain IrWarmLightTime; the other is
      // tvIrWarmLightTime. Each is checked on its own, and a layout with only one of them still
      // fails.
      id = R.id.tv_title_ir_warm_light_time;
      TextView tvTitleIrWarmLightTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleIrWarmLightTime == null) {
        break missingId;
      }

      // The last of 67 lookups. Passing it means every field of the new binding is non-null.
      id = R.id.tv_title_warm;
      TextView tvTitleWarm = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWarm == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView is the last place bind can
      // fail, with ClassCastException if the root is not a ConstraintLayout.
      return new LmCameraIrWarmLightSettingBinding((ConstraintLayout) rootView, constraintLayout1,
          constraintLayout2, constraintLayout3, constraintLayoutIr, constraintLayoutWarm, divider1,
          groupIrMode, groupSubDivider1, groupSubDivider2, groupSubDivider3, groupSubDividerIr,
          groupSubDividerWarm, ivDivideLine1, ivDivideLine2, ivDivideLine3, ivDivideLineIr,
          ivDivideLineWarm, ivIcon1, ivIcon2, ivIcon3, ivIconIr, ivIconWarm, ivRight1, ivRight2,
          ivRight3, ivRightArrow, ivRightIr, ivRightWarm, llIrWarmLightTime, poleLeft1, poleLeft2,
          poleLeft3, poleLeftIr, poleLeftWarm, publicAppbar, publicNav, publicToolbar,
          publicToolbarBack, publicToolbarRight, publicToolbarTitle, subDivider1, subDivider2,
          subDivider3, subDividerIr, subDividerWarm, tvIrWarmLightTime, tvRightDesc1, tvRightDesc2,
          tvRightDesc3, tvRightDescIr, tvRightDescWarm, tvSubTitle1, tvSubTitle2, tvSubTitle3,
          tvSubTitleIr, tvSubTitleSuffix1, tvSubTitleSuffix2, tvSubTitleSuffix3, tvSubTitleSuffixIr,
          tvSubTitleSuffixWarm, tvSubTitleWarm, tvTitle1, tvTitle2, tvTitle3, tvTitleIr,
          tvTitleIrWarmLightTime, tvTitleWarm);
    }
    // Runs only after a break, with the identifier of the first missing view. For example, if only
    // tv_title_warm is absent, the first 66 lookups succeed, the last breaks, and getResourceName
    // returns a name ending in id/tv_title_warm.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is raised as NullPointerException carrying the resource name, so callers see
    // which identifier the layout lacks rather than a bare null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
