/*
 * Wraps the lm_camera_fragment_universal_guide layout, whose root is a FrameLayout, and exposes
 * its fifteen required child views as final fields. inflate creates the views without attaching
 * them, attaches by hand if asked, then calls bind. bind checks the children in a fixed order and
 * returns a bound instance only when all are present. At the first missing id, it throws
 * NullPointerException carrying that id's resource name.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.module.camera.R;

public final class LmCameraFragmentUniversalGuideBinding implements ViewBinding {
  /**
   * Root of the guide layout. bind casts to FrameLayout, so this binding only accepts that root
   * type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnJump;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox cbStatusCheck;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final CardView cvTitleCard;

  @NonNull
  public final LinearLayout imagesContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llStatusCheck;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvIndexContext;

  @NonNull
  public final TextView tvIndexTitle;

  @NonNull
  public final TextView tvInstallDevice;

  @NonNull
  public final TextView tvStatusText;

  /**
   * Assigns each view with no checks. bind is the path that proves every one exists, so callers
   * using this directly must pass real views.
   */
  public LmCameraFragmentUniversalGuideBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnJump, @NonNull Button btnNext, @NonNull CheckBox cbStatusCheck,
      @NonNull LinearLayout contentContainer, @NonNull CardView cvTitleCard,
      @NonNull LinearLayout imagesContainer, @NonNull ImageView ivBack,
      @NonNull LinearLayout llStatusCheck, @NonNull AppBarLayout publicAppbar,
      @NonNull Toolbar publicToolbar, @NonNull ScrollView scrollView,
      @NonNull TextView tvIndexContext, @NonNull TextView tvIndexTitle,
      @NonNull TextView tvInstallDevice, @NonNull TextView tvStatusText) {
    this.rootView = rootView;
    this.btnJump = btnJump;
    this.btnNext = btnNext;
    this.cbStatusCheck = cbStatusCheck;
    this.contentContainer = contentContainer;
    this.cvTitleCard = cvTitleCard;
    this.imagesContainer = imagesContainer;
    this.ivBack = ivBack;
    this.llStatusCheck = llStatusCheck;
    this.publicAppbar = publicAppbar;
    this.publicToolbar = publicToolbar;
    this.scrollView = scrollView;
    this.tvIndexContext = tvIndexContext;
    this.tvIndexTitle = tvIndexTitle;
    this.tvInstallDevice = tvInstallDevice;
    this.tvStatusText = tvStatusText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static LmCameraFragmentUniversalGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentUniversalGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because the third argument is false; this keeps the
    // returned view equal to the layout root that bind expects.
    View root = inflater.inflate(R.layout.lm_camera_fragment_universal_guide, parent, false);
    // attachToParent true with a null parent makes the addView call throw, so the flag is only
    // meaningful with a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFragmentUniversalGuideBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Every lookup writes id before searching, so a break leaves the failing id in place for the
    // error message after the block.
    missingId: {
      id = R.id.btnJump;
      Button btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cbStatusCheck;
      CheckBox cbStatusCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbStatusCheck == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.cvTitleCard;
      CardView cvTitleCard = ViewBindings.findChildViewById(rootView, id);
      if (cvTitleCard == null) {
        break missingId;
      }

      id = R.id.imagesContainer;
      LinearLayout imagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagesContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llStatusCheck;
      LinearLayout llStatusCheck = ViewBindings.findChildViewById(rootView, id);
      if (llStatusCheck == null) {
        break missingId;
      }

      // public_appbar and public_toolbar use the same id names as the preview camera binding. Each
      // lookup searches only beneath the root passed to this bind, so those ids resolve within
      // this layout alone.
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

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.tvStatusText;
      TextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. A root that is not a FrameLayout throws
      // ClassCastException at this cast.
      return new LmCameraFragmentUniversalGuideBinding((FrameLayout) rootView, btnJump, btnNext,
          cbStatusCheck, contentContainer, cvTitleCard, imagesContainer, ivBack, llStatusCheck,
          publicAppbar, publicToolbar, scrollView, tvIndexContext, tvIndexTitle, tvInstallDevice,
          tvStatusText);
    }
    // If btnJump is absent, id is still R.id.btnJump, and the message names its full
    // package:id/btnJump resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
