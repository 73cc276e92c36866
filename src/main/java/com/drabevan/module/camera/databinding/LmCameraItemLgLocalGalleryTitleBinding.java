/*
 * Binds layout lm_camera_item_lg_local_gallery_title, a LinearLayout root holding an ImageView
 * iv_check and a TextView tv_title. bind casts the root first, then looks up the two ids in order.
 * It throws a NullPointerException naming the first id that is absent. Both inflate overloads go
 * through bind.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraItemLgLocalGalleryTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Despite its name, this is the root LinearLayout itself, taken from the same cast as root.
   */
  @NonNull
  public final LinearLayout frameRoot;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView title;

  public LmCameraItemLgLocalGalleryTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flRoot, @NonNull ImageView ivCheck, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.frameRoot = flRoot;
    this.check = ivCheck;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LmCameraItemLgLocalGalleryTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraItemLgLocalGalleryTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflater returns the item root, which bind needs. parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.lm_camera_item_lg_local_gallery_title, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraItemLgLocalGalleryTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast comes before the lookups, so a root of another type fails with ClassCastException
      // before any missing id is reported.
      LinearLayout flRoot = (LinearLayout) rootView;

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as root and once through flRoot as frameRoot.
      return new LmCameraItemLgLocalGalleryTitleBinding((LinearLayout) rootView, flRoot, ivCheck,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
