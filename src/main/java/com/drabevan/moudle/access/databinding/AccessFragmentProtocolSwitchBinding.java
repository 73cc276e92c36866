/*
 * Binds the access_fragment_protocol_switch layout, a ConstraintLayout with two images, a
 * RoundProgressBar and three text views, to final fields. inflate creates the tree and passes its
 * root to bind. bind resolves the six children by id in order and throws naming the first absent
 * one, so a returned instance never has a null field.
 */
package com.drabevan.moudle.access.databinding;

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

import com.evririo.melnovik.common.ui.RoundProgressBar;
import com.drabevan.moudle.access.R;

public final class AccessFragmentProtocolSwitchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNav;

  @NonNull
  public final ImageView ivStep;

  /**
   * Declared as RoundProgressBar, so the view under round_progress_bar must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final RoundProgressBar roundProgressBar;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipDesc;

  @NonNull
  public final TextView tvTitle;

  public AccessFragmentProtocolSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNav, @NonNull ImageView ivStep,
      @NonNull RoundProgressBar roundProgressBar, @NonNull TextView tvTip,
      @NonNull TextView tvTipDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivNav = ivNav;
    this.ivStep = ivStep;
    this.roundProgressBar = roundProgressBar;
    this.tvTip = tvTip;
    this.tvTipDesc = tvTipDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessFragmentProtocolSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessFragmentProtocolSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the addView below, so the
    // returned root is the inflated layout itself.
    View root = inflater.inflate(R.layout.access_fragment_protocol_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessFragmentProtocolSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_nav;
      ImageView ivNav = ViewBindings.findChildViewById(rootView, id);
      if (ivNav == null) {
        break missingId;
      }

      id = R.id.iv_step;
      ImageView ivStep = ViewBindings.findChildViewById(rootView, id);
      if (ivStep == null) {
        break missingId;
      }

      id = R.id.round_progress_bar;
      RoundProgressBar roundProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (roundProgressBar == null) {
        break missingId;
      }

      // The id resource uses a capital T, tv_Tip, while the field is tvTip. Renaming the id in the
      // layout requires changing this lookup to match.
      id = R.id.tv_Tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Same casing as above: tv_Tip_desc resolves to the tvTipDesc field.
      id = R.id.tv_Tip_desc;
      TextView tvTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AccessFragmentProtocolSwitchBinding((ConstraintLayout) rootView, ivNav, ivStep,
          roundProgressBar, tvTip, tvTipDesc, tvTitle);
    }
    // Only reachable through a break, so id names the first missing child. If ivStep and tvTitle
    // were both absent, the message would report iv_step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
