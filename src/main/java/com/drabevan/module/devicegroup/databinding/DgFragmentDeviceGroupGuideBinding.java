/*
 * Binds the device-group guide screen: inflate produces the layout under a ConstraintLayout root,
 * and bind resolves eight child views into an immutable holder: an app bar, a title layout, a
 * toolbar, a RecyclerView of groups, three text views and a back button. Several ids, such as
 * public_toolbar, rv_groups and tv_text, also appear in the existing-groups binding, but each
 * binding resolves them against its own inflated tree. A missing id stops binding at that point
 * with an exception naming it.
 */
package com.drabevan.module.devicegroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.module.devicegroup.R;

public final class DgFragmentDeviceGroupGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final RecyclerView groupList;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView titleCenterText;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * bind passes views in this order; textView, titleText and titleCenterText are all
   * AppCompatTextView, so swapping them compiles but assigns the wrong views.
   */
  public DgFragmentDeviceGroupGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout titleLayout,
      @NonNull Toolbar toolbar, @NonNull RecyclerView groupList,
      @NonNull AppCompatTextView textView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView titleCenterText, @NonNull AppCompatImageView backButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.groupList = groupList;
    this.textView = textView;
    this.titleCenterText = titleCenterText;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgFragmentDeviceGroupGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgFragmentDeviceGroupGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dg_fragment_device_group_guide, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the inflate call above never attaches on
      // its own.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgFragmentDeviceGroupGuideBinding bind(@NonNull View rootView) {
    // Each lookup jumps to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.app_bar;
      // findChildViewById looks only below the root and yields null for a root that is not a
      // ViewGroup, which reports app_bar as missing.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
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

      id = R.id.rv_groups;
      RecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
      if (groupList == null) {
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

      // Reached only when all eight views were found; a root other than ConstraintLayout fails
      // this cast with ClassCastException.
      return new DgFragmentDeviceGroupGuideBinding((ConstraintLayout) rootView, appBar, titleLayout,
          toolbar, groupList, textView, titleText, titleCenterText, backButton);
    }
    // With app_bar, ll_title and public_toolbar found but rv_groups absent, id is R.id.rv_groups
    // and the exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
