/*
 * Wraps the card layout for a matter info item and holds typed references to its root card and to
 * its one required CommonCell child. Callers either inflate the layout with inflate, which always
 * ends in bind, or call bind on a view they already have. bind confirms the child is present and
 * fails at once, naming the absent id, so it never returns a half-filled binding.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.moudle.access.R;
import com.drabevan.moudle.access.ui.widget.RoundCardView;

public final class AccessItemMatterInfoBinding implements ViewBinding {
  @NonNull
  public final RoundCardView root;

  @NonNull
  public final RoundCardView itemContainer;

  @NonNull
  public final CommonCell itemInfo;

  /**
   * bind passes the same root view as both rootView and itemContainer, so root and itemContainer
   * refer to one card.
   */
  public AccessItemMatterInfoBinding(@NonNull RoundCardView rootView,
      @NonNull RoundCardView itemContainer, @NonNull CommonCell itemInfo) {
    this.root = rootView;
    this.itemContainer = itemContainer;
    this.itemInfo = itemInfo;
  }

  @Override
  @NonNull
  public RoundCardView getRoot() {
    return root;
  }

  @NonNull
  public static AccessItemMatterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessItemMatterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent
    // without attaching; attaching happens just below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.access_item_matter_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessItemMatterInfoBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the resource id to report.
    RoundCardView itemContainer = (RoundCardView) rootView;

    int id;
    missingId: {
      id = R.id.item_info;
      CommonCell itemInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemInfo == null) {
        break missingId;
      }

      return new AccessItemMatterInfoBinding((RoundCardView) rootView, itemContainer, itemInfo);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing item_info
    // shows up in the message as an id/item_info entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
