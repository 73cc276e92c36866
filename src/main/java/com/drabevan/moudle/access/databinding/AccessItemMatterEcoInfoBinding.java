/*
 * Binds the access_item_matter_eco_info layout, a ConstraintLayout holding a check image, an eco
 * image and a title. inflate creates the tree and delegates to bind. bind casts the root, resolves
 * the three children in a fixed order, and either builds the binding or throws a
 * NullPointerException naming the first id not found.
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

public final class AccessItemMatterEcoInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds the same object as root, since bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ImageView ivChecked;

  /**
   * Like ivChecked, this is an ImageView; the two are told apart only by id.
   */
  @NonNull
  public final ImageView ivEco;

  @NonNull
  public final TextView tvTitle;

  public AccessItemMatterEcoInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemContainer, @NonNull ImageView ivChecked,
      @NonNull ImageView ivEco, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.itemContainer = itemContainer;
    this.ivChecked = ivChecked;
    this.ivEco = ivEco;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccessItemMatterEcoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessItemMatterEcoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching keeps the returned view as the item root.
    View root = inflater.inflate(R.layout.access_item_matter_eco_info, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessItemMatterEcoInfoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup exits the block with id set to that view, so the throw below names it. If
    // iv_checked and iv_eco are both missing, only iv_checked is reported.
    missingId: {
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_eco;
      ImageView ivEco = ViewBindings.findChildViewById(rootView, id);
      if (ivEco == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // ivChecked and ivEco share a type, so swapping them would still compile; the order must
      // match the constructor's parameters.
      return new AccessItemMatterEcoInfoBinding((ConstraintLayout) rootView, itemContainer,
          ivChecked, ivEco, tvTitle);
    }
    // Reached only through a break; id holds the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
