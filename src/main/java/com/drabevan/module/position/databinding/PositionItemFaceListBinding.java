/*
 * Holds typed references to the position_item_face_list layout: a LinearLayout root, an inner
 * LinearLayout item container, a selection image, a line and three text views. inflate creates the
 * tree from the layout and routes it through bind. bind resolves each child by id in order and
 * throws on the first one missing, so a returned binding has every field set to a view inside that
 * single tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

public final class PositionItemFaceListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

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

  public PositionItemFaceListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull View line, @NonNull LinearLayout llItemLayout, @NonNull TextView removeFace,
      @NonNull TextView tvFaceName, @NonNull TextView tvFaceStatus) {
    this.rootView = rootView;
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
    return rootView;
  }

  @NonNull
  public static PositionItemFaceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached and without a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemFaceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which bind expects;
    // attaching is a separate addView call that requires parent to be non-null.
    View root = inflater.inflate(R.layout.position_item_face_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionItemFaceListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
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
      // llItemLayout is looked up as a child, so it is a different view from the LinearLayout
      // root.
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

      // Only a LinearLayout root survives this cast; any other root type throws
      // ClassCastException.
      return new PositionItemFaceListBinding((LinearLayout) rootView, ivSelect, line, llItemLayout,
          removeFace, tvFaceName, tvFaceStatus);
    }
    // id names the check that broke out; with iv_select and line present but ll_item_layout
    // absent, the message reports ll_item_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
