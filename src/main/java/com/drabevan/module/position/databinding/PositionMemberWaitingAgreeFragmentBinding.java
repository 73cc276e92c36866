/*
 * Binds the member waiting-agree layout into one object whose public final fields give typed
 * access to each of its views. Callers either use an inflate overload, which creates the layout
 * and hands the new root to bind, or call bind directly on a tree that is already inflated. bind
 * looks up twenty required descendants by resource ID and throws, naming the first one that is
 * absent. It takes the root itself as the scroll view, then passes all the views to the
 * constructor.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.commonui.layout.RxConstraintLayout;
import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.commonui.layout.RxView;
import com.drabevan.module.position.R;

/**
 * Each instance refers to the views of one inflated tree; inflating the layout again gives a
 * separate binding with separate views.
 */
public final class PositionMemberWaitingAgreeFragmentBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final CommonCell cellPermission;

  @NonNull
  public final CommonCell cellPrivacyDevicePermission;

  @NonNull
  public final RxView cellPrivacyDevicePermissionBackground;

  @NonNull
  public final RxConstraintLayout clInfo;

  @NonNull
  public final RxConstraintLayout clPermission;

  @NonNull
  public final RxConstraintLayout clTime;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivMemberIcon;

  @NonNull
  public final ImageView ivMemberIconBg;

  /**
   * Holds the same NestedScrollView object as rootView, because bind fills it by casting the root
   * rather than by a lookup.
   */
  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final RxTextView tvAction;

  @NonNull
  public final TextView tvExpiredTime;

  @NonNull
  public final TextView tvInviteAnswer;

  @NonNull
  public final TextView tvInviteExpireTips;

  @NonNull
  public final TextView tvInviteExpired;

  @NonNull
  public final TextView tvInviteQuestion;

  @NonNull
  public final RxTextView tvInviteTips;

  @NonNull
  public final TextView tvMaohao;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final RxTextView tvRemind;

  /**
   * Stores the given views as they are; bind is the path that ensures they are non-null and come
   * from one tree, so direct callers must keep that rule themselves.
   */
  public PositionMemberWaitingAgreeFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull CommonCell cellPermission, @NonNull CommonCell cellPrivacyDevicePermission,
      @NonNull RxView cellPrivacyDevicePermissionBackground,
      @NonNull RxConstraintLayout clInfo, @NonNull RxConstraintLayout clPermission,
      @NonNull RxConstraintLayout clTime, @NonNull ImageView ivClock, @NonNull ImageView ivEdit,
      @NonNull ImageView ivInfo, @NonNull ImageView ivMemberIcon, @NonNull ImageView ivMemberIconBg,
      @NonNull NestedScrollView svContent, @NonNull RxTextView tvAction,
      @NonNull TextView tvExpiredTime, @NonNull TextView tvInviteAnswer,
      @NonNull TextView tvInviteExpireTips, @NonNull TextView tvInviteExpired,
      @NonNull TextView tvInviteQuestion, @NonNull RxTextView tvInviteTips,
      @NonNull TextView tvMaohao, @NonNull TextView tvRemark, @NonNull RxTextView tvRemind) {
    this.rootView = rootView;
    this.cellPermission = cellPermission;
    this.cellPrivacyDevicePermission = cellPrivacyDevicePermission;
    this.cellPrivacyDevicePermissionBackground = cellPrivacyDevicePermissionBackground;
    this.clInfo = clInfo;
    this.clPermission = clPermission;
    this.clTime = clTime;
    this.ivClock = ivClock;
    this.ivEdit = ivEdit;
    this.ivInfo = ivInfo;
    this.ivMemberIcon = ivMemberIcon;
    this.ivMemberIconBg = ivMemberIconBg;
    this.svContent = svContent;
    this.tvAction = tvAction;
    this.tvExpiredTime = tvExpiredTime;
    this.tvInviteAnswer = tvInviteAnswer;
    this.tvInviteExpireTips = tvInviteExpireTips;
    this.tvInviteExpired = tvInviteExpired;
    this.tvInviteQuestion = tvInviteQuestion;
    this.tvInviteTips = tvInviteTips;
    this.tvMaohao = tvMaohao;
    this.tvRemark = tvRemark;
    this.tvRemind = tvRemind;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionMemberWaitingAgreeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params shaped by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionMemberWaitingAgreeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's own root rather than the parent;
    // a non-null parent still lets the inflater build layout params suited to it.
    View root = inflater.inflate(R.layout.position_member_waiting_agree_fragment, parent, false);
    // When this is true, parent must be non-null, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionMemberWaitingAgreeFragmentBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, and the return
    // is reached only when every lookup succeeded. The order decides which ID is reported: if both
    // cell_permission and tv_remind are absent, the message names cell_permission.
    missingId: {
      id = R.id.cell_permission;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is cast to the declared variable type, so a view of another class under this ID
      // fails with a ClassCastException rather than the missing-view error.
      CommonCell cellPermission = ViewBindings.findChildViewById(rootView, id);
      if (cellPermission == null) {
        break missingId;
      }

      id = R.id.cell_privacy_device_permission;
      CommonCell cellPrivacyDevicePermission = ViewBindings.findChildViewById(rootView, id);
      if (cellPrivacyDevicePermission == null) {
        break missingId;
      }

      id = R.id.cell_privacy_device_permission_background;
      RxView cellPrivacyDevicePermissionBackground = ViewBindings.findChildViewById(rootView, id);
      if (cellPrivacyDevicePermissionBackground == null) {
        break missingId;
      }

      id = R.id.cl_info;
      RxConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.cl_permission;
      RxConstraintLayout clPermission = ViewBindings.findChildViewById(rootView, id);
      if (clPermission == null) {
        break missingId;
      }

      id = R.id.cl_time;
      RxConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.iv_clock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_member_icon;
      ImageView ivMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberIcon == null) {
        break missingId;
      }

      id = R.id.iv_member_icon_bg;
      ImageView ivMemberIconBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberIconBg == null) {
        break missingId;
      }

      // The scroll view is the root itself, so it is cast instead of looked up; a root of any
      // other class throws ClassCastException here, before the remaining lookups run.
      NestedScrollView svContent = (NestedScrollView) rootView;

      id = R.id.tv_action;
      RxTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_expired_time;
      TextView tvExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredTime == null) {
        break missingId;
      }

      id = R.id.tv_invite_answer;
      TextView tvInviteAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteAnswer == null) {
        break missingId;
      }

      id = R.id.tv_invite_expire_tips;
      TextView tvInviteExpireTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteExpireTips == null) {
        break missingId;
      }

      id = R.id.tv_invite_expired;
      TextView tvInviteExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteExpired == null) {
        break missingId;
      }

      id = R.id.tv_invite_question;
      TextView tvInviteQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteQuestion == null) {
        break missingId;
      }

      id = R.id.tv_invite_tips;
      RxTextView tvInviteTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTips == null) {
        break missingId;
      }

      id = R.id.tv_maohao;
      TextView tvMaohao = ViewBindings.findChildViewById(rootView, id);
      if (tvMaohao == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      RxTextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      // This repeats the cast made for svContent, so rootView and svContent receive the same
      // object.
      return new PositionMemberWaitingAgreeFragmentBinding((NestedScrollView) rootView,
          cellPermission, cellPrivacyDevicePermission, cellPrivacyDevicePermissionBackground,
          clInfo, clPermission, clTime, ivClock, ivEdit, ivInfo, ivMemberIcon, ivMemberIconBg,
          svContent, tvAction, tvExpiredTime, tvInviteAnswer, tvInviteExpireTips, tvInviteExpired,
          tvInviteQuestion, tvInviteTips, tvMaohao, tvRemark, tvRemind);
    }
    // getResourceName turns the integer ID into its "package:type/entry" name for the message; it
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException even though nothing was dereferenced,
    // so callers that want to handle a layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
