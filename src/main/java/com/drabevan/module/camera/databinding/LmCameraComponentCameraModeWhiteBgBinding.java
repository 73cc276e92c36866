/*
 * Binds the lm_camera_component_camera_mode_white_bg layout, whose root is a ConstraintLayout, to
 * a holder with three buttons, a close image, a title bar, two text views and the root itself. The
 * inflate overloads build the view tree and pass its root to bind. bind resolves each child by id
 * in a fixed order and constructs the holder only after all of them are found. A missing child
 * stops the search at that point and raises a NullPointerException naming its id.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraComponentCameraModeWhiteBgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCruise;

  @NonNull
  public final Button btnPeopleTracking;

  @NonNull
  public final Button btnPetTracking;

  @NonNull
  public final ImageView ivClose;

  /**
   * This is the same object as rootView, because bind takes it by casting the root rather than by
   * an id lookup.
   */
  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvTips;

  public LmCameraComponentCameraModeWhiteBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCruise, @NonNull Button btnPeopleTracking, @NonNull Button btnPetTracking,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout mainView,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnCruise = btnCruise;
    this.btnPeopleTracking = btnPeopleTracking;
    this.btnPetTracking = btnPetTracking;
    this.ivClose = ivClose;
    this.mainView = mainView;
    this.titleBar = titleBar;
    this.tvDialogTitle = tvDialogTitle;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraComponentCameraModeWhiteBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraComponentCameraModeWhiteBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here but is never attached to. Attaching, when asked for,
    // happens in the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_component_camera_mode_white_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraComponentCameraModeWhiteBgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Only the first missing view is reported. For example, if iv_close is absent, the three
    // button lookups pass, id becomes R.id.iv_close, and the break skips title_bar and the text
    // views even if they are also absent.
    missingId: {
      id = R.id.btn_cruise;
      Button btnCruise = ViewBindings.findChildViewById(rootView, id);
      if (btnCruise == null) {
        break missingId;
      }

      id = R.id.btn_people_tracking;
      Button btnPeopleTracking = ViewBindings.findChildViewById(rootView, id);
      if (btnPeopleTracking == null) {
        break missingId;
      }

      id = R.id.btn_pet_tracking;
      Button btnPetTracking = ViewBindings.findChildViewById(rootView, id);
      if (btnPetTracking == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This step does no lookup and leaves id unchanged. findChildViewById searches only the
      // views below rootView, so the root itself is taken by cast. A root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      ConstraintLayout mainView = (ConstraintLayout) rootView;

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The first argument and mainView are the same view, so the holder keeps two references to
      // the root.
      return new LmCameraComponentCameraModeWhiteBgBinding((ConstraintLayout) rootView, btnCruise,
          btnPeopleTracking, btnPetTracking, ivClose, mainView, titleBar, tvDialogTitle, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
