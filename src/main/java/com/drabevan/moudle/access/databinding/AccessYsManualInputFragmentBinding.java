/*
 * Binds the views of the access_ys_manual_input_fragment layout, a screen with two text inputs, a
 * next button, description texts and its own app bar and toolbar, to typed, non-null fields.
 * inflate builds the layout and passes the tree to bind; bind can also be called on an existing
 * tree. bind fetches all fourteen child views in a fixed order and either builds the instance from
 * them or throws naming the first id it could not find. getRoot returns the ConstraintLayout at
 * the top, which callers add to the screen or return from a fragment.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.commonui.layout.RxView;
import com.drabevan.moudle.access.R;

public final class AccessYsManualInputFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etSerialNo;

  @NonNull
  public final EditText etVerifyCode;

  /**
   * Typed as RxView, so the view under iv_bg in the layout must be that class or a subclass, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RxView ivBg;

  @NonNull
  public final LinearLayout llCenter;

  /**
   * Found among the root's descendants, so here the app bar sits inside the ConstraintLayout
   * rather than being the root of the layout.
   */
  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final ImageView publicNav;

  /**
   * Declared as a plain View, so any view class under public_title_shadow_line is accepted.
   */
  @NonNull
  public final View publicTitleShadowLine;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final FrameLayout publicToolbarBack;

  @NonNull
  public final TextView publicToolbarRight;

  @NonNull
  public final TextView publicToolbarTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvWifiTips;

  /**
   * Only stores the fifteen references; no lookup or check happens here, so direct callers must
   * keep every argument non-null.
   */
  public AccessYsManualInputFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull EditText etSerialNo, @NonNull EditText etVerifyCode,
      @NonNull RxView ivBg, @NonNull LinearLayout llCenter, @NonNull AppBarLayout publicAppbar,
      @NonNull ImageView publicNav, @NonNull View publicTitleShadowLine,
      @NonNull Toolbar publicToolbar, @NonNull FrameLayout publicToolbarBack,
      @NonNull TextView publicToolbarRight, @NonNull TextView publicToolbarTitle,
      @NonNull TextView tvDesc, @NonNull TextView tvWifiTips) {
    this.root = rootView;
    this.btnNext = btnNext;
    this.etSerialNo = etSerialNo;
    this.etVerifyCode = etVerifyCode;
    this.ivBg = ivBg;
    this.llCenter = llCenter;
    this.publicAppbar = publicAppbar;
    this.publicNav = publicNav;
    this.publicTitleShadowLine = publicTitleShadowLine;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarRight = publicToolbarRight;
    this.publicToolbarTitle = publicToolbarTitle;
    this.tvDesc = tvDesc;
    this.tvWifiTips = tvWifiTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccessYsManualInputFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no container to become LayoutParams,
    // so they are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessYsManualInputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater turn the root's layout_ attributes into LayoutParams, while
    // false stops it from attaching; attaching is done below, and attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.access_ys_manual_input_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessYsManualInputFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id always holds the id just looked up, so when the block is left early the code after it
    // knows which view was absent; a view found with the wrong class throws ClassCastException at
    // its assignment instead of reaching that path.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_serial_no;
      EditText etSerialNo = ViewBindings.findChildViewById(rootView, id);
      if (etSerialNo == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      RxView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_center;
      LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, id);
      if (publicAppbar == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView publicNav = ViewBindings.findChildViewById(rootView, id);
      if (publicNav == null) {
        break missingId;
      }

      id = R.id.public_title_shadow_line;
      View publicTitleShadowLine = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleShadowLine == null) {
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

      id = R.id.public_toolbar_right;
      TextView publicToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarRight == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView publicToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_wifi_tips;
      TextView tvWifiTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top of the tree is not a ConstraintLayout;
      // argument order must match the constructor's parameter list, since several parameters share
      // a type.
      return new AccessYsManualInputFragmentBinding((ConstraintLayout) rootView, btnNext,
          etSerialNo, etVerifyCode, ivBg, llCenter, publicAppbar, publicNav, publicTitleShadowLine,
          publicToolbar, publicToolbarBack, publicToolbarRight, publicToolbarTitle, tvDesc,
          tvWifiTips);
    }
    // getResourceName gives the full resource name, so a tree without tv_wifi_tips but with every
    // other view gives a message ending in ":id/tv_wifi_tips".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
