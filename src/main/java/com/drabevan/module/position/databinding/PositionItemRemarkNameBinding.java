/*
 * Binds the remark-name item, a LinearLayout root with a single TextView exposed as remarkName.
 * Callers either inflate a fresh item or pass an already inflated view to bind. Both routes check
 * once that the TextView exists, so later code can use the field without null checks.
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

/**
 * 显示别名的一条
 */
public final class PositionItemRemarkNameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView remarkName;

  /**
   * Stores the references as given; the constructor does no lookup or checking, which only bind
   * performs.
   */
  public PositionItemRemarkNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRemarkName) {
    this.rootView = rootView;
    this.remarkName = tvRemarkName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionItemRemarkNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemRemarkNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.position_item_remark_name, parent, false);
    // When attaching, the parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionItemRemarkNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_remark_name;
      TextView remarkName = ViewBindings.findChildViewById(rootView, id);
      if (remarkName == null) {
        break missingId;
      }

      return new PositionItemRemarkNameBinding((LinearLayout) rootView, remarkName);
    }
    // Reached only via break, so id is always tv_remark_name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
