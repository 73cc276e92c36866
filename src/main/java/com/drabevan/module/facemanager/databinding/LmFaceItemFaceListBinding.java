/*
 * Holds typed references to the views of the face list item layout, so callers reach them without
 * repeated lookups. Either inflate overload loads R.layout.lm_face_item_face_list and passes the
 * result to bind. bind looks up six descendant IDs in a fixed order, casts the root to
 * LinearLayout and builds the holder. bind can also be called directly on a view already inflated
 * from that layout. All fields are final and set once in the constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.facemanager.R;

public final class LmFaceItemFaceListBinding implements ViewBinding {
  /**
   * The view given to bind, cast rather than found by ID, and the value getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llItemLayout;

  @NonNull
  public final TextView removeFace;

  @NonNull
  public final TextView tvFaceName;

  @NonNull
  public final TextView tvFaceStatus;

  /**
   * Stores the references as given, without checks; bind is the path that guarantees each one is
   * non-null.
   */
  public LmFaceItemFaceListBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ivSelect,
      @NonNull View line, @NonNull LinearLayout llItemLayout, @NonNull TextView removeFace,
      @NonNull TextView tvFaceName, @NonNull TextView tvFaceStatus) {
    this.rootLayout = rootLayout;
    this.ivSelect = ivSelect;
    this.line = line;
    this.llItemLayout = llItemLayout;
    this.removeFace = removeFace;
    this.tvFaceName = tvFaceName;
    this.tvFaceStatus = tvFaceStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LmFaceItemFaceListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the root element are not turned into layout params
    // at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmFaceItemFaceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so LayoutInflater can build layout params for
    // the root from the parent's type; attaching is done separately below. With attachToParent
    // true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.lm_face_item_face_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmFaceItemFaceListBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Each lookup searches only the root's descendants, not the root itself. The first null breaks
    // out of this block to the throw below and skips the return, so only the earliest missing ID
    // in this order is ever reported.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_item_layout;
      LinearLayout llItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (llItemLayout == null) {
        break missingId;
      }

      id = R.id.remove_face;
      TextView removeFace = ViewBindings.findChildViewById(rootView, id);
      if (removeFace == null) {
        break missingId;
      }

      id = R.id.tv_face_name;
      TextView tvFaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceName == null) {
        break missingId;
      }

      id = R.id.tv_face_status;
      TextView tvFaceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceStatus == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new LmFaceItemFaceListBinding((LinearLayout) rootView, ivSelect, line, llItemLayout,
          removeFace, tvFaceName, tvFaceStatus);
    }
    // The name comes back in package:type/entry form; for example, a missing line view gives a
    // name ending in id/line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
