/*
 * Binds position_invite_member_fragment_footer, which holds a ClearableEditText and a TextView
 * under a ConstraintLayout root. Callers inflate it, optionally adding it to a parent, or bind an
 * existing root; bind fails fast with a NullPointerException if either child is missing.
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

import com.drabevan.commonui.ClearableEditText;
import com.drabevan.module.position.R;

public final class PositionInviteMemberFragmentFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClearableEditText etInvite;

  @NonNull
  public final TextView tvMoreData;

  public PositionInviteMemberFragmentFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearableEditText etInvite, @NonNull TextView tvMoreData) {
    this.rootView = rootView;
    this.etInvite = etInvite;
    this.tvMoreData = tvMoreData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionInviteMemberFragmentFooterBinding bind(@NonNull View rootView) {
    int id;
    // et_invite is checked before tv_more_data, so the error names et_invite whenever it is
    // missing, whatever the state of the other view.
    missingId: {
      id = R.id.et_invite;
      ClearableEditText etInvite = ViewBindings.findChildViewById(rootView, id);
      if (etInvite == null) {
        break missingId;
      }

      id = R.id.tv_more_data;
      TextView tvMoreData = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreData == null) {
        break missingId;
      }

      return new PositionInviteMemberFragmentFooterBinding((ConstraintLayout) rootView, etInvite, tvMoreData);
    }
    // Resolves the numeric id back into its resource entry name through the view's own resources,
    // so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PositionInviteMemberFragmentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionInviteMemberFragmentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the root is added to it below only
    // if attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.position_invite_member_fragment_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
