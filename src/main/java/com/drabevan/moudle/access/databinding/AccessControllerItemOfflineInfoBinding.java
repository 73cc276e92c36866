/*
 * Binds the access_controller_item_offline_info layout, whose ConstraintLayout root is exposed
 * twice: as rootLayout and as itemContainer. inflate creates the tree and always hands it to bind.
 * bind casts the root, then finds two images and two text views beneath it, and aborts with a
 * NullPointerException naming the first absent id. A binding that is returned therefore has every
 * field set.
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

public final class AccessControllerItemOfflineInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * When built through bind this is the same object as rootLayout, so changes made through either
   * field affect one view.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  /**
   * container is not compared with rootView here; only bind makes them the same object.
   */
  public AccessControllerItemOfflineInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivDevice,
      @NonNull ImageView ivIndicator, @NonNull TextView tvLocation, @NonNull TextView tvName) {
    this.rootLayout = rootView;
    this.itemContainer = container;
    this.ivDevice = ivDevice;
    this.ivIndicator = ivIndicator;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AccessControllerItemOfflineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessControllerItemOfflineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false lets a parent supply layout params while bind still receives the layout's own
    // root; attaching happens below only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.access_controller_item_offline_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessControllerItemOfflineInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root view itself serves as the item container.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_indicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new AccessControllerItemOfflineInfoBinding((ConstraintLayout) rootView, containerView,
          ivDevice, ivIndicator, tvLocation, tvName);
    }
    // Reached only through a break, when the view for the current id was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
