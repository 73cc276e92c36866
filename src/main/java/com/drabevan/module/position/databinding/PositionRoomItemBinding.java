/*
 * Binds the room item layout, a linear root with a main text and an image, into one object with
 * typed fields. inflate creates the layout and delegates to bind. bind finds both children and
 * throws, naming the first one missing; otherwise it builds the binding.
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

public final class PositionRoomItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvMainInfo;

  public PositionRoomItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRight,
      @NonNull TextView tvMainInfo) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.tvMainInfo = tvMainInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and with no layout params from a container;
    // callers that need a parent's params use the three-argument form with that parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this item's root; attaching, if requested, follows by hand.
    View root = inflater.inflate(R.layout.position_room_item, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionRoomItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups search only below rootView; the first one that returns null breaks out with id
    // naming it.
    missingId: {
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_main_info;
      TextView tvMainInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMainInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PositionRoomItemBinding((LinearLayout) rootView, ivRight, tvMainInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
