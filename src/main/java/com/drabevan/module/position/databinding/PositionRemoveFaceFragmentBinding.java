/*
 * Binds the remove-face layout, a linear root with a header image, a RecyclerView and two text
 * views, into one object that exposes each as a typed field. inflate creates the layout and hands
 * its root to bind. bind checks the four children in declaration order and throws with the
 * resource name of the first one missing; only when all are found does it build the binding. The
 * RecyclerView is only located here, and nothing in this file sets its adapter or layout manager.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

public final class PositionRemoveFaceFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView faceHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView removeFace;

  @NonNull
  public final TextView removeUserTips;

  public PositionRemoveFaceFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView faceHeader, @NonNull RecyclerView recyclerView,
      @NonNull TextView removeFace, @NonNull TextView removeUserTips) {
    this.rootView = rootView;
    this.faceHeader = faceHeader;
    this.recyclerView = recyclerView;
    this.removeFace = removeFace;
    this.removeUserTips = removeUserTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionRemoveFaceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout params specific to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionRemoveFaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; attaching is then done by hand
    // below, and only if requested.
    View root = inflater.inflate(R.layout.position_remove_face_fragment, parent, false);
    // parent must be non-null when attachToParent is true, because addView on null throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionRemoveFaceFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches only below rootView. A null result breaks out with id naming the
    // missing view, so the message reports exactly one ID: the first one absent in this order.
    missingId: {
      id = R.id.face_header;
      ImageView faceHeader = ViewBindings.findChildViewById(rootView, id);
      if (faceHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.remove_face;
      TextView removeFace = ViewBindings.findChildViewById(rootView, id);
      if (removeFace == null) {
        break missingId;
      }

      id = R.id.remove_user_tips;
      TextView removeUserTips = ViewBindings.findChildViewById(rootView, id);
      if (removeUserTips == null) {
        break missingId;
      }

      return new PositionRemoveFaceFragmentBinding((LinearLayout) rootView, faceHeader, recyclerView,
          removeFace, removeUserTips);
    }
    // getResourceName converts the numeric ID to its full "package:type/entry" form so the error
    // message names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
