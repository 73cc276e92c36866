/*
 * Binds the failure fragment layout, including a nested binding for an included button layout.
 * inflate loads the layout and passes its root to bind. bind first finds the include by id and
 * wraps it with AccessCommonLayoutBtnBinding.bind, then looks up the seven other views in order.
 * It returns an instance only when all are found, and otherwise throws naming the first absent id.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessMatterFailFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a binding object for the include, not a View, unlike the other fields.
   */
  @NonNull
  public final AccessCommonLayoutBtnBinding includeBtnLayout;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final FrameLayout layoutBack;

  @NonNull
  public final ImageView publicNav;

  @NonNull
  public final TextView publicTvTitle;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMoreInfo;

  @NonNull
  public final TextView tvTitle;

  public AccessMatterFailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccessCommonLayoutBtnBinding includeBtnLayout, @NonNull ImageView ivTips,
      @NonNull FrameLayout layoutBack, @NonNull ImageView publicNav,
      @NonNull TextView publicTvTitle, @NonNull TextView tvHint, @NonNull TextView tvMoreInfo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.includeBtnLayout = includeBtnLayout;
    this.ivTips = ivTips;
    this.layoutBack = layoutBack;
    this.publicNav = publicNav;
    this.publicTvTitle = publicTvTitle;
    this.tvHint = tvHint;
    this.tvMoreInfo = tvMoreInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessMatterFailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessMatterFailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout's own root, which bind requires;
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.access_matter_fail_fragment, parent, false);
    // parent must be non-null when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessMatterFailFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include_btn_layout;
      // Looked up as a plain View because it is handed to the nested binding's bind rather than
      // stored directly.
      View includeBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeBtnLayout == null) {
        break missingId;
      }
      // Runs before any of the later ids are checked, so the nested bind has already been called
      // even when this bind later throws for, say, a missing tv_title.
      AccessCommonLayoutBtnBinding binding_includeBtnLayout = AccessCommonLayoutBtnBinding.bind(includeBtnLayout);

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.layout_back;
      FrameLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView publicNav = ViewBindings.findChildViewById(rootView, id);
      if (publicNav == null) {
        break missingId;
      }

      id = R.id.public_tv_title;
      TextView publicTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicTvTitle == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_more_info;
      TextView tvMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The nested binding goes in the slot where the
      // other bindings pass a view.
      return new AccessMatterFailFragmentBinding((ConstraintLayout) rootView,
          binding_includeBtnLayout, ivTips, layoutBack, publicNav, publicTvTitle, tvHint,
          tvMoreInfo, tvTitle);
    }
    // Converts the id to its full package:type/entry name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
