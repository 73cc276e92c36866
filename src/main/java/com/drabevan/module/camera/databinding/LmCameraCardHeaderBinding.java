/*
 * Binds the card header layout: a ConstraintLayout root holding an ImageView and a TextView.
 * inflate creates the tree and bind finds the image first and the text second, either constructing
 * the binding or throwing an exception that names the first missing id.
 */
package com.drabevan.module.camera.databinding;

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

import com.drabevan.module.camera.R;

public final class LmCameraCardHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final TextView title;

  public LmCameraCardHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelIcon = cancelIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the header root; attaching happens by hand
    // afterward, and a true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.lm_camera_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraCardHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still set to that view's id; only a full pass reaches
    // the return.
    missingId: {
      id = R.id.iv_cancel;
      // The result is cast to the variable's type, so a view with this id that is not an ImageView
      // throws ClassCastException rather than taking the missing-view path.
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both children are present at this point; the root itself must be a ConstraintLayout, or
      // the cast throws.
      return new LmCameraCardHeaderBinding((ConstraintLayout) rootView, cancelIcon, title);
    }
    // The message gives the id's full resource name, e.g. one ending in id/iv_cancel when the
    // image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
