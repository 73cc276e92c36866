/*
 * Gives typed access to the views of position_member_agreed_fragment, whose root must be a
 * ConstraintLayout. inflate builds the tree and passes the root to bind. bind looks up twelve
 * child IDs in a fixed order, throwing a NullPointerException that names the first absent one, and
 * only then casts the root and calls the constructor. Fields keep the layout names only in part.
 * Some drop a cell_, iv_ or tv_ prefix, such as edit from iv_edit and permissionBackgroundBottom
 * from cell_permission_background_bottom, while cellAccount, cellPermission and cellSharePanel
 * keep it.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.commonui.layout.RxView;
import com.drabevan.module.position.R;

public final class PositionMemberAgreedFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CommonCell cellAccount;

  @NonNull
  public final CommonCell cellPermission;

  /**
   * Typed as RxView, not CommonCell. Changing this view's class in the layout means changing this
   * field, the constructor parameter and the local in bind together.
   */
  @NonNull
  public final RxView permissionBackgroundBottom;

  @NonNull
  public final RxView permissionBackgroundCenter;

  @NonNull
  public final CommonCell privacyDevicePermission;

  @NonNull
  public final RxView privacyDevicePermissionBackground;

  @NonNull
  public final CommonCell cellSharePanel;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final ImageView memberIcon;

  @NonNull
  public final ImageView memberIconBg;

  /**
   * Filled from tv_action_accepted and typed RxTextView rather than plain TextView, unlike remark.
   */
  @NonNull
  public final RxTextView actionAccepted;

  @NonNull
  public final TextView remark;

  /**
   * Parameters keep the layout-derived names while the fields may not, so ivEdit becomes edit and
   * tvRemark becomes remark. The parameter order must match the argument order in bind: several
   * neighbours share a type, so a swap would still compile but bind the wrong views.
   */
  public PositionMemberAgreedFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCell cellAccount, @NonNull CommonCell cellPermission,
      @NonNull RxView cellPermissionBackgroundBottom,
      @NonNull RxView cellPermissionBackgroundCenter,
      @NonNull CommonCell cellPrivacyDevicePermission,
      @NonNull RxView cellPrivacyDevicePermissionBackground, @NonNull CommonCell cellSharePanel,
      @NonNull ImageView ivEdit, @NonNull ImageView ivMemberIcon,
      @NonNull ImageView ivMemberIconBg, @NonNull RxTextView tvActionAccepted,
      @NonNull TextView tvRemark) {
    this.root = rootView;
    this.cellAccount = cellAccount;
    this.cellPermission = cellPermission;
    this.permissionBackgroundBottom = cellPermissionBackgroundBottom;
    this.permissionBackgroundCenter = cellPermissionBackgroundCenter;
    this.privacyDevicePermission = cellPrivacyDevicePermission;
    this.privacyDevicePermissionBackground = cellPrivacyDevicePermissionBackground;
    this.cellSharePanel = cellSharePanel;
    this.edit = ivEdit;
    this.memberIcon = ivMemberIcon;
    this.memberIconBg = ivMemberIconBg;
    this.actionAccepted = tvActionAccepted;
    this.remark = tvRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PositionMemberAgreedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionMemberAgreedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind expects. When
    // attachToParent is true the view is added to parent afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.position_member_agreed_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionMemberAgreedFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cell_account;
      // findChildViewById is generic, so the found view is cast to the declared type here; a view
      // with the right ID but another class throws ClassCastException instead of the missing-view
      // exception.
      CommonCell cellAccount = ViewBindings.findChildViewById(rootView, id);
      if (cellAccount == null) {
        break missingId;
      }

      id = R.id.cell_permission;
      CommonCell cellPermission = ViewBindings.findChildViewById(rootView, id);
      if (cellPermission == null) {
        break missingId;
      }

      id = R.id.cell_permission_background_bottom;
      RxView cellPermissionBackgroundBottom = ViewBindings.findChildViewById(rootView, id);
      if (cellPermissionBackgroundBottom == null) {
        break missingId;
      }

      id = R.id.cell_permission_background_center;
      RxView cellPermissionBackgroundCenter = ViewBindings.findChildViewById(rootView, id);
      if (cellPermissionBackgroundCenter == null) {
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

      id = R.id.cell_share_panel;
      CommonCell cellSharePanel = ViewBindings.findChildViewById(rootView, id);
      if (cellSharePanel == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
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

      id = R.id.tv_action_accepted;
      RxTextView tvActionAccepted = ViewBindings.findChildViewById(rootView, id);
      if (tvActionAccepted == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the ConstraintLayout cast of rootView
      // is the last check.
      return new PositionMemberAgreedFragmentBinding((ConstraintLayout) rootView, cellAccount,
          cellPermission, cellPermissionBackgroundBottom, cellPermissionBackgroundCenter,
          cellPrivacyDevicePermission, cellPrivacyDevicePermissionBackground, cellSharePanel,
          ivEdit, ivMemberIcon, ivMemberIconBg, tvActionAccepted, tvRemark);
    }
    // For example, a layout missing tv_remark passes the first eleven lookups and breaks with id
    // set to R.id.tv_remark, so the message ends in id/tv_remark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
