/*
 * Gives typed access to the position_item_labels layout: a ConstraintLayout root plus a divider, a
 * choice image and a label text. bind finds divider, iv_choice and tv_label by id in that order
 * and throws naming the first one missing. itemLayout is not looked up but taken from the root
 * itself. inflate creates the tree and always routes it through bind.
 */
package com.drabevan.module.position.databinding;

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

import com.drabevan.module.position.R;

public final class PositionItemLabelsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView ivChoice;

  @NonNull
  public final TextView tvLabel;

  public PositionItemLabelsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView ivChoice, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemLayout = itemLayout;
    this.ivChoice = ivChoice;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionItemLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value for bind; a true
    // attachToParent then calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.position_item_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionItemLabelsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // itemLayout is the root view itself, not a child, so it always equals rootView and needs no
      // lookup or null check.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.iv_choice;
      ImageView ivChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivChoice == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout already throws at the cast that set itemLayout, so
      // this second cast of the same view cannot fail.
      return new PositionItemLabelsBinding((ConstraintLayout) rootView, divider, itemLayout,
          ivChoice, tvLabel);
    }
    // id holds the last assignment before the break; a missing tv_label reports the resource name
    // of R.id.tv_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
