/*
 * Binds the access_common_dialog_privacy_agreement_layout layout: a ConstraintLayout with title,
 * content and tips texts and cancel and confirm entries that are plain TextViews. bind finds all
 * five by id in order and throws a NullPointerException naming the first missing id; the
 * constructor stores them under shorter field names than the ids.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

/**
 * @noinspection ALL
 */
public final class AccessCommonDialogPrivacyAgreementLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * From btn_privacy_cancel; confirmButton below comes from btn_privacy_confirm. Both are
   * TextViews, not Buttons.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * content, tips and title come from privacy_content, privacy_tips and privacy_title.
   */
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  /**
   * All five arguments share the type TextView, so only their order decides which field each lands
   * in; a swapped pair would compile and bind the wrong views.
   */
  public AccessCommonDialogPrivacyAgreementLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPrivacyCancel, @NonNull TextView btnPrivacyConfirm,
      @NonNull TextView privacyContent, @NonNull TextView privacyTips,
      @NonNull TextView privacyTitle) {
    this.rootView = rootView;
    this.cancelButton = btnPrivacyCancel;
    this.confirmButton = btnPrivacyConfirm;
    this.content = privacyContent;
    this.tips = privacyTips;
    this.title = privacyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessCommonDialogPrivacyAgreementLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessCommonDialogPrivacyAgreementLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the addView below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.access_common_dialog_privacy_agreement_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessCommonDialogPrivacyAgreementLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_privacy_cancel;
      TextView btnPrivacyCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyCancel == null) {
        break missingId;
      }

      id = R.id.btn_privacy_confirm;
      TextView btnPrivacyConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyConfirm == null) {
        break missingId;
      }

      id = R.id.privacy_content;
      TextView privacyContent = ViewBindings.findChildViewById(rootView, id);
      if (privacyContent == null) {
        break missingId;
      }

      id = R.id.privacy_tips;
      TextView privacyTips = ViewBindings.findChildViewById(rootView, id);
      if (privacyTips == null) {
        break missingId;
      }

      id = R.id.privacy_title;
      TextView privacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyTitle == null) {
        break missingId;
      }

      return new AccessCommonDialogPrivacyAgreementLayoutBinding((ConstraintLayout) rootView,
          btnPrivacyCancel, btnPrivacyConfirm, privacyContent, privacyTips, privacyTitle);
    }
    // E.g. a layout without privacy_tips fails after the cancel, confirm and content lookups
    // succeed, and the message ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
