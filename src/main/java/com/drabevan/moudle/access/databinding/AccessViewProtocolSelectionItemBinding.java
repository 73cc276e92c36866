/*
 * Ties the access_view_protocol_selection_item layout to typed fields. Its ShapeConstraintLayout
 * root holds an arrow, a protocol icon, a flag label, and name and hint texts. inflate builds the
 * tree, and bind collects the five children by ID, checking each before moving on. It throws
 * naming the first one that is absent. The root is exposed both as rootView and as rootLayout,
 * which are the same object, so either can style or handle clicks for the whole item.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.drabevan.moudle.access.R;

public final class AccessViewProtocolSelectionItemBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivProtocolIcon;

  /**
   * Not a separate child: bind fills it by casting the root, so it always refers to the same
   * object as rootView.
   */
  @NonNull
  public final ShapeConstraintLayout rootLayout;

  @NonNull
  public final ShapeTextView tvCurrentFlag;

  @NonNull
  public final TextView tvProtocolHint;

  @NonNull
  public final TextView tvProtocolName;

  public AccessViewProtocolSelectionItemBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivProtocolIcon,
      @NonNull ShapeConstraintLayout rootLayout, @NonNull ShapeTextView tvCurrentFlag,
      @NonNull TextView tvProtocolHint, @NonNull TextView tvProtocolName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivProtocolIcon = ivProtocolIcon;
    this.rootLayout = rootLayout;
    this.tvCurrentFlag = tvCurrentFlag;
    this.tvProtocolHint = tvProtocolHint;
    this.tvProtocolName = tvProtocolName;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessViewProtocolSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessViewProtocolSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the item's layout_ attributes are resolved against that parent even
    // though it is not attached here.
    View root = inflater.inflate(R.layout.access_view_protocol_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessViewProtocolSelectionItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_protocol_icon;
      ImageView ivProtocolIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProtocolIcon == null) {
        break missingId;
      }

      // The cast sits between lookups. A missing iv_arrow or iv_protocol_icon is reported first as
      // a NullPointerException. A root of another type with those two present fails here with
      // ClassCastException.
      ShapeConstraintLayout rootLayout = (ShapeConstraintLayout) rootView;

      id = R.id.tv_current_flag;
      // The generic lookup is cast to the variable's type on assignment, so a view with this ID
      // that is not a ShapeTextView throws ClassCastException before the null check.
      ShapeTextView tvCurrentFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentFlag == null) {
        break missingId;
      }

      id = R.id.tv_protocol_hint;
      TextView tvProtocolHint = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolHint == null) {
        break missingId;
      }

      id = R.id.tv_protocol_name;
      TextView tvProtocolName = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolName == null) {
        break missingId;
      }

      // rootView is cast again rather than reusing rootLayout; both give the same reference.
      return new AccessViewProtocolSelectionItemBinding((ShapeConstraintLayout) rootView, ivArrow,
          ivProtocolIcon, rootLayout, tvCurrentFlag, tvProtocolHint, tvProtocolName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
