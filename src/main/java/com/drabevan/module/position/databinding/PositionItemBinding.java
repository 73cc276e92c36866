/*
 * Gives typed, final references to the root RelativeLayout and seven child views of the
 * position_item layout. Both inflate overloads build the tree from R.layout.position_item and pass
 * its root to bind. bind looks up each child by id in declaration order and either returns a fully
 * populated binding or throws on the first missing view. A binding stays tied to the single view
 * tree it was bound from, since no field is ever reassigned.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

public final class PositionItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView dividerLine;

  @NonNull
  public final ImageView ivAdmin;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final View lineHorizontal;

  @NonNull
  public final TextView tvMainInfo;

  @NonNull
  public final TextView tvMemberNum;

  @NonNull
  public final TextView tvSubInfo;

  /**
   * Does no lookups or checks of its own; bind calls it only after every child has been found.
   */
  public PositionItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView dividerLine,
      @NonNull ImageView ivAdmin, @NonNull ImageView ivRight, @NonNull View lineHorizontal,
      @NonNull TextView tvMainInfo, @NonNull TextView tvMemberNum, @NonNull TextView tvSubInfo) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.ivAdmin = ivAdmin;
    this.ivRight = ivRight;
    this.lineHorizontal = lineHorizontal;
    this.tvMainInfo = tvMainInfo;
    this.tvMemberNum = tvMemberNum;
    this.tvSubInfo = tvSubInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters for the root,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root instead of parent, which is
    // what bind needs; attaching is done separately below. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.position_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.divider_line;
      TextView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.iv_admin;
      ImageView ivAdmin = ViewBindings.findChildViewById(rootView, id);
      if (ivAdmin == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.line_horizontal;
      View lineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (lineHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_main_info;
      TextView tvMainInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMainInfo == null) {
        break missingId;
      }

      id = R.id.tv_member_num;
      TextView tvMemberNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNum == null) {
        break missingId;
      }

      id = R.id.tv_sub_info;
      TextView tvSubInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubInfo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; another root type throws
      // ClassCastException.
      return new PositionItemBinding((RelativeLayout) rootView, dividerLine, ivAdmin, ivRight,
          lineHorizontal, tvMainInfo, tvMemberNum, tvSubInfo);
    }
    // Only reached through a break, so id still holds the lookup that failed; a missing
    // tv_sub_info, for example, puts the resource name of R.id.tv_sub_info into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
