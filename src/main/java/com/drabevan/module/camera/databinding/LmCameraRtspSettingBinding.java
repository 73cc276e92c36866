/*
 * Wraps one inflated settings layout and exposes each named child view as a typed, final field, so
 * callers reach those views without doing their own lookups. Control starts in one of the two
 * inflate methods, which inflate R.layout.lm_camera_rtsp_setting and hand the root to bind, or in
 * bind directly when the view tree already exists. bind looks up every id under the root in a
 * fixed order. It then either builds the binding through the positional constructor or throws on
 * the first id it cannot find. After construction the object holds no other state, and getRoot
 * returns the top-level ConstraintLayout.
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

/**
 * Implements ViewBinding, so getRoot is the only interface method; every other member is a public
 * final field or a static factory. Instances never change after construction, since every field is
 * final and is set once in the constructor.
 */
public final class LmCameraRtspSettingBinding implements ViewBinding {
  /**
   * Top-level view of the layout. It is the same object bind received, cast to ConstraintLayout,
   * and it is the view a caller attaches or passes to setContentView.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Fields sharing a suffix (Address, Default, Password, Resolution, UserName) form parallel sets.
   * Adding another suffix means adding a field of each kind in three places: the field list, the
   * constructor and bind.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutAddress;

  @NonNull
  public final ConstraintLayout constraintLayoutDefault;

  @NonNull
  public final ConstraintLayout constraintLayoutPassword;

  @NonNull
  public final ConstraintLayout constraintLayoutResolution;

  @NonNull
  public final ConstraintLayout constraintLayoutUserName;

  /**
   * A ConstraintLayout Group: its visibility carries over to the views the layout lists as its
   * members, and this class does not record which views those are.
   */
  @NonNull
  public final Group contentGroup;

  /**
   * One Group per suffix. If the layout lists a view in one of these, the Group's visibility takes
   * precedence over visibility set directly on that view when the layout updates.
   */
  @NonNull
  public final Group groupSubDividerAddress;

  @NonNull
  public final Group groupSubDividerDefault;

  @NonNull
  public final Group groupSubDividerPassword;

  @NonNull
  public final Group groupSubDividerResolution;

  @NonNull
  public final Group groupSubDividerUserName;

  /**
   * Divider images per suffix, typed as ImageView. They are separate from the subDivider fields
   * further down, which are plain View instances.
   */
  @NonNull
  public final ImageView ivDivideLineAddress;

  @NonNull
  public final ImageView ivDivideLineDefault;

  @NonNull
  public final ImageView ivDivideLinePassword;

  @NonNull
  public final ImageView ivDivideLineResolution;

  @NonNull
  public final ImageView ivDivideLineUserName;

  /**
   * Leading icon for each of the five suffixes, including Default.
   */
  @NonNull
  public final ImageView ivIconAddress;

  @NonNull
  public final ImageView ivIconDefault;

  @NonNull
  public final ImageView ivIconPassword;

  @NonNull
  public final ImageView ivIconResolution;

  @NonNull
  public final ImageView ivIconUserName;

  /**
   * Trailing images exist for four suffixes only, and there is no ivRightDefault. Code that loops
   * over all five suffixes must skip Default here.
   */
  @NonNull
  public final ImageView ivRightAddress;

  @NonNull
  public final ImageView ivRightPassword;

  @NonNull
  public final ImageView ivRightResolution;

  @NonNull
  public final ImageView ivRightUserName;

  /**
   * Required like every other field, so removing iv_rtsp_switch from the layout makes bind throw.
   */
  @NonNull
  public final ImageView ivRtspSwitch;

  /**
   * A ConstraintLayout obtained from its own id lookup, not from the cast of the root, so it is a
   * separate reference from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * The only LinearLayout field, found by ll_note.
   */
  @NonNull
  public final LinearLayout llNote;

  /**
   * Per-suffix views typed only as View, so callers get no subclass methods from them without a
   * cast.
   */
  @NonNull
  public final View poleLeftAddress;

  @NonNull
  public final View poleLeftDefault;

  @NonNull
  public final View poleLeftPassword;

  @NonNull
  public final View poleLeftResolution;

  @NonNull
  public final View poleLeftUserName;

  /**
   * The toolbar group of fields (app bar, nav image, Toolbar, back FrameLayout and title) is
   * looked up by its public_ ids like any other view. A layout that omits any of these ids fails
   * to bind.
   */
  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final ImageView publicNav;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final FrameLayout publicToolbarBack;

  @NonNull
  public final TextView publicToolbarTitle;

  /**
   * bind only locates this RecyclerView and sets neither an adapter nor a layout manager on it.
   * Those must come from the caller or from the layout.
   */
  @NonNull
  public final RecyclerView recyclerViewLink;

  /**
   * A single divider view typed as plain View, with no suffix.
   */
  @NonNull
  public final View rtspSwitchDivideLine;

  /**
   * Per-suffix sub dividers as plain Views. As with any view a Group lists, direct visibility
   * changes can be overridden by that Group.
   */
  @NonNull
  public final View subDividerAddress;

  @NonNull
  public final View subDividerDefault;

  @NonNull
  public final View subDividerPassword;

  @NonNull
  public final View subDividerResolution;

  @NonNull
  public final View subDividerUserName;

  /**
   * Five separate fields rather than a list, so code that fills the notes in order must name each
   * of tvNote1 to tvNote5.
   */
  @NonNull
  public final TextView tvNote1;

  @NonNull
  public final TextView tvNote2;

  @NonNull
  public final TextView tvNote3;

  @NonNull
  public final TextView tvNote4;

  @NonNull
  public final TextView tvNote5;

  @NonNull
  public final TextView tvNoteTitle;

  /**
   * Right-hand description text exists for all five suffixes, unlike ivRight and tvTitle.
   */
  @NonNull
  public final TextView tvRightDescAddress;

  @NonNull
  public final TextView tvRightDescDefault;

  @NonNull
  public final TextView tvRightDescPassword;

  @NonNull
  public final TextView tvRightDescResolution;

  @NonNull
  public final TextView tvRightDescUserName;

  /**
   * Text partner of ivRtspSwitch; both are required by bind.
   */
  @NonNull
  public final TextView tvRtspSwitch;

  @NonNull
  public final TextView tvRtspTopTip;

  /**
   * Subtitle text per suffix. The SubTitleSuffix fields below are separate TextViews, so a
   * subtitle and its suffix can be set or styled independently.
   */
  @NonNull
  public final TextView tvSubTitleAddress;

  @NonNull
  public final TextView tvSubTitleDefault;

  @NonNull
  public final TextView tvSubTitlePassword;

  @NonNull
  public final TextView tvSubTitleResolution;

  @NonNull
  public final TextView tvSubTitleSuffixAddress;

  @NonNull
  public final TextView tvSubTitleSuffixDefault;

  @NonNull
  public final TextView tvSubTitleSuffixPassword;

  @NonNull
  public final TextView tvSubTitleSuffixResolution;

  @NonNull
  public final TextView tvSubTitleSuffixUserName;

  @NonNull
  public final TextView tvSubTitleUserName;

  /**
   * Title text exists for four suffixes only, and there is no tvTitleDefault. As with ivRight,
   * loops over the five suffixes must skip Default here.
   */
  @NonNull
  public final TextView tvTitleAddress;

  @NonNull
  public final TextView tvTitlePassword;

  @NonNull
  public final TextView tvTitleResolution;

  @NonNull
  public final TextView tvTitleUserName;

  /**
   * Stores each argument in the same-named field and does nothing else. Parameters are positional
   * and many share a type, so swapping two ImageView or TextView arguments still compiles but
   * binds the wrong view. The call in bind must list them in exactly this order.
   */
  public LmCameraRtspSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutAddress,
      @NonNull ConstraintLayout constraintLayoutDefault,
      @NonNull ConstraintLayout constraintLayoutPassword,
      @NonNull ConstraintLayout constraintLayoutResolution,
      @NonNull ConstraintLayout constraintLayoutUserName, @NonNull Group contentGroup,
      @NonNull Group groupSubDividerAddress, @NonNull Group groupSubDividerDefault,
      @NonNull Group groupSubDividerPassword, @NonNull Group groupSubDividerResolution,
      @NonNull Group groupSubDividerUserName, @NonNull ImageView ivDivideLineAddress,
      @NonNull ImageView ivDivideLineDefault, @NonNull ImageView ivDivideLinePassword,
      @NonNull ImageView ivDivideLineResolution, @NonNull ImageView ivDivideLineUserName,
      @NonNull ImageView ivIconAddress, @NonNull ImageView ivIconDefault,
      @NonNull ImageView ivIconPassword, @NonNull ImageView ivIconResolution,
      @NonNull ImageView ivIconUserName, @NonNull ImageView ivRightAddress,
      @NonNull ImageView ivRightPassword, @NonNull ImageView ivRightResolution,
      @NonNull ImageView ivRightUserName, @NonNull ImageView ivRtspSwitch,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout llNote,
      @NonNull View poleLeftAddress, @NonNull View poleLeftDefault, @NonNull View poleLeftPassword,
      @NonNull View poleLeftResolution, @NonNull View poleLeftUserName,
      @NonNull AppBarLayout publicAppbar, @NonNull ImageView publicNav,
      @NonNull Toolbar publicToolbar, @NonNull FrameLayout publicToolbarBack,
      @NonNull TextView publicToolbarTitle, @NonNull RecyclerView recyclerViewLink,
      @NonNull View rtspSwitchDivideLine, @NonNull View subDividerAddress,
      @NonNull View subDividerDefault, @NonNull View subDividerPassword,
      @NonNull View subDividerResolution, @NonNull View subDividerUserName,
      @NonNull TextView tvNote1, @NonNull TextView tvNote2, @NonNull TextView tvNote3,
      @NonNull TextView tvNote4, @NonNull TextView tvNote5, @NonNull TextView tvNoteTitle,
      @NonNull TextView tvRightDescAddress, @NonNull TextView tvRightDescDefault,
      @NonNull TextView tvRightDescPassword, @NonNull TextView tvRightDescResolution,
      @NonNull TextView tvRightDescUserName, @NonNull TextView tvRtspSwitch,
      @NonNull TextView tvRtspTopTip, @NonNull TextView tvSubTitleAddress,
      @NonNull TextView tvSubTitleDefault, @NonNull TextView tvSubTitlePassword,
      @NonNull TextView tvSubTitleResolution, @NonNull TextView tvSubTitleSuffixAddress,
      @NonNull TextView tvSubTitleSuffixDefault, @NonNull TextView tvSubTitleSuffixPassword,
      @NonNull TextView tvSubTitleSuffixResolution, @NonNull TextView tvSubTitleSuffixUserName,
      @NonNull TextView tvSubTitleUserName, @NonNull TextView tvTitleAddress,
      @NonNull TextView tvTitlePassword, @NonNull TextView tvTitleResolution,
      @NonNull TextView tvTitleUserName) {
    // Plain assignments with no checks. A direct caller of this constructor bypasses bind's null
    // handling, so the NonNull marks are the only guard.
    this.rootView = rootView;
    this.constraintLayoutAddress = constraintLayoutAddress;
    this.constraintLayoutDefault = constraintLayoutDefault;
    this.constraintLayoutPassword = constraintLayoutPassword;
    this.constraintLayoutResolution = constraintLayoutResolution;
    this.constraintLayoutUserName = constraintLayoutUserName;
    this.contentGroup = contentGroup;
    this.groupSubDividerAddress = groupSubDividerAddress;
    this.groupSubDividerDefault = groupSubDividerDefault;
    this.groupSubDividerPassword = groupSubDividerPassword;
    this.groupSubDividerResolution = groupSubDividerResolution;
    this.groupSubDividerUserName = groupSubDividerUserName;
    this.ivDivideLineAddress = ivDivideLineAddress;
    this.ivDivideLineDefault = ivDivideLineDefault;
    this.ivDivideLinePassword = ivDivideLinePassword;
    this.ivDivideLineResolution = ivDivideLineResolution;
    this.ivDivideLineUserName = ivDivideLineUserName;
    this.ivIconAddress = ivIconAddress;
    this.ivIconDefault = ivIconDefault;
    this.ivIconPassword = ivIconPassword;
    this.ivIconResolution = ivIconResolution;
    this.ivIconUserName = ivIconUserName;
    this.ivRightAddress = ivRightAddress;
    this.ivRightPassword = ivRightPassword;
    this.ivRightResolution = ivRightResolution;
    this.ivRightUserName = ivRightUserName;
    this.ivRtspSwitch = ivRtspSwitch;
    this.layoutContent = layoutContent;
    this.llNote = llNote;
    this.poleLeftAddress = poleLeftAddress;
    this.poleLeftDefault = poleLeftDefault;
    this.poleLeftPassword = poleLeftPassword;
    this.poleLeftResolution = poleLeftResolution;
    this.poleLeftUserName = poleLeftUserName;
    this.publicAppbar = publicAppbar;
    this.publicNav = publicNav;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarTitle = publicToolbarTitle;
    this.recyclerViewLink = recyclerViewLink;
    this.rtspSwitchDivideLine = rtspSwitchDivideLine;
    this.subDividerAddress = subDividerAddress;
    this.subDividerDefault = subDividerDefault;
    this.subDividerPassword = subDividerPassword;
    this.subDividerResolution = subDividerResolution;
    this.subDividerUserName = subDividerUserName;
    this.tvNote1 = tvNote1;
    this.tvNote2 = tvNote2;
    this.tvNote3 = tvNote3;
    this.tvNote4 = tvNote4;
    this.tvNote5 = tvNote5;
    this.tvNoteTitle = tvNoteTitle;
    this.tvRightDescAddress = tvRightDescAddress;
    this.tvRightDescDefault = tvRightDescDefault;
    this.tvRightDescPassword = tvRightDescPassword;
    this.tvRightDescResolution = tvRightDescResolution;
    this.tvRightDescUserName = tvRightDescUserName;
    this.tvRtspSwitch = tvRtspSwitch;
    this.tvRtspTopTip = tvRtspTopTip;
    this.tvSubTitleAddress = tvSubTitleAddress;
    this.tvSubTitleDefault = tvSubTitleDefault;
    this.tvSubTitlePassword = tvSubTitlePassword;
    this.tvSubTitleResolution = tvSubTitleResolution;
    this.tvSubTitleSuffixAddress = tvSubTitleSuffixAddress;
    this.tvSubTitleSuffixDefault = tvSubTitleSuffixDefault;
    this.tvSubTitleSuffixPassword = tvSubTitleSuffixPassword;
    this.tvSubTitleSuffixResolution = tvSubTitleSuffixResolution;
    this.tvSubTitleSuffixUserName = tvSubTitleSuffixUserName;
    this.tvSubTitleUserName = tvSubTitleUserName;
    this.tvTitleAddress = tvTitleAddress;
    this.tvTitlePassword = tvTitlePassword;
    this.tvTitleResolution = tvTitleResolution;
    this.tvTitleUserName = tvTitleUserName;
  }

  /**
   * Returns rootView unchanged. Its ConstraintLayout type narrows the View return type of
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the result is detached and the root's layout_ attributes are not
   * turned into LayoutParams. Use the three-argument form when a parent is known.
   */
  @NonNull
  public static LmCameraRtspSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false means the null parent never reaches the addView call.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, then binds. When attachToParent is true, parent
   * must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static LmCameraRtspSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the new root
    // itself rather than the parent. With a non-null parent, the root still gets LayoutParams
    // generated by that parent, and the addView call below keeps them.
    View root = inflater.inflate(R.layout.lm_camera_rtsp_setting, parent, false);
    // Attaching here rather than inside inflate keeps root pointing at the layout's own top view,
    // which bind must cast to ConstraintLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here and attachToParent was true, root has already been added to parent.
    return bind(root);
  }

  /**
   * Builds the binding only when every required id is found under rootView. rootView must be a
   * ConstraintLayout; otherwise the cast in the return statement throws ClassCastException, but
   * only after every lookup has succeeded.
   */
  @NonNull
  public static LmCameraRtspSettingBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup does break missingId, which skips the return and falls through to the
    // code after the block. The label and the String variable after the block share a name, which
    // Java allows because labels have their own namespace.
    missingId: {
      // id is reassigned before each lookup, so at any break it holds exactly the id that was not
      // found. Example: if constraintLayout_address and constraintLayout_default exist but
      // constraintLayout_password does not, id is R.id.constraintLayout_password when the break
      // fires, and its name goes into the exception.
      id = R.id.constraintLayout_address;
      // findChildViewById returns null when no view with this id exists under rootView. Its
      // generic result takes the local's declared type, so a view of another class under this id
      // fails with ClassCastException at this assignment rather than returning null.
      ConstraintLayout constraintLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      // Checks run in the same order as the lookups, so only the first missing id is reported even
      // when several are absent.
      if (constraintLayoutAddress == null) {
        break missingId;
      }

      id = R.id.constraintLayout_default;
      ConstraintLayout constraintLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDefault == null) {
        break missingId;
      }

      id = R.id.constraintLayout_password;
      ConstraintLayout constraintLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPassword == null) {
        break missingId;
      }

      id = R.id.constraintLayout_resolution;
      ConstraintLayout constraintLayoutResolution = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutResolution == null) {
        break missingId;
      }

      id = R.id.constraintLayout_user_name;
      ConstraintLayout constraintLayoutUserName = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutUserName == null) {
        break missingId;
      }

      // Groups are found by id like any other view, so a Group left out of the layout stops the
      // binding just as a missing visible view does.
      id = R.id.content_group;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.group_sub_divider_address;
      Group groupSubDividerAddress = ViewBindings.findChildViewById(rootView, id);
      if (groupSubDividerAddress == null) {
        break missingId;
      }

      id = R.id.group_sub_divider_default;
      Group groupSubDividerDefault = ViewBindings.findChildViewById(rootView, id);
      if (groupSubDividerDefault == null) {
        break missingId;
      }

      id = R.id.group_sub_divider_password;
      Group groupSubDividerPassword = ViewBindings.findChildViewById(rootView, id);
      if (groupSubDividerPassword == null) {
        break missingId;
      }

      id = R.id.group_sub_divider_resolution;
      Group groupSubDividerResolution = ViewBindings.findChildViewById(rootView, id);
      if (groupSubDividerResolution == null) {
        break missingId;
      }

      id = R.id.group_sub_divider_user_name;
      Group groupSubDividerUserName = ViewBindings.findChildViewById(rootView, id);
      if (groupSubDividerUserName == null) {
        break missingId;
      }

      id = R.id.iv_divide_line_address;
      ImageView ivDivideLineAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivDivideLineAddress == null) {
        break missingId;
      }

      id = R.id.iv_divide_line_default;
      ImageView ivDivideLineDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDivideLineDefault == null) {
        break missingId;
      }

      id = R.id.iv_divide_line_password;
      ImageView ivDivideLinePassword = ViewBindings.findChildViewById(rootView, id);
      if (ivDivideLinePassword == null) {
        break missingId;
      }

      id = R.id.iv_divide_line_resolution;
      ImageView ivDivideLineResolution = ViewBindings.findChildViewById(rootView, id);
      if (ivDivideLineResolution == null) {
        break missingId;
      }

      id = R.id.iv_divide_line_user_name;
      ImageView ivDivideLineUserName = ViewBindings.findChildViewById(rootView, id);
      if (ivDivideLineUserName == null) {
        break missingId;
      }

      id = R.id.iv_icon_address;
      ImageView ivIconAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivIconAddress == null) {
        break missingId;
      }

      id = R.id.iv_icon_default;
      ImageView ivIconDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivIconDefault == null) {
        break missingId;
      }

      id = R.id.iv_icon_password;
      ImageView ivIconPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPassword == null) {
        break missingId;
      }

      id = R.id.iv_icon_resolution;
      ImageView ivIconResolution = ViewBindings.findChildViewById(rootView, id);
      if (ivIconResolution == null) {
        break missingId;
      }

      id = R.id.iv_icon_user_name;
      ImageView ivIconUserName = ViewBindings.findChildViewById(rootView, id);
      if (ivIconUserName == null) {
        break missingId;
      }

      id = R.id.iv_right_address;
      ImageView ivRightAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAddress == null) {
        break missingId;
      }

      id = R.id.iv_right_password;
      ImageView ivRightPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivRightPassword == null) {
        break missingId;
      }

      id = R.id.iv_right_resolution;
      ImageView ivRightResolution = ViewBindings.findChildViewById(rootView, id);
      if (ivRightResolution == null) {
        break missingId;
      }

      id = R.id.iv_right_user_name;
      ImageView ivRightUserName = ViewBindings.findChildViewById(rootView, id);
      if (ivRightUserName == null) {
        break missingId;
      }

      id = R.id.iv_rtsp_switch;
      ImageView ivRtspSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivRtspSwitch == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.ll_note;
      LinearLayout llNote = ViewBindings.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.pole_left_address;
      View poleLeftAddress = ViewBindings.findChildViewById(rootView, id);
      if (poleLeftAddress == null) {
        break missingId;
      }

      id = R.id.pole_left_default;
      View poleLeftDefault = ViewBindings.findChildViewById(rootView, id);
      if (poleLeftDefault == null) {
        break missingId;
      }

      id = R.id.pole_left_password;
      View poleLeftPassword = ViewBindings.findChildViewById(rootView, id);
      if (poleLeftPassword == null) {
        break missingId;
      }

      id = R.id.pole_left_resolution;
      View poleLeftResolution = ViewBindings.findChildViewById(rootView, id);
      if (poleLeftResolution == null) {
        break missingId;
      }

      id = R.id.pole_left_user_name;
      View poleLeftUserName = ViewBindings.findChildViewById(rootView, id);
      if (poleLeftUserName == null) {
        break missingId;
      }

      // The toolbar ids are required as well. Binding a layout that lacks the whole toolbar group
      // fails at public_appbar, the first of them in this order.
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

      // The RecyclerView is located here and nothing else is done to it.
      id = R.id.recycler_view_link;
      RecyclerView recyclerViewLink = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLink == null) {
        break missingId;
      }

      id = R.id.rtsp_switch_divide_line;
      View rtspSwitchDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (rtspSwitchDivideLine == null) {
        break missingId;
      }

      id = R.id.sub_divider_address;
      View subDividerAddress = ViewBindings.findChildViewById(rootView, id);
      if (subDividerAddress == null) {
        break missingId;
      }

      id = R.id.sub_divider_default;
      View subDividerDefault = ViewBindings.findChildViewById(rootView, id);
      if (subDividerDefault == null) {
        break missingId;
      }

      id = R.id.sub_divider_password;
      View subDividerPassword = ViewBindings.findChildViewById(rootView, id);
      if (subDividerPassword == null) {
        break missingId;
      }

      id = R.id.sub_divider_resolution;
      View subDividerResolution = ViewBindings.findChildViewById(rootView, id);
      if (subDividerResolution == null) {
        break missingId;
      }

      id = R.id.sub_divider_user_name;
      View subDividerUserName = ViewBindings.findChildViewById(rootView, id);
      if (subDividerUserName == null) {
        break missingId;
      }

      // Lookups follow the order in which the fields are declared, not the order of views in the
      // layout. With several views absent, the reported id is the first absent one in this order.
      id = R.id.tv_note_1;
      TextView tvNote1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNote1 == null) {
        break missingId;
      }

      id = R.id.tv_note_2;
      TextView tvNote2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNote2 == null) {
        break missingId;
      }

      id = R.id.tv_note_3;
      TextView tvNote3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNote3 == null) {
        break missingId;
      }

      id = R.id.tv_note_4;
      TextView tvNote4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNote4 == null) {
        break missingId;
      }

      id = R.id.tv_note_5;
      TextView tvNote5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNote5 == null) {
        break missingId;
      }

      id = R.id.tv_note_title;
      TextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_desc_address;
      TextView tvRightDescAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDescAddress == null) {
        break missingId;
      }

      id = R.id.tv_right_desc_default;
      TextView tvRightDescDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDescDefault == null) {
        break missingId;
      }

      id = R.id.tv_right_desc_password;
      TextView tvRightDescPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDescPassword == null) {
        break missingId;
      }

      id = R.id.tv_right_desc_resolution;
      TextView tvRightDescResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDescResolution == null) {
        break missingId;
      }

      id = R.id.tv_right_desc_user_name;
      TextView tvRightDescUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDescUserName == null) {
        break missingId;
      }

      id = R.id.tv_rtsp_switch;
      TextView tvRtspSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvRtspSwitch == null) {
        break missingId;
      }

      id = R.id.tv_rtsp_top_tip;
      TextView tvRtspTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRtspTopTip == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_address;
      TextView tvSubTitleAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleAddress == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_default;
      TextView tvSubTitleDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleDefault == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_password;
      TextView tvSubTitlePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitlePassword == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_resolution;
      TextView tvSubTitleResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleResolution == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_suffix_address;
      TextView tvSubTitleSuffixAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleSuffixAddress == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_suffix_default;
      TextView tvSubTitleSuffixDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleSuffixDefault == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_suffix_password;
      TextView tvSubTitleSuffixPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleSuffixPassword == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_suffix_resolution;
      TextView tvSubTitleSuffixResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleSuffixResolution == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_suffix_user_name;
      TextView tvSubTitleSuffixUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleSuffixUserName == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_user_name;
      TextView tvSubTitleUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleUserName == null) {
        break missingId;
      }

      id = R.id.tv_title_address;
      TextView tvTitleAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAddress == null) {
        break missingId;
      }

      id = R.id.tv_title_password;
      TextView tvTitlePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePassword == null) {
        break missingId;
      }

      id = R.id.tv_title_resolution;
      TextView tvTitleResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleResolution == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every id above resolved to a non-null view of
      // the expected type.
      id = R.id.tv_title_user_name;
      TextView tvTitleUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleUserName == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout and passes every found view positionally, in the
      // constructor's parameter order.
      return new LmCameraRtspSettingBinding((ConstraintLayout) rootView, constraintLayoutAddress,
          constraintLayoutDefault, constraintLayoutPassword, constraintLayoutResolution,
          constraintLayoutUserName, contentGroup, groupSubDividerAddress, groupSubDividerDefault,
          groupSubDividerPassword, groupSubDividerResolution, groupSubDividerUserName,
          ivDivideLineAddress, ivDivideLineDefault, ivDivideLinePassword, ivDivideLineResolution,
          ivDivideLineUserName, ivIconAddress, ivIconDefault, ivIconPassword, ivIconResolution,
          ivIconUserName, ivRightAddress, ivRightPassword, ivRightResolution, ivRightUserName,
          ivRtspSwitch, layoutContent, llNote, poleLeftAddress, poleLeftDefault, poleLeftPassword,
          poleLeftResolution, poleLeftUserName, publicAppbar, publicNav, publicToolbar,
          publicToolbarBack, publicToolbarTitle, recyclerViewLink, rtspSwitchDivideLine,
          subDividerAddress, subDividerDefault, subDividerPassword, subDividerResolution,
          subDividerUserName, tvNote1, tvNote2, tvNote3, tvNote4, tvNote5, tvNoteTitle,
          tvRightDescAddress, tvRightDescDefault, tvRightDescPassword, tvRightDescResolution,
          tvRightDescUserName, tvRtspSwitch, tvRtspTopTip, tvSubTitleAddress, tvSubTitleDefault,
          tvSubTitlePassword, tvSubTitleResolution, tvSubTitleSuffixAddress, tvSubTitleSuffixDefault,
          tvSubTitleSuffixPassword, tvSubTitleSuffixResolution, tvSubTitleSuffixUserName,
          tvSubTitleUserName, tvTitleAddress, tvTitlePassword, tvTitleResolution, tvTitleUserName);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name in package:type/entry form, so the message names the absent view instead of showing a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and both inflate methods need no
    // throws clause. It signals that the layout no longer has every id this class expects.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
