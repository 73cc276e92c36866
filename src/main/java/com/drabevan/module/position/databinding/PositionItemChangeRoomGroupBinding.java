/*
 * Binds the position_item_change_room_group layout: a ConstraintLayout root holding a divider and
 * a group-name TextView. inflate produces the tree, and bind resolves the two children in order.
 * It returns a binding whose fields all point into that one tree, or throws for the first child
 * not found.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

public final class PositionItemChangeRoomGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView tvGroupName;

  public PositionItemChangeRoomGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionItemChangeRoomGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemChangeRoomGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; the returned root is what bind
    // inspects, and it joins parent afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.position_item_change_room_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionItemChangeRoomGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.divider_line;
      // Typed as plain View, so any widget carrying divider_line satisfies this lookup.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new PositionItemChangeRoomGroupBinding((ConstraintLayout) rootView, dividerLine,
          tvGroupName);
    }
    // Resolves the failed id to its resource name for the exception text; a missing tv_group_name
    // reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
