/*
 * Binds the position_item_face_manager layout, a LinearLayout root with a line and three text
 * views, to final fields. inflate builds the tree and passes its root to bind. bind looks up line,
 * remove_face, tvFaceName and tvStatus in that order and either returns a binding or throws for
 * the first one not found.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

public final class PositionItemFaceManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView removeFace;

  @NonNull
  public final TextView tvFaceName;

  @NonNull
  public final TextView tvStatus;

  public PositionItemFaceManagerBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TextView removeFace, @NonNull TextView tvFaceName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.line = line;
    this.removeFace = removeFace;
    this.tvFaceName = tvFaceName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionItemFaceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemFaceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs; parent, if
    // given, is joined afterwards by addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.position_item_face_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionItemFaceManagerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.remove_face;
      TextView removeFace = ViewBindings.findChildViewById(rootView, id);
      if (removeFace == null) {
        break missingId;
      }

      // The ids referenced here and for tvStatus are R.id.tvFaceName and R.id.tvStatus, in camel
      // case unlike remove_face above, so renaming those layout ids means changing these
      // references too.
      id = R.id.tvFaceName;
      TextView tvFaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new PositionItemFaceManagerBinding((LinearLayout) rootView, line, removeFace,
          tvFaceName, tvStatus);
    }
    // Builds the message from the failed id's resource name, for example tvStatus when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
