/*
 * Binds position_invite_member_fragment_header, exposing seven required children under a
 * ConstraintLayout root: two CommonCell views, two ClearableEditText fields, an ImageView, a
 * RecyclerView and a plain View. inflate creates the view tree and hands its root to bind, which
 * looks up each child by id in declaration order and constructs the binding only after all seven
 * are found. The first missing id ends the lookup with a NullPointerException naming it, so a
 * binding returned by bind has every field non-null.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.ClearableEditText;
import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.position.R;

public final class PositionInviteMemberFragmentHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonCell cellPermission;

  @NonNull
  public final CommonCell cellPrivacyDevicePermission;

  @NonNull
  public final ClearableEditText etAccount;

  @NonNull
  public final ClearableEditText etRemark;

  @NonNull
  public final ImageView ivPrivacyDevicePermission;

  @NonNull
  public final RecyclerView listRemarkName;

  /**
   * Typed only as View, so callers get no subclass methods; bind accepts whatever view carries the
   * view_line id.
   */
  @NonNull
  public final View viewLine;

  public PositionInviteMemberFragmentHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCell cellPermission, @NonNull CommonCell cellPrivacyDevicePermission,
      @NonNull ClearableEditText etAccount, @NonNull ClearableEditText etRemark,
      @NonNull ImageView ivPrivacyDevicePermission, @NonNull RecyclerView listRemarkName,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.cellPermission = cellPermission;
    this.cellPrivacyDevicePermission = cellPrivacyDevicePermission;
    this.etAccount = etAccount;
    this.etRemark = etRemark;
    this.ivPrivacyDevicePermission = ivPrivacyDevicePermission;
    this.listRemarkName = listRemarkName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionInviteMemberFragmentHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Every branch below either assigns the next local or breaks; the locals are scoped inside the
    // block, so only id survives to the failure path.
    missingId: {
      id = R.id.cell_permission;
      CommonCell cellPermission = ViewBindings.findChildViewById(rootView, id);
      if (cellPermission == null) {
        break missingId;
      }

      id = R.id.cell_privacy_device_permission;
      CommonCell cellPrivacyDevicePermission = ViewBindings.findChildViewById(rootView, id);
      if (cellPrivacyDevicePermission == null) {
        break missingId;
      }

      id = R.id.et_account;
      ClearableEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_remark;
      ClearableEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      // The ImageView is checked after both edit texts, so a layout missing et_remark and
      // iv_privacy_device_permission reports only et_remark.
      id = R.id.iv_privacy_device_permission;
      ImageView ivPrivacyDevicePermission = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyDevicePermission == null) {
        break missingId;
      }

      id = R.id.list_remark_name;
      RecyclerView listRemarkName = ViewBindings.findChildViewById(rootView, id);
      if (listRemarkName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new PositionInviteMemberFragmentHeaderBinding((ConstraintLayout) rootView, cellPermission,
          cellPrivacyDevicePermission, etAccount, etRemark, ivPrivacyDevicePermission, listRemarkName, viewLine);
    }
    // Throws rather than returning null, so callers never receive a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PositionInviteMemberFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionInviteMemberFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater apply the parent's layout params while
    // returning the header's own root for bind.
    View root = inflater.inflate(R.layout.position_invite_member_fragment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
