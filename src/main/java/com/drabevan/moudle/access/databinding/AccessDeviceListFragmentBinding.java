/*
 * Binds the access_device_list_fragment layout, with its app bar and toolbar, search area, several
 * RecyclerViews, loading and tip views, and text buttons, to one typed field per view. inflate
 * always funnels into bind. bind searches below the ConstraintLayout root for 28 ids in a fixed
 * order. It either passes every found view to the constructor or throws a NullPointerException
 * naming the first id it could not find. A binding that is returned therefore has no null fields.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.commonui.loading.LoadingLayout;
import com.drabevan.commonui.loading.SpinView;
import com.drabevan.commonui.search.ClearableEditLayout;
import com.drabevan.moudle.access.R;

public final class AccessDeviceListFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RxTextView btnDeviceKit;

  @NonNull
  public final RxTextView btnMatter;

  @NonNull
  public final RxTextView btnScanQRCode;

  @NonNull
  public final RxTextView btnThirdParty;

  /**
   * flow and groupTip are ConstraintLayout helper views; they are looked up and null-checked like
   * any other child.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final Group groupTip;

  @NonNull
  public final ImageView ivNavSearch;

  /**
   * Declared as SpinView, so the view under iv_tip must be of that class or a subclass for binding
   * to succeed.
   */
  @NonNull
  public final SpinView ivTip;

  @NonNull
  public final ConstraintLayout layoutPhoneState;

  @NonNull
  public final ConstraintLayout layoutSearch;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final ImageView publicNav;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final FrameLayout publicToolbarBack;

  /**
   * Four RecyclerViews share one type, and each field comes from its own id: rv_category_list,
   * rv_device, rv_device_list and rv_search_list. Keep names and ids paired when editing.
   */
  @NonNull
  public final RecyclerView rvCategoryList;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final RecyclerView rvSearchList;

  @NonNull
  public final RxTextView tvDeviceCount;

  @NonNull
  public final RxTextView tvEmpty;

  @NonNull
  public final TextView tvFastTitle;

  @NonNull
  public final RxTextView tvGoOpen;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final TextView tvPhoneState;

  @NonNull
  public final ClearableEditLayout tvSearchClickBar;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes 29 views positionally, in the same order as the fields. Because many arguments share a
   * type (RecyclerView, RxTextView, TextView), swapping two still compiles and silently binds the
   * wrong views.
   */
  public AccessDeviceListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RxTextView btnDeviceKit,
      @NonNull RxTextView btnMatter, @NonNull RxTextView btnScanQRCode,
      @NonNull RxTextView btnThirdParty, @NonNull Flow flow, @NonNull Group groupTip,
      @NonNull ImageView ivNavSearch, @NonNull SpinView ivTip,
      @NonNull ConstraintLayout layoutPhoneState, @NonNull ConstraintLayout layoutSearch,
      @NonNull LoadingLayout loading, @NonNull ImageView publicNav,
      @NonNull Toolbar publicToolbar, @NonNull FrameLayout publicToolbarBack,
      @NonNull RecyclerView rvCategoryList, @NonNull RecyclerView rvDevice,
      @NonNull RecyclerView rvDeviceList, @NonNull RecyclerView rvSearchList,
      @NonNull RxTextView tvDeviceCount, @NonNull RxTextView tvEmpty,
      @NonNull TextView tvFastTitle, @NonNull RxTextView tvGoOpen, @NonNull TextView tvListTitle,
      @NonNull TextView tvPhoneState, @NonNull ClearableEditLayout tvSearchClickBar,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootLayout = rootView;
    this.appBarLayout = appBarLayout;
    this.btnDeviceKit = btnDeviceKit;
    this.btnMatter = btnMatter;
    this.btnScanQRCode = btnScanQRCode;
    this.btnThirdParty = btnThirdParty;
    this.flow = flow;
    this.groupTip = groupTip;
    this.ivNavSearch = ivNavSearch;
    this.ivTip = ivTip;
    this.layoutPhoneState = layoutPhoneState;
    this.layoutSearch = layoutSearch;
    this.loading = loading;
    this.publicNav = publicNav;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.rvCategoryList = rvCategoryList;
    this.rvDevice = rvDevice;
    this.rvDeviceList = rvDeviceList;
    this.rvSearchList = rvSearchList;
    this.tvDeviceCount = tvDeviceCount;
    this.tvEmpty = tvEmpty;
    this.tvFastTitle = tvFastTitle;
    this.tvGoOpen = tvGoOpen;
    this.tvListTitle = tvListTitle;
    this.tvPhoneState = tvPhoneState;
    this.tvSearchClickBar = tvSearchClickBar;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type, so callers need no cast.
    return rootLayout;
  }

  @NonNull
  public static AccessDeviceListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessDeviceListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach=false so the call returns the layout's own root, not the parent, and
    // bind's ConstraintLayout cast holds. A given parent only supplies layout params, and
    // attaching is done below on request.
    View root = inflater.inflate(R.layout.access_device_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessDeviceListFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Checks run top to bottom, and each sets id before its search. For example, if everything
      // up to layout_search is present but loading is absent, id is R.id.loading when the block is
      // left and the message names loading.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_device_kit;
      RxTextView btnDeviceKit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceKit == null) {
        break missingId;
      }

      id = R.id.btn_matter;
      RxTextView btnMatter = ViewBindings.findChildViewById(rootView, id);
      if (btnMatter == null) {
        break missingId;
      }

      id = R.id.btn_scanQRCode;
      RxTextView btnScanQRCode = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQRCode == null) {
        break missingId;
      }

      id = R.id.btn_third_party;
      RxTextView btnThirdParty = ViewBindings.findChildViewById(rootView, id);
      if (btnThirdParty == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.group_tip;
      Group groupTip = ViewBindings.findChildViewById(rootView, id);
      if (groupTip == null) {
        break missingId;
      }

      id = R.id.iv_nav_search;
      ImageView ivNavSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivNavSearch == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      // findChildViewById is generic, so the cast to SpinView happens at this assignment. A view
      // of another class under iv_tip throws ClassCastException, not the missing-id exception.
      SpinView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.layout_phone_state;
      ConstraintLayout layoutPhoneState = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneState == null) {
        break missingId;
      }

      id = R.id.layout_search;
      ConstraintLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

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

      id = R.id.rv_category_list;
      RecyclerView rvCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryList == null) {
        break missingId;
      }

      // rv_device and rv_device_list are separate ids; both must be present for binding to
      // succeed.
      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.rv_search_list;
      RecyclerView rvSearchList = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchList == null) {
        break missingId;
      }

      id = R.id.tv_deviceCount;
      RxTextView tvDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCount == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      RxTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_fastTitle;
      TextView tvFastTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFastTitle == null) {
        break missingId;
      }

      id = R.id.tv_goOpen;
      RxTextView tvGoOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvGoOpen == null) {
        break missingId;
      }

      id = R.id.tv_listTitle;
      TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_state;
      TextView tvPhoneState = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneState == null) {
        break missingId;
      }

      // Despite the tv_ prefix, the view under this id must be a ClearableEditLayout or the
      // assignment throws ClassCastException.
      id = R.id.tv_search_click_bar;
      ClearableEditLayout tvSearchClickBar = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchClickBar == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all 28 lookups succeed. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout, and the argument order must match the
      // constructor's.
      return new AccessDeviceListFragmentBinding((ConstraintLayout) rootView, appBarLayout,
          btnDeviceKit, btnMatter, btnScanQRCode, btnThirdParty, flow, groupTip, ivNavSearch, ivTip,
          layoutPhoneState, layoutSearch, loading, publicNav, publicToolbar, publicToolbarBack,
          rvCategoryList, rvDevice, rvDeviceList, rvSearchList, tvDeviceCount, tvEmpty, tvFastTitle,
          tvGoOpen, tvListTitle, tvPhoneState, tvSearchClickBar, tvTip, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/entry
    // name, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
