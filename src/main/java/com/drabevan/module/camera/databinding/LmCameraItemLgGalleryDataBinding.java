/*
 * Binds layout lm_camera_item_lg_gallery_data: a ConstraintLayout root plus four child views, two
 * of them the module's RoundImageView and RoundProgressBar. inflate creates the views and calls
 * bind. bind looks up iv_check, iv_icon, iv_typ_icon and progress_bar in that order and stops at
 * the first one that is absent, reporting it by resource name. Only when all four are found does
 * it call the constructor.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.RoundImageView;
import com.drabevan.module.camera.ui.RoundProgressBar;

public final class LmCameraItemLgGalleryDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView check;

  @NonNull
  public final RoundImageView icon;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final RoundProgressBar progressBar;

  /**
   * ivCheck and ivTypIcon are both ImageViews, so swapping them compiles but binds check and
   * typeIcon to the wrong widgets. Keep this order in step with the call in bind.
   */
  public LmCameraItemLgGalleryDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheck, @NonNull RoundImageView ivIcon, @NonNull ImageView ivTypIcon,
      @NonNull RoundProgressBar progressBar) {
    this.root = rootView;
    this.check = ivCheck;
    this.icon = ivIcon;
    this.typeIcon = ivTypIcon;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LmCameraItemLgGalleryDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraItemLgGalleryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is this item's root. Attaching, if asked for,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.lm_camera_item_lg_gallery_data, parent, false);
    // parent is dereferenced only here, so a null parent is fine when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraItemLgGalleryDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // For example, if the layout lacks iv_typ_icon: iv_check and iv_icon are found, id becomes
    // R.id.iv_typ_icon, the break skips progress_bar, and the message names iv_typ_icon.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_typ_icon;
      ImageView ivTypIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTypIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      RoundProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a missing child is reported before a root
      // that is not a ConstraintLayout.
      return new LmCameraItemLgGalleryDataBinding((ConstraintLayout) rootView, ivCheck, ivIcon,
          ivTypIcon, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
