/*
 * Binds the access_item_empty_controller layout, whose root is a CardView, to a card, an image and
 * a hint text. Both inflate overloads end in bind, which resolves the two children and throws a
 * NullPointerException naming the first one missing.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessItemEmptyControllerBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  /**
   * Holds the same CardView object as root, since bind assigns the cast root to both.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvHint;

  public AccessItemEmptyControllerBinding(@NonNull CardView rootView,
      @NonNull CardView container, @NonNull ImageView ivDevice, @NonNull TextView tvHint) {
    this.root = rootView;
    this.container = container;
    this.ivDevice = ivDevice;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static AccessItemEmptyControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessItemEmptyControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the card and not the parent.
    View root = inflater.inflate(R.layout.access_item_empty_controller, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessItemEmptyControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below the root, so the root itself is taken by cast. A
      // root that is not a CardView throws ClassCastException here, before any lookup.
      CardView container = (CardView) rootView;

      // iv_device is checked before tv_hint, so if both are missing the message names iv_device.
      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new AccessItemEmptyControllerBinding((CardView) rootView, container, ivDevice, tvHint);
    }
    // Reached only through a break, with id holding the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
