/*
 * Binds the access_fragment_protocol_guide layout to final fields; its ConstraintLayout root holds
 * a button, two images, a ScrollView and a LinearLayout for items, and six text views. Callers
 * either call inflate, which creates the tree, optionally attaches it to a parent and then calls
 * bind, or call bind directly on an existing root. bind resolves eleven children by id in a fixed
 * order. It leaves at the first absent one and throws a NullPointerException naming it, so a
 * returned instance has all eleven child fields and the root set.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessFragmentProtocolGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivNav;

  /**
   * Looked up by id anywhere below the root, like every other child here, so bind does not check
   * how this view sits relative to protocolItemsScrollContainer.
   */
  @NonNull
  public final LinearLayout protocolItemsContainer;

  @NonNull
  public final ScrollView protocolItemsScrollContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentDesc;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLearnMoreText;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvTitle;

  public AccessFragmentProtocolGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull ImageView ivMain, @NonNull ImageView ivNav,
      @NonNull LinearLayout protocolItemsContainer,
      @NonNull ScrollView protocolItemsScrollContainer, @NonNull TextView tvContent,
      @NonNull TextView tvContentDesc, @NonNull TextView tvHint, @NonNull TextView tvLearnMoreText,
      @NonNull TextView tvSwitch, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivMain = ivMain;
    this.ivNav = ivNav;
    this.protocolItemsContainer = protocolItemsContainer;
    this.protocolItemsScrollContainer = protocolItemsScrollContainer;
    this.tvContent = tvContent;
    this.tvContentDesc = tvContentDesc;
    this.tvHint = tvHint;
    this.tvLearnMoreText = tvLearnMoreText;
    this.tvSwitch = tvSwitch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessFragmentProtocolGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The root is returned detached, and
    // its own layout attributes have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessFragmentProtocolGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return the layout root itself. With true it
    // would return parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.access_fragment_protocol_guide, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a caller that passes null must also pass false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessFragmentProtocolGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The eleven lookups run in declaration order. When several children are absent the exception
    // reports the earliest, so btn_next is named before tv_title even if both are gone.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.iv_nav;
      ImageView ivNav = ViewBindings.findChildViewById(rootView, id);
      if (ivNav == null) {
        break missingId;
      }

      id = R.id.protocol_items_container;
      LinearLayout protocolItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (protocolItemsContainer == null) {
        break missingId;
      }

      id = R.id.protocol_items_scroll_container;
      ScrollView protocolItemsScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (protocolItemsScrollContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_desc;
      TextView tvContentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDesc == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_learn_more_text;
      TextView tvLearnMoreText = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMoreText == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child was found. A root of
      // another type therefore throws ClassCastException rather than the missing-view exception.
      return new AccessFragmentProtocolGuideBinding((ConstraintLayout) rootView, btnNext, ivMain,
          ivNav, protocolItemsContainer, protocolItemsScrollContainer, tvContent, tvContentDesc,
          tvHint, tvLearnMoreText, tvSwitch, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
