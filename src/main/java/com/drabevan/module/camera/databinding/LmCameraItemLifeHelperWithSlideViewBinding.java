/*
 * Binds layout lm_camera_item_life_helper_with_slide_view: a LinearLayout root with two TextViews,
 * delete_slide_item and rename_slide_item, and a nested LinearLayout, layout_for_slide_menu. bind
 * looks these up in that order and builds the binding only when all three exist. Otherwise it
 * throws a NullPointerException naming the first missing id. The fields are public and final, so
 * callers read them directly after inflate or bind.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraItemLifeHelperWithSlideViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView deleteItem;

  @NonNull
  public final LinearLayout slideMenu;

  @NonNull
  public final TextView renameItem;

  /**
   * deleteSlideItem and renameSlideItem share a type, so their positions must match the call in
   * bind. A swap compiles but puts the delete and rename views in each other's fields.
   */
  public LmCameraItemLifeHelperWithSlideViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteSlideItem, @NonNull LinearLayout layoutForSlideMenu,
      @NonNull TextView renameSlideItem) {
    this.root = rootView;
    this.deleteItem = deleteSlideItem;
    this.slideMenu = layoutForSlideMenu;
    this.renameItem = renameSlideItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LmCameraItemLifeHelperWithSlideViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraItemLifeHelperWithSlideViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the item root, not the parent the inflater would
    // return when attaching.
    View root = inflater.inflate(R.layout.lm_camera_item_life_helper_with_slide_view, parent, false);
    // parent is dereferenced only when attachToParent is true, and then it must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraItemLifeHelperWithSlideViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // For example, with layout_for_slide_menu absent: delete_slide_item is found, id is set to
    // R.id.layout_for_slide_menu, the lookup returns null, the break skips rename_slide_item, and
    // the message names layout_for_slide_menu.
    missingId: {
      id = R.id.delete_slide_item;
      TextView deleteSlideItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteSlideItem == null) {
        break missingId;
      }

      id = R.id.layout_for_slide_menu;
      LinearLayout layoutForSlideMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutForSlideMenu == null) {
        break missingId;
      }

      id = R.id.rename_slide_item;
      TextView renameSlideItem = ViewBindings.findChildViewById(rootView, id);
      if (renameSlideItem == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups pass.
      return new LmCameraItemLifeHelperWithSlideViewBinding((LinearLayout) rootView,
          deleteSlideItem, layoutForSlideMenu, renameSlideItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
