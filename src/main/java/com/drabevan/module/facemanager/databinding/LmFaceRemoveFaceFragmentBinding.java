/*
 * Wraps the lm_face_remove_face_fragment layout, a LinearLayout root holding a face header image,
 * a RecyclerView and two text views, as typed references. inflate builds the tree and hands it to
 * bind, which checks the four ids in a fixed order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.drabevan.module.facemanager.databinding;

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

import com.drabevan.module.facemanager.R;

public final class LmFaceRemoveFaceFragmentBinding implements ViewBinding {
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

  public LmFaceRemoveFaceFragmentBinding(@NonNull LinearLayout rootView,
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
  public static LmFaceRemoveFaceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmFaceRemoveFaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand below, so passing
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_face_remove_face_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmFaceRemoveFaceFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    // Each failed lookup breaks out of this block with id set to that view's id, skipping the
    // constructor. For example, if remove_face is missing, face_header and recyclerView pass and
    // id is R.id.remove_face.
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LmFaceRemoveFaceFragmentBinding((LinearLayout) rootView, faceHeader, recyclerView,
          removeFace, removeUserTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
