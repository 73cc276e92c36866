/*
 * Exposes the views of layout lm_camera_fragment_guide_install3 as typed final fields. The inflate
 * overloads build the tree from that layout and pass its root to bind, which resolves fifteen
 * child ids in a fixed order. The found views go, with the root cast to FrameLayout, to the
 * constructor, which just stores them. The first id that cannot be found stops the process with a
 * NullPointerException carrying its resource name, so any instance from bind has every field
 * filled. Nothing else is held, and getRoot hands back the root all lookups ran under.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.module.camera.R;

public final class LmCameraFragmentGuideInstall3Binding implements ViewBinding {
  /**
   * Top-level view, returned by getRoot; bind casts its argument to FrameLayout without checking,
   * so a layout whose root has another type throws ClassCastException there.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnJump;

  @NonNull
  public final Button btnNext;

  /**
   * Bound from R.id.cv_add_bogie and paired with tvAddBogie from R.id.tv_add_bogie; snake_case ids
   * map to these camelCase names.
   */
  @NonNull
  public final CardView cvAddBogie;

  @NonNull
  public final CardView cvOnBattery;

  @NonNull
  public final CardView cvOnPower;

  @NonNull
  public final ImageView ivBack;

  /**
   * Taken from R.id.iv_on_battery.
   */
  @NonNull
  public final ImageView ivOnBattery;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final Toolbar publicToolbar;

  /**
   * Bound from R.id.tv_add_bogie.
   */
  @NonNull
  public final TextView tvAddBogie;

  @NonNull
  public final TextView tvIndexContext;

  @NonNull
  public final TextView tvIndexTitle;

  @NonNull
  public final TextView tvInstallDevice;

  @NonNull
  public final TextView tvOnBattery;

  @NonNull
  public final TextView tvOnPower;

  /**
   * Sixteen parameters in the order bind supplies them; many share a type, so reordering two
   * same-typed arguments still compiles yet stores views under the wrong names.
   */
  public LmCameraFragmentGuideInstall3Binding(@NonNull FrameLayout rootView,
      @NonNull Button btnJump, @NonNull Button btnNext, @NonNull CardView cvAddBogie,
      @NonNull CardView cvOnBattery, @NonNull CardView cvOnPower, @NonNull ImageView ivBack,
      @NonNull ImageView ivOnBattery, @NonNull AppBarLayout publicAppbar,
      @NonNull Toolbar publicToolbar, @NonNull TextView tvAddBogie,
      @NonNull TextView tvIndexContext, @NonNull TextView tvIndexTitle,
      @NonNull TextView tvInstallDevice, @NonNull TextView tvOnBattery,
      @NonNull TextView tvOnPower) {
    this.rootView = rootView;
    this.btnJump = btnJump;
    this.btnNext = btnNext;
    this.cvAddBogie = cvAddBogie;
    this.cvOnBattery = cvOnBattery;
    this.cvOnPower = cvOnPower;
    this.ivBack = ivBack;
    this.ivOnBattery = ivOnBattery;
    this.publicAppbar = publicAppbar;
    this.publicToolbar = publicToolbar;
    this.tvAddBogie = tvAddBogie;
    this.tvIndexContext = tvIndexContext;
    this.tvIndexTitle = tvIndexTitle;
    this.tvInstallDevice = tvInstallDevice;
    this.tvOnBattery = tvOnBattery;
    this.tvOnPower = tvOnPower;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFragmentGuideInstall3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes give no layout params and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentGuideInstall3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the root itself and parent only shapes its layout
    // params; adding it to parent afterwards keeps bind on the layout's root, not the parent.
    View root = inflater.inflate(R.layout.lm_camera_fragment_guide_install3, parent, false);
    // Only done on request, and then parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFragmentGuideInstall3Binding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Lookup order sets which id the error reports: if tv_add_bogie and tv_on_power are both
    // absent, the break fires at tv_add_bogie with id holding it, and tv_on_power is never
    // searched.
    missingId: {
      id = R.id.btnJump;
      // findChildViewById searches rootView's descendants and returns null for an id no view
      // carries.
      Button btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cv_add_bogie;
      CardView cvAddBogie = ViewBindings.findChildViewById(rootView, id);
      if (cvAddBogie == null) {
        break missingId;
      }

      id = R.id.cv_on_battery;
      CardView cvOnBattery = ViewBindings.findChildViewById(rootView, id);
      if (cvOnBattery == null) {
        break missingId;
      }

      id = R.id.cv_on_power;
      CardView cvOnPower = ViewBindings.findChildViewById(rootView, id);
      if (cvOnPower == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_on_battery;
      ImageView ivOnBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivOnBattery == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, id);
      if (publicAppbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbar == null) {
        break missingId;
      }

      // From here the remaining ids are text views.
      id = R.id.tv_add_bogie;
      TextView tvAddBogie = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBogie == null) {
        break missingId;
      }

      id = R.id.tvIndexContext;
      TextView tvIndexContext = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexContext == null) {
        break missingId;
      }

      id = R.id.tvIndexTitle;
      TextView tvIndexTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexTitle == null) {
        break missingId;
      }

      id = R.id.tvInstallDevice;
      TextView tvInstallDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallDevice == null) {
        break missingId;
      }

      id = R.id.tv_on_battery;
      TextView tvOnBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvOnBattery == null) {
        break missingId;
      }

      id = R.id.tv_on_power;
      TextView tvOnPower = ViewBindings.findChildViewById(rootView, id);
      if (tvOnPower == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found their view.
      return new LmCameraFragmentGuideInstall3Binding((FrameLayout) rootView, btnJump, btnNext,
          cvAddBogie, cvOnBattery, cvOnPower, ivBack, ivOnBattery, publicAppbar, publicToolbar,
          tvAddBogie, tvIndexContext, tvIndexTitle, tvInstallDevice, tvOnBattery, tvOnPower);
    }
    // Only reachable through a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
