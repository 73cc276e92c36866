/*
 * Binds the lm_face_device_support_list layout to typed fields: a ConstraintLayout root containing
 * a nested ConstraintLayout with a device image and two texts. inflate builds the view tree and
 * passes its root to bind. bind resolves the four child ids in order and either constructs the
 * binding or throws NullPointerException naming the first id that is absent.
 */
package com.drabevan.module.facemanager.databinding;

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

import com.drabevan.module.facemanager.R;

public final class LmFaceDeviceSupportListBinding implements ViewBinding {
  /**
   * The outer root returned by getRoot. It is a different view from contentLayout, which bind
   * finds beneath it as R.id.clContent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Bound from R.id.ivDevice.
   */
  @NonNull
  public final ImageView deviceImage;

  /**
   * Bound from R.id.tvHead, while nameText comes from R.id.tvName.
   */
  @NonNull
  public final TextView headText;

  @NonNull
  public final TextView nameText;

  public LmFaceDeviceSupportListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView deviceImage,
      @NonNull TextView headText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.deviceImage = deviceImage;
    this.headText = headText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmFaceDeviceSupportListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into layout params until it
    // is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmFaceDeviceSupportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root, which bind requires, instead of the
    // parent; the parent, if any, only supplies layout params here.
    View root = inflater.inflate(R.layout.lm_face_device_support_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmFaceDeviceSupportListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.clContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.tvHead;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Reached only after every lookup found a view; the cast fails with ClassCastException
      // unless the root is a ConstraintLayout.
      return new LmFaceDeviceSupportListBinding((ConstraintLayout) rootView, contentLayout,
          deviceImage, headText, nameText);
    }
    // id holds the lookup that broke out. For example, it is R.id.tvHead when clContent and
    // ivDevice were found but tvHead was not, and the message then ends in id/tvHead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
