/*
 * Binds the access_item_matter_base_info layout, a ConstraintLayout holding one required hint
 * TextView. inflate produces the tree and defers to bind. With a single child to find, bind checks
 * it inline instead of in a labeled block, and throws a NullPointerException naming tv_hint if it
 * is absent.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessItemMatterBaseInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The same view as root; bind stores the cast root in both fields.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView tvHint;

  public AccessItemMatterBaseInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemContainer, @NonNull TextView tvHint) {
    this.root = rootView;
    this.itemContainer = itemContainer;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccessItemMatterBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessItemMatterBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is the item root.
    View root = inflater.inflate(R.layout.access_item_matter_base_info, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessItemMatterBaseInfoBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when tv_hint is present.
    ConstraintLayout itemContainer = (ConstraintLayout) rootView;

    int id = R.id.tv_hint;
    TextView tvHint = ViewBindings.findChildViewById(rootView, id);
    if (tvHint == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AccessItemMatterBaseInfoBinding((ConstraintLayout) rootView, itemContainer, tvHint);
  }
}
