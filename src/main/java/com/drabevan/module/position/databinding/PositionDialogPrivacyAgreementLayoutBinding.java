/*
 * Holds direct references to the title, content and tips text and the two buttons of the privacy
 * agreement dialog, so callers need no repeated view lookups. Either inflate overload inflates the
 * layout and passes its root to bind, which finds each child by id and hands them all to the
 * constructor. bind can also be called on a root that was inflated elsewhere. Every field is final
 * and set once, so a binding stays tied to the one view tree it was built from.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

/**
 * ViewBinding for position_dialog_privacy_agreement_layout.xml.
 *
 * <p>Dialog layout showing the privacy agreement with cancel/confirm buttons.
 */
public final class PositionDialogPrivacyAgreementLayoutBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, narrowed to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView btnPrivacyCancel;

  @NonNull
  public final TextView btnPrivacyConfirm;

  @NonNull
  public final TextView privacyContent;

  @NonNull
  public final TextView privacyTips;

  @NonNull
  public final TextView privacyTitle;

  public PositionDialogPrivacyAgreementLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPrivacyCancel, @NonNull TextView btnPrivacyConfirm,
      @NonNull TextView privacyContent, @NonNull TextView privacyTips,
      @NonNull TextView privacyTitle) {
    this.root = rootView;
    this.btnPrivacyCancel = btnPrivacyCancel;
    this.btnPrivacyConfirm = btnPrivacyConfirm;
    this.privacyContent = privacyContent;
    this.privacyTips = privacyTips;
    this.privacyTitle = privacyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PositionDialogPrivacyAgreementLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // Children are looked up in this fixed order and the block is left at the first null. For
    // example, if btn_privacy_confirm is absent, id already equals R.id.btn_privacy_confirm when
    // the break runs, so the message names that view and the last three ids are never searched.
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

      // Reached only when all five lookups succeeded; the bound root must be a ConstraintLayout,
      // or this cast throws ClassCastException.
      return new PositionDialogPrivacyAgreementLayoutBinding((ConstraintLayout) rootView,
          btnPrivacyCancel, btnPrivacyConfirm, privacyContent, privacyTips, privacyTitle);
    }
    // Only reached through a break; the failing id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PositionDialogPrivacyAgreementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionDialogPrivacyAgreementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done by hand
    // below because inflating with attach set would return the parent instead of this layout's
    // root, which bind needs. When attachToParent is true, parent must not be null, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.position_dialog_privacy_agreement_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
