/*
 * Binds the access_fragment_matter_guide layout. Its thirteen required children are four views
 * under public_ IDs (an ImageView, a Toolbar, a FrameLayout and a TextView), plus an ImageView,
 * two LinearLayouts, an RxTextView and five TextViews. Both inflate overloads end in bind. bind
 * fetches the children in alphabetical field order and returns only when every one is present. Any
 * gap ends in a NullPointerException carrying the missing view's resource name.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.moudle.access.R;

public final class AccessFragmentMatterGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final LinearLayout layoutCheckDevice;

  @NonNull
  public final LinearLayout layoutCheckNotice;

  @NonNull
  public final ImageView publicNav;

  /**
   * This is the androidx appcompat Toolbar, not android.widget.Toolbar, so the view under
   * public_toolbar must be that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final FrameLayout publicToolbarBack;

  @NonNull
  public final TextView publicToolbarTitle;

  @NonNull
  public final RxTextView tvBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLab;

  @NonNull
  public final TextView tvNoticeHint;

  @NonNull
  public final TextView tvNoticeTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Six of these parameters are TextViews, two are ImageViews and two are LinearLayouts. A swap
   * inside any of those groups still type-checks, so the order must stay aligned with the call at
   * the end of bind.
   */
  public AccessFragmentMatterGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuide, @NonNull LinearLayout layoutCheckDevice,
      @NonNull LinearLayout layoutCheckNotice, @NonNull ImageView publicNav,
      @NonNull Toolbar publicToolbar, @NonNull FrameLayout publicToolbarBack,
      @NonNull TextView publicToolbarTitle, @NonNull RxTextView tvBottom,
      @NonNull TextView tvContent, @NonNull TextView tvLab, @NonNull TextView tvNoticeHint,
      @NonNull TextView tvNoticeTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.layoutCheckDevice = layoutCheckDevice;
    this.layoutCheckNotice = layoutCheckNotice;
    this.publicNav = publicNav;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarTitle = publicToolbarTitle;
    this.tvBottom = tvBottom;
    this.tvContent = tvContent;
    this.tvLab = tvLab;
    this.tvNoticeHint = tvNoticeHint;
    this.tvNoticeTitle = tvNoticeTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessFragmentMatterGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is not attached to any parent and has no container layout
    // params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessFragmentMatterGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides the root's layout params here. The separate addView step below is where
    // attaching happens, and it requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.access_fragment_matter_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessFragmentMatterGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each break leaves this block with id holding the ID that just failed. Code after the block
    // runs only on such a break, because a full match returns from inside.
    missingId: {
      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.layout_check_device;
      LinearLayout layoutCheckDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckDevice == null) {
        break missingId;
      }

      id = R.id.layout_check_notice;
      LinearLayout layoutCheckNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckNotice == null) {
        break missingId;
      }

      // The public_ IDs are looked up the same way as the rest, among the descendants of rootView.
      // These four views must therefore be part of this inflated tree for bind to succeed.
      id = R.id.public_nav;
      ImageView publicNav = ViewBindings.findChildViewById(rootView, id);
      if (publicNav == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar_back;
      FrameLayout publicToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarBack == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView publicToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarTitle == null) {
        break missingId;
      }

      // tv_bottom must hold an RxTextView. A view of another class there throws ClassCastException
      // from this assignment instead of a missing-ID error.
      id = R.id.tv_bottom;
      RxTextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_lab;
      TextView tvLab = ViewBindings.findChildViewById(rootView, id);
      if (tvLab == null) {
        break missingId;
      }

      id = R.id.tv_notice_hint;
      TextView tvNoticeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeHint == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only after all thirteen lookups returned views. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new AccessFragmentMatterGuideBinding((ConstraintLayout) rootView, ivGuide,
          layoutCheckDevice, layoutCheckNotice, publicNav, publicToolbar, publicToolbarBack,
          publicToolbarTitle, tvBottom, tvContent, tvLab, tvNoticeHint, tvNoticeTitle, tvTitle);
    }
    // Example trace: with tv_notice_hint missing, the ten lookups before it succeed and
    // tv_notice_hint is the name in the message, even if tv_notice_title and tv_title are also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
