/*
 * Binds the device-group edit screen: inflate builds the layout under its ConstraintLayout root,
 * and bind resolves thirteen child views. These include an app bar, a category TabLayout, a
 * ViewPager2 of devices, bottom and empty-state layouts, title and toolbar views, and a back
 * button. bind checks each id in a fixed order and either returns a holder whose every field is
 * non-null or throws, naming the first absent id. The holder only stores the views and does not
 * connect the tabs to the pager.
 */
package com.drabevan.module.devicegroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.drabevan.module.devicegroup.R;

public final class DgFragmentDeviceGroupEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TabLayout categoryTabs;

  @NonNull
  public final ViewPager2 devicePager;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatTextView nextText;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView titleCenterText;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameters follow bind's lookup order, not the field order; four AppCompatTextView and three
   * ConstraintLayout parameters share types, so reordering them still compiles but binds the wrong
   * views.
   */
  public DgFragmentDeviceGroupEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout bottomLayout,
      @NonNull ImageView imageView, @NonNull LinearLayout titleLayout,
      @NonNull Toolbar toolbar, @NonNull TabLayout categoryTabs,
      @NonNull AppCompatTextView nextText, @NonNull AppCompatTextView textView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView titleCenterText,
      @NonNull AppCompatImageView backButton, @NonNull ConstraintLayout emptyLayout,
      @NonNull ViewPager2 devicePager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.bottomLayout = bottomLayout;
    this.categoryTabs = categoryTabs;
    this.devicePager = devicePager;
    this.emptyLayout = emptyLayout;
    this.imageView = imageView;
    this.nextText = nextText;
    this.textView = textView;
    this.toolbar = toolbar;
    this.titleCenterText = titleCenterText;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgFragmentDeviceGroupEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout params from the layout resource have no parent to be
    // resolved against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgFragmentDeviceGroupEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dg_fragment_device_group_edit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the inflate call above never
      // attaches, so this is the only place the root joins the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgFragmentDeviceGroupEditBinding bind(@NonNull View rootView) {
    // Each lookup jumps to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.app_bar;
      // Lookups search only the root's descendants, so an id placed on the root itself would not
      // be found and would throw below.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.imv;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tl_category;
      TabLayout categoryTabs = ViewBindings.findChildViewById(rootView, id);
      if (categoryTabs == null) {
        break missingId;
      }

      id = R.id.tv_next;
      AppCompatTextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_title_center;
      AppCompatTextView titleCenterText = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterText == null) {
        break missingId;
      }

      id = R.id.view_back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // view_empty is required like the rest, so the empty-state layout must exist in the tree
      // even when no empty state is shown.
      id = R.id.view_empty;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.vp_devices;
      ViewPager2 devicePager = ViewBindings.findChildViewById(rootView, id);
      if (devicePager == null) {
        break missingId;
      }

      // All thirteen lookups have succeeded here; the root must still be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new DgFragmentDeviceGroupEditBinding((ConstraintLayout) rootView, appBar, bottomLayout,
          imageView, titleLayout, toolbar, categoryTabs, nextText, textView, titleText,
          titleCenterText, backButton, emptyLayout, devicePager);
    }
    // id holds the first failed lookup: with app_bar through tv_title_center found but view_back
    // absent, the message names view_back's resource name, and a later missing view_empty stays
    // unreported until view_back exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
