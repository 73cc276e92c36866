/*
 * Binds one list item layout that holds a checkbox, an icon frame containing an icon, a status
 * image and count and title texts. inflate inflates the layout, optionally attaching it to a
 * parent, and hands the root to bind. bind finds all six children by id in a fixed order and
 * builds the binding only when every one exists, so no field is ever null in a returned object.
 * The first missing id is named in a NullPointerException.
 */
package com.drabevan.module.facemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.facemanager.R;

public final class LmFaceItemCarContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final FrameLayout iconLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView title;

  /**
   * Keeps the views as passed without checking; only bind guarantees that they are all present.
   */
  public LmFaceItemCarContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull FrameLayout iconLayout, @NonNull ImageView icon,
      @NonNull ImageView status, @NonNull TextView count, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.iconLayout = iconLayout;
    this.icon = icon;
    this.status = status;
    this.count = count;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmFaceItemCarContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmFaceItemCarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item's root rather than the parent, while a
    // non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.lm_face_item_car_content, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmFaceItemCarContentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id holding the id just tried; the order checkbox, icon frame,
    // icon, status, count, title decides which id is named when several are missing.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.fl_icon;
      FrameLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast requires the view given to bind to be
      // a ConstraintLayout.
      return new LmFaceItemCarContentBinding((ConstraintLayout) rootView, checkbox, iconLayout, icon,
          status, count, title);
    }
    // Converts the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
