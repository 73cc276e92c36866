/*
 * Wraps the position_dialog_member_permission layout: a ConstraintLayout root holding two mirrored
 * groups, admin and user, plus a title and cancel and confirm RxTextViews. Each group has a card
 * ConstraintLayout, an icon, a second image under an _selected id, a label and a hint. inflate
 * builds the tree and bind resolves thirteen ids in a fixed order, returning a binding only when
 * every one is found. The class keeps no selection state of its own; it only exposes the found
 * views as final fields.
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

import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.module.position.R;

public final class PositionDialogMemberPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The ConstraintLayout under cl_admin, nested inside and distinct from rootView; userCard is its
   * counterpart under cl_user.
   */
  @NonNull
  public final ConstraintLayout adminCard;

  @NonNull
  public final ConstraintLayout userCard;

  /**
   * The groups mirror field for field: adminIcon and userIcon hold iv_admin and iv_user, and
   * adminSelected and userSelected hold iv_admin_selected and iv_user_selected.
   */
  @NonNull
  public final ImageView adminIcon;

  @NonNull
  public final ImageView adminSelected;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final ImageView userSelected;

  @NonNull
  public final TextView admin;

  /**
   * adminHint and userHint hold tv_admin_hint and tv_user_hint, separate views from the labels
   * admin and user.
   */
  @NonNull
  public final TextView adminHint;

  /**
   * cancel and confirm are RxTextViews, matching the casts in bind; a plain TextView under
   * tv_cancel or tv_confirm would throw ClassCastException there.
   */
  @NonNull
  public final RxTextView cancel;

  @NonNull
  public final RxTextView confirm;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView user;

  @NonNull
  public final TextView userHint;

  /**
   * Thirteen child parameters with runs of the same type; bind must pass them in exactly this
   * order, since swapping ivAdmin and ivAdminSelected, for example, compiles but binds each field
   * to the other image.
   */
  public PositionDialogMemberPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdmin, @NonNull ConstraintLayout clUser,
      @NonNull ImageView ivAdmin, @NonNull ImageView ivAdminSelected, @NonNull ImageView ivUser,
      @NonNull ImageView ivUserSelected, @NonNull TextView tvAdmin, @NonNull TextView tvAdminHint,
      @NonNull RxTextView tvCancel, @NonNull RxTextView tvConfirm, @NonNull TextView tvTitle,
      @NonNull TextView tvUser, @NonNull TextView tvUserHint) {
    this.rootView = rootView;
    this.adminCard = clAdmin;
    this.userCard = clUser;
    this.adminIcon = ivAdmin;
    this.adminSelected = ivAdminSelected;
    this.userIcon = ivUser;
    this.userSelected = ivUserSelected;
    this.admin = tvAdmin;
    this.adminHint = tvAdminHint;
    this.cancel = tvCancel;
    this.confirm = tvConfirm;
    this.title = tvTitle;
    this.user = tvUser;
    this.userHint = tvUserHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionDialogMemberPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionDialogMemberPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the root is added to parent only in the branch below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.position_dialog_member_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionDialogMemberPermissionBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Any missing view ends the block at its own check, leaving id set to it; for example, with
    // iv_user and tv_title both absent, iv_user comes first in this order and is the one reported.
    missingId: {
      id = R.id.cl_admin;
      ConstraintLayout clAdmin = ViewBindings.findChildViewById(rootView, id);
      if (clAdmin == null) {
        break missingId;
      }

      id = R.id.cl_user;
      ConstraintLayout clUser = ViewBindings.findChildViewById(rootView, id);
      if (clUser == null) {
        break missingId;
      }

      id = R.id.iv_admin;
      ImageView ivAdmin = ViewBindings.findChildViewById(rootView, id);
      if (ivAdmin == null) {
        break missingId;
      }

      id = R.id.iv_admin_selected;
      ImageView ivAdminSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivAdminSelected == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.iv_user_selected;
      ImageView ivUserSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivUserSelected == null) {
        break missingId;
      }

      id = R.id.tv_admin;
      TextView tvAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmin == null) {
        break missingId;
      }

      id = R.id.tv_admin_hint;
      TextView tvAdminHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminHint == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RxTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RxTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_user_hint;
      TextView tvUserHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHint == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a layout whose root is another
      // type throws ClassCastException after every child was found.
      return new PositionDialogMemberPermissionBinding((ConstraintLayout) rootView, clAdmin, clUser,
          ivAdmin, ivAdminSelected, ivUser, ivUserSelected, tvAdmin, tvAdminHint, tvCancel,
          tvConfirm, tvTitle, tvUser, tvUserHint);
    }
    // The missing view is reported by its full resource name, of the form package:id/tv_user_hint
    // when only tv_user_hint is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
