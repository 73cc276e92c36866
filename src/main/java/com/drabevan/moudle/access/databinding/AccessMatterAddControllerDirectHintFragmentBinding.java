/*
 * Holds typed references to the twenty-two named children of a scrolling hint screen, plus its
 * ConstraintLayout root. Both inflate overloads create the layout and hand its root to bind, which
 * searches for each child by id in alphabetical order of the id names, stops at the first one
 * absent, and otherwise passes every view to the constructor in that same order. The constructor
 * only stores references and checks nothing, so a direct caller is responsible for handing in
 * views from one tree.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessMatterAddControllerDirectHintFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnDirectJoin;

  @NonNull
  public final CardView cardControllerJoin;

  @NonNull
  public final CardView cardPhoneJoin;

  @NonNull
  public final ImageView ivAddControllerArrow;

  @NonNull
  public final ImageView ivControllerEmpty;

  @NonNull
  public final ImageView ivDemoArrow;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final ImageView ivPhoneIcon;

  @NonNull
  public final LinearLayout layoutAddController;

  /**
   * Declared as ConstraintLayout, so the view carrying layout_phone_demo must be that type; bind
   * casts it when assigning the lookup result.
   */
  @NonNull
  public final ConstraintLayout layoutPhoneDemo;

  /**
   * Exposed only as View, so the binding gives no typed access to anything inside the title area;
   * callers must find such children through this view.
   */
  @NonNull
  public final View layoutTitle;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvAddController;

  @NonNull
  public final TextView tvControllerJoinDesc;

  @NonNull
  public final TextView tvControllerJoinTitle;

  @NonNull
  public final TextView tvDeviceLabel;

  @NonNull
  public final TextView tvNoControllerHint;

  @NonNull
  public final TextView tvPageDesc;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvPhoneJoinDesc;

  @NonNull
  public final TextView tvPhoneJoinTitle;

  @NonNull
  public final TextView tvPhoneLabel;

  /**
   * Argument order here must match the call at the end of bind; with ten TextView and five
   * ImageView parameters, swapping two of the same type still compiles and would silently put each
   * view in the other's field.
   */
  public AccessMatterAddControllerDirectHintFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDirectJoin, @NonNull CardView cardControllerJoin,
      @NonNull CardView cardPhoneJoin, @NonNull ImageView ivAddControllerArrow,
      @NonNull ImageView ivControllerEmpty, @NonNull ImageView ivDemoArrow,
      @NonNull ImageView ivDeviceIcon, @NonNull ImageView ivPhoneIcon,
      @NonNull LinearLayout layoutAddController, @NonNull ConstraintLayout layoutPhoneDemo,
      @NonNull View layoutTitle, @NonNull NestedScrollView scrollContent,
      @NonNull TextView tvAddController, @NonNull TextView tvControllerJoinDesc,
      @NonNull TextView tvControllerJoinTitle, @NonNull TextView tvDeviceLabel,
      @NonNull TextView tvNoControllerHint, @NonNull TextView tvPageDesc,
      @NonNull TextView tvPageTitle, @NonNull TextView tvPhoneJoinDesc,
      @NonNull TextView tvPhoneJoinTitle, @NonNull TextView tvPhoneLabel) {
    this.rootView = rootView;
    this.btnDirectJoin = btnDirectJoin;
    this.cardControllerJoin = cardControllerJoin;
    this.cardPhoneJoin = cardPhoneJoin;
    this.ivAddControllerArrow = ivAddControllerArrow;
    this.ivControllerEmpty = ivControllerEmpty;
    this.ivDemoArrow = ivDemoArrow;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivPhoneIcon = ivPhoneIcon;
    this.layoutAddController = layoutAddController;
    this.layoutPhoneDemo = layoutPhoneDemo;
    this.layoutTitle = layoutTitle;
    this.scrollContent = scrollContent;
    this.tvAddController = tvAddController;
    this.tvControllerJoinDesc = tvControllerJoinDesc;
    this.tvControllerJoinTitle = tvControllerJoinTitle;
    this.tvDeviceLabel = tvDeviceLabel;
    this.tvNoControllerHint = tvNoControllerHint;
    this.tvPageDesc = tvPageDesc;
    this.tvPageTitle = tvPageTitle;
    this.tvPhoneJoinDesc = tvPhoneJoinDesc;
    this.tvPhoneJoinTitle = tvPhoneJoinTitle;
    this.tvPhoneLabel = tvPhoneLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view bind received, the one to add to a container or hand back as a
    // screen's content.
    return rootView;
  }

  @NonNull
  public static AccessMatterAddControllerDirectHintFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent-derived layout params are set on the root and
    // nothing is attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessMatterAddControllerDirectHintFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the return value as this layout's
    // root; inflating with attach true would return the parent, and bind would look inside the
    // wrong view.
    View root = inflater.inflate(R.layout.access_matter_add_controller_direct_hint_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessMatterAddControllerDirectHintFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if the layout has card_controller_join but lacks card_phone_join and iv_demo_arrow,
    // id holds card_phone_join at the break, so only that name appears in the exception even
    // though two views are missing.
    missingId: {
      id = R.id.btn_direct_join;
      // findChildViewById looks through the root's descendants but does not match the root itself,
      // so none of these ids may sit on the root view.
      Button btnDirectJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnDirectJoin == null) {
        break missingId;
      }

      id = R.id.card_controller_join;
      CardView cardControllerJoin = ViewBindings.findChildViewById(rootView, id);
      if (cardControllerJoin == null) {
        break missingId;
      }

      id = R.id.card_phone_join;
      CardView cardPhoneJoin = ViewBindings.findChildViewById(rootView, id);
      if (cardPhoneJoin == null) {
        break missingId;
      }

      id = R.id.iv_add_controller_arrow;
      ImageView ivAddControllerArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAddControllerArrow == null) {
        break missingId;
      }

      id = R.id.iv_controller_empty;
      ImageView ivControllerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivControllerEmpty == null) {
        break missingId;
      }

      id = R.id.iv_demo_arrow;
      ImageView ivDemoArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDemoArrow == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_phone_icon;
      ImageView ivPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneIcon == null) {
        break missingId;
      }

      id = R.id.layout_add_controller;
      LinearLayout layoutAddController = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddController == null) {
        break missingId;
      }

      id = R.id.layout_phone_demo;
      // A view with this id but of some other type makes the assignment throw ClassCastException
      // instead of reaching the missing-view path.
      ConstraintLayout layoutPhoneDemo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneDemo == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Looked up as plain View, so any widget type under layout_title passes; only its absence
      // stops the bind.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_add_controller;
      TextView tvAddController = ViewBindings.findChildViewById(rootView, id);
      if (tvAddController == null) {
        break missingId;
      }

      id = R.id.tv_controller_join_desc;
      TextView tvControllerJoinDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvControllerJoinDesc == null) {
        break missingId;
      }

      id = R.id.tv_controller_join_title;
      TextView tvControllerJoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvControllerJoinTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_label;
      TextView tvDeviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceLabel == null) {
        break missingId;
      }

      id = R.id.tv_no_controller_hint;
      TextView tvNoControllerHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNoControllerHint == null) {
        break missingId;
      }

      id = R.id.tv_page_desc;
      TextView tvPageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPageDesc == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_join_desc;
      TextView tvPhoneJoinDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneJoinDesc == null) {
        break missingId;
      }

      id = R.id.tv_phone_join_title;
      TextView tvPhoneJoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneJoinTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_label;
      // tv_phone_label is the last lookup; reaching the constructor call below means all
      // twenty-two were found.
      TextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only now, after every lookup, so a wrong root type
      // surfaces as ClassCastException here and never as a missing-view error.
      return new AccessMatterAddControllerDirectHintFragmentBinding((ConstraintLayout) rootView,
          btnDirectJoin, cardControllerJoin, cardPhoneJoin, ivAddControllerArrow, ivControllerEmpty,
          ivDemoArrow, ivDeviceIcon, ivPhoneIcon, layoutAddController, layoutPhoneDemo, layoutTitle,
          scrollContent, tvAddController, tvControllerJoinDesc, tvControllerJoinTitle, tvDeviceLabel,
          tvNoControllerHint, tvPageDesc, tvPageTitle, tvPhoneJoinDesc, tvPhoneJoinTitle,
          tvPhoneLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name from getResourceName, letting a maintainer match it
    // to the layout id directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
