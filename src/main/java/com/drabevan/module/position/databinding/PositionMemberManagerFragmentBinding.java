/*
 * Binds the position_member_manager_fragment layout, whose LinearLayout root holds one required
 * FrameLayout child found by fl_content and exposed as content. inflate builds the tree and hands
 * it to bind, which fails with a NullPointerException naming fl_content if that child is absent.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

public final class PositionMemberManagerFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout content;

  public PositionMemberManagerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent) {
    this.root = rootView;
    this.content = flContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PositionMemberManagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionMemberManagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned for bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.position_member_manager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionMemberManagerFragmentBinding bind(@NonNull View rootView) {
    // Stays set to the looked-up ID so that the code after the labeled block can name it in the
    // exception message.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after fl_content is found, so a root of another type
      // gets ClassCastException instead.
      return new PositionMemberManagerFragmentBinding((LinearLayout) rootView, flContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
