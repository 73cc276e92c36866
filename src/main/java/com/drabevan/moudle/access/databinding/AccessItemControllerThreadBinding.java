/*
 * Binds the access_item_controller_thread layout. Its ConstraintLayout root is exposed both as
 * rootView and as container, next to six required children: two ImageViews, a RecyclerView, two
 * TextViews and a plain divider View. inflate builds the tree and delegates to bind. bind casts
 * the root, then looks up the six children in a fixed order. It returns a binding only when all
 * six exist, and otherwise throws a NullPointerException that names the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessItemControllerThreadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Always the same instance as rootView; it comes from the root in bind, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivThreadError;

  @NonNull
  public final RecyclerView recyclerDevices;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvThread;

  /**
   * Typed as View, so whatever view type carries view_divider in the layout is accepted without a
   * cast.
   */
  @NonNull
  public final View viewDivider;

  public AccessItemControllerThreadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivChecked,
      @NonNull ImageView ivThreadError, @NonNull RecyclerView recyclerDevices,
      @NonNull TextView tvEmpty, @NonNull TextView tvThread, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.container = container;
    this.ivChecked = ivChecked;
    this.ivThreadError = ivThreadError;
    this.recyclerDevices = recyclerDevices;
    this.tvEmpty = tvEmpty;
    this.tvThread = tvThread;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessItemControllerThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessItemControllerThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the flag below, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.access_item_controller_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessItemControllerThreadBinding bind(@NonNull View rootView) {
    // The cast runs before the lookups, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when every child is present.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    // Lookup order is iv_checked, iv_thread_error, recycler_devices, tv_empty, tv_thread,
    // view_divider. For example, if tv_empty and view_divider are both absent, the first four
    // checks pass, tv_empty breaks out, and only tv_empty is named.
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_thread_error;
      ImageView ivThreadError = ViewBindings.findChildViewById(rootView, id);
      if (ivThreadError == null) {
        break missingId;
      }

      id = R.id.recycler_devices;
      RecyclerView recyclerDevices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDevices == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_thread;
      TextView tvThread = ViewBindings.findChildViewById(rootView, id);
      if (tvThread == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // findChildViewById searches only the root's descendants, so the divider must sit below the
      // root and cannot be the root itself.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The container argument is the same ConstraintLayout object as the first argument.
      return new AccessItemControllerThreadBinding((ConstraintLayout) rootView, container,
          ivChecked, ivThreadError, recyclerDevices, tvEmpty, tvThread, viewDivider);
    }
    // Reached only after one of the six lookups returned null, with id left on that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
