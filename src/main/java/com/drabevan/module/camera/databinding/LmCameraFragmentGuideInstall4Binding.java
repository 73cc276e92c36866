/*
 * Keeps typed references to the views of layout lm_camera_fragment_guide_install4. Inflating goes
 * through either inflate overload and ends in bind. bind resolves nine child ids in order and
 * passes them, with the root cast to FrameLayout, to the constructor. A missing id makes bind
 * throw a NullPointerException naming it, so a returned binding has all nine views.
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

public final class LmCameraFragmentGuideInstall4Binding implements ViewBinding {
  /**
   * Root of the layout and getRoot's value; bind's unchecked cast needs it to be a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnJump;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CardView cvGuide;

  @NonNull
  public final ImageView ivBack;

  /**
   * Comes from R.id.public_appbar, as publicToolbar comes from R.id.public_toolbar.
   */
  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final TextView tvIndexContext;

  @NonNull
  public final TextView tvIndexTitle;

  @NonNull
  public final TextView tvInstallDevice;

  /**
   * Stores the views without checking them; bind is what ensures each was found.
   */
  public LmCameraFragmentGuideInstall4Binding(@NonNull FrameLayout rootView,
      @NonNull Button btnJump, @NonNull Button btnNext, @NonNull CardView cvGuide,
      @NonNull ImageView ivBack, @NonNull AppBarLayout publicAppbar, @NonNull Toolbar publicToolbar,
      @NonNull TextView tvIndexContext, @NonNull TextView tvIndexTitle,
      @NonNull TextView tvInstallDevice) {
    this.rootView = rootView;
    this.btnJump = btnJump;
    this.btnNext = btnNext;
    this.cvGuide = cvGuide;
    this.ivBack = ivBack;
    this.publicAppbar = publicAppbar;
    this.publicToolbar = publicToolbar;
    this.tvIndexContext = tvIndexContext;
    this.tvIndexTitle = tvIndexTitle;
    this.tvInstallDevice = tvInstallDevice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFragmentGuideInstall4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentGuideInstall4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the inflated root and parent only supplies
    // layout params; bind then gets that root.
    View root = inflater.inflate(R.layout.lm_camera_fragment_guide_install4, parent, false);
    // Attaches by hand when asked, which needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFragmentGuideInstall4Binding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // A failed lookup breaks to the throw with id still set; if cvGuide is the only absent view,
    // btnJump and btnNext are found first and the message names cvGuide.
    missingId: {
      id = R.id.btnJump;
      // Searches rootView's descendants; null means no view has the id.
      Button btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cvGuide;
      CardView cvGuide = ViewBindings.findChildViewById(rootView, id);
      if (cvGuide == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      // Only reached when all nine lookups succeeded.
      return new LmCameraFragmentGuideInstall4Binding((FrameLayout) rootView, btnJump, btnNext,
          cvGuide, ivBack, publicAppbar, publicToolbar, tvIndexContext, tvIndexTitle,
          tvInstallDevice);
    }
    // id holds the last id assigned before the break, the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
