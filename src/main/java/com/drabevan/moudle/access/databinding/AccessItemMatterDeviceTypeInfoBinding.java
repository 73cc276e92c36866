/*
 * Binds the access_item_matter_device_type_info layout, a ConstraintLayout with a check image, a
 * title and content text. inflate builds the tree and passes its root to bind. bind casts the
 * root, looks up the three children by id and constructs the binding only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessItemMatterDeviceTypeInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The same view as root, assigned from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  /**
   * Must be an ImageView or subclass in the layout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public AccessItemMatterDeviceTypeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemContainer, @NonNull ImageView ivChecked,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.itemContainer = itemContainer;
    this.ivChecked = ivChecked;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccessItemMatterDeviceTypeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessItemMatterDeviceTypeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the result is the item view, not the parent.
    View root = inflater.inflate(R.layout.access_item_matter_device_type_info, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessItemMatterDeviceTypeInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly because findChildViewById only searches its descendants.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      // A null lookup breaks out with id naming that view. The order iv_checked, tv_content,
      // tv_title decides which id is reported when several are absent.
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // tvContent and tvTitle are both TextView, so swapping them would compile; their order must
      // match the constructor's parameters.
      return new AccessItemMatterDeviceTypeInfoBinding((ConstraintLayout) rootView, itemContainer,
          ivChecked, tvContent, tvTitle);
    }
    // The message shows the id's package:id/name form rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
