package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

/**
 * Binds a selectable video row: a ConstraintLayout root with a CheckBox, two ImageViews and two
 * TextViews, all required. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up checkbox, iv_display, iv_icon, tv_desc and tv_time in that order. The first id not
 * found becomes the subject of the thrown exception, so the lookup order decides which view an
 * error names.
 */
public final class LmCameraItemUboxVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Exposed as a CheckBox, so the layout's view with this id must be a CheckBox or a subclass.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivDisplay;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTime;

  public LmCameraItemUboxVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ImageView ivDisplay, @NonNull ImageView ivIcon,
      @NonNull TextView tvDesc, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivDisplay = ivDisplay;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraItemUboxVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraItemUboxVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachToParent alone decides whether the
    // root is added.
    View root = inflater.inflate(R.layout.lm_camera_item_ubox_video, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraItemUboxVideoBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the throw after the block reports the view that
    // failed.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_display;
      ImageView ivDisplay = ViewBindings.findChildViewById(rootView, id);
      if (ivDisplay == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a ConstraintLayout.
      return new LmCameraItemUboxVideoBinding((ConstraintLayout) rootView, checkbox, ivDisplay,
          ivIcon, tvDesc, tvTime);
    }
    // Resolves the missing id to its resource name, e.g. a layout lacking tv_time yields that
    // entry's full name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
