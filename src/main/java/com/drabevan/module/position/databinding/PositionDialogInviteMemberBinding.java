/*
 * Wraps the position_dialog_invite_member layout: a ConstraintLayout root with a title, two share
 * options each made of an image and a text, and a cancel RxTextView. inflate builds the tree and
 * bind resolves six ids in order. It returns the binding when all exist and otherwise throws a
 * NullPointerException that names the first absent id. Field names do not follow the ids one for
 * one, so the mapping below matters when renaming anything in the layout.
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

public final class PositionDialogInviteMemberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the ImageView under iv_share_melnovik; the constructor calls it ivShareMelnovik and bind
   * calls it ivShareApp, all for the same view.
   */
  @NonNull
  public final ImageView shareAppIcon;

  @NonNull
  public final ImageView shareWechatIcon;

  /**
   * Holds the TextView under tv_share_melnovik, the text paired with shareAppIcon.
   */
  @NonNull
  public final TextView shareApp;

  /**
   * An RxTextView, as bind requires; a plain TextView under tv_share_cancel would throw
   * ClassCastException there.
   */
  @NonNull
  public final RxTextView shareCancel;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final TextView shareWechat;

  public PositionDialogInviteMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShareMelnovik, @NonNull ImageView ivShareWechat,
      @NonNull TextView tvShareMelnovik, @NonNull RxTextView tvShareCancel,
      @NonNull TextView tvShareTitle, @NonNull TextView tvShareWechat) {
    this.rootView = rootView;
    this.shareAppIcon = ivShareMelnovik;
    this.shareWechatIcon = ivShareWechat;
    this.shareApp = tvShareMelnovik;
    this.shareCancel = tvShareCancel;
    this.shareTitle = tvShareTitle;
    this.shareWechat = tvShareWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionDialogInviteMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionDialogInviteMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.position_dialog_invite_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionDialogInviteMemberBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Lookup order is both images, then the app text, cancel, title and wechat text; with several
    // absent, the earliest is reported, for example iv_share_wechat ahead of tv_share_title.
    missingId: {
      id = R.id.iv_share_melnovik;
      ImageView ivShareApp = ViewBindings.findChildViewById(rootView, id);
      if (ivShareApp == null) {
        break missingId;
      }

      id = R.id.iv_share_wechat;
      ImageView ivShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWechat == null) {
        break missingId;
      }

      id = R.id.tv_share_melnovik;
      TextView tvShareApp = ViewBindings.findChildViewById(rootView, id);
      if (tvShareApp == null) {
        break missingId;
      }

      id = R.id.tv_share_cancel;
      RxTextView tvShareCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCancel == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_wechat;
      TextView tvShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWechat == null) {
        break missingId;
      }

      // Arguments follow the constructor order, which matches the lookup order; swapping two
      // same-typed views, such as the two ImageViews, would compile but bind each field to the
      // wrong view.
      return new PositionDialogInviteMemberBinding((ConstraintLayout) rootView, ivShareApp,
          ivShareWechat, tvShareApp, tvShareCancel, tvShareTitle, tvShareWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
