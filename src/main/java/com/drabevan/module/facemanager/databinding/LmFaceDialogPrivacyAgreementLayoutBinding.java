/*
 * Gives typed access to the views of the lm_face_dialog_privacy_agreement_layout: a
 * ConstraintLayout root with title, content and tips texts plus cancel and confirm TextViews.
 * Either inflate overload inflates the layout and passes the root to bind. bind looks up the five
 * ids in the order cancel, confirm, content, tips, title. It builds the binding only when all of
 * them are present and otherwise throws naming the first missing id.
 */
package com.drabevan.module.facemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.facemanager.R;

public final class LmFaceDialogPrivacyAgreementLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.btn_privacy_cancel; confirmButton comes from R.id.btn_privacy_confirm.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * Bound from R.id.privacy_content.
   */
  @NonNull
  public final TextView contentText;

  /**
   * Bound from R.id.privacy_tips, and titleText from R.id.privacy_title.
   */
  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  /**
   * Assigns the views without validation; when called through bind, every argument has already
   * been checked for null.
   */
  public LmFaceDialogPrivacyAgreementLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton,
      @NonNull TextView contentText, @NonNull TextView tipsText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentText = contentText;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmFaceDialogPrivacyAgreementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller places the
    // returned root, for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmFaceDialogPrivacyAgreementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root instead of the parent, which is what
    // bind expects; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.lm_face_dialog_privacy_agreement_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmFaceDialogPrivacyAgreementLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_privacy_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_privacy_confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.privacy_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.privacy_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.privacy_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a ConstraintLayout for this
      // cast.
      return new LmFaceDialogPrivacyAgreementLayoutBinding((ConstraintLayout) rootView, cancelButton,
          confirmButton, contentText, tipsText, titleText);
    }
    // Only a break gets here, so id is the lookup that failed. For example, a layout without
    // privacy_tips produces a message ending in id/privacy_tips, even though the cancel, confirm
    // and content views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
