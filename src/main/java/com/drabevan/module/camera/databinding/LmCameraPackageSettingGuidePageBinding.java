/*
 * Binds the layout lm_camera_package_setting_guide_page, whose root is a LinearLayout, and holds
 * typed references to its fourteen child views: four ShapeButtons, the toolbar parts, a TabLayout,
 * a commit text, a two-button row and a ViewPager2. Callers either inflate the layout through one
 * of the inflate overloads or hand an existing view to bind. Both paths end in bind, which looks
 * up each child once and fails the whole binding if any one is missing. The fields are final, so a
 * binding keeps the views as they were found at bind time.
 */
package com.drabevan.module.camera.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hjq.shape.view.ShapeButton;
import com.drabevan.module.camera.R;

public final class LmCameraPackageSettingGuidePageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeButton cancelButton;

  @NonNull
  public final ShapeButton finishButton;

  @NonNull
  public final ShapeButton goSetButton;

  @NonNull
  public final ShapeButton nextButton;

  @NonNull
  public final FrameLayout toolbarRight;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView nav;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView commitText;

  @NonNull
  public final LinearLayout twoButtonLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes the views that bind already found; nothing here checks them, so a direct caller must
   * pass views that match this layout.
   */
  public LmCameraPackageSettingGuidePageBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton cancelButton, @NonNull ShapeButton finishButton,
      @NonNull ShapeButton goSetButton, @NonNull ShapeButton nextButton,
      @NonNull FrameLayout toolbarRight, @NonNull AppBarLayout appBar, @NonNull ImageView nav,
      @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarBack, @NonNull TextView toolbarTitle,
      @NonNull TabLayout tabLayout, @NonNull TextView commitText,
      @NonNull LinearLayout twoButtonLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.finishButton = finishButton;
    this.goSetButton = goSetButton;
    this.nextButton = nextButton;
    this.toolbarRight = toolbarRight;
    this.appBar = appBar;
    this.nav = nav;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.tabLayout = tabLayout;
    this.commitText = commitText;
    this.twoButtonLayout = twoButtonLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraPackageSettingGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraPackageSettingGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params, and attachToRoot is false so the inflater returns
    // the layout root itself rather than parent, which is what bind needs. A true attachToParent
    // requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.lm_camera_package_setting_guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraPackageSettingGuidePageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup stores its id in id before searching, so when a result is null the break leaves
    // id naming that view. Lookups run in a fixed order, so only the first absent view is
    // reported: with btnCancel present but both btnGoSet and viewPager absent, the block stops at
    // the third lookup and the error names btnGoSet.
    missingId: {
      id = R.id.btnCancel;
      ShapeButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      ShapeButton finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.btnGoSet;
      ShapeButton goSetButton = ViewBindings.findChildViewById(rootView, id);
      if (goSetButton == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ShapeButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.ll_toolbar_right;
      FrameLayout toolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRight == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar_back;
      FrameLayout toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView commitText = ViewBindings.findChildViewById(rootView, id);
      if (commitText == null) {
        break missingId;
      }

      id = R.id.two_btn_layout;
      LinearLayout twoButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoButtonLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new LmCameraPackageSettingGuidePageBinding((LinearLayout) rootView, cancelButton,
          finishButton, goSetButton, nextButton, toolbarRight, appBar, nav, toolbar, toolbarBack,
          toolbarTitle, tabLayout, commitText, twoButtonLayout, viewPager);
    }
    // Turns the integer id into its full resource name, of the form package:id/entry, so the error
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
