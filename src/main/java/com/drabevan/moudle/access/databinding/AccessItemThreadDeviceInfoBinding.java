/*
 * Binds the thread device info card: a RoundCardView root that is also exposed as itemContainer, a
 * CommonCell and a primary text view. inflate creates the view unattached, optionally adds it to
 * the parent, and always delegates to bind. bind casts the root, finds item_info and then
 * tv_primary, and throws naming the first one absent.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.moudle.access.R;
import com.drabevan.moudle.access.ui.widget.RoundCardView;

public final class AccessItemThreadDeviceInfoBinding implements ViewBinding {
  @NonNull
  public final RoundCardView root;

  @NonNull
  public final RoundCardView itemContainer;

  @NonNull
  public final CommonCell itemInfo;

  @NonNull
  public final TextView tvPrimary;

  /**
   * root and itemContainer receive the same view from bind; the constructor itself does no checks.
   */
  public AccessItemThreadDeviceInfoBinding(@NonNull RoundCardView rootView,
      @NonNull RoundCardView itemContainer, @NonNull CommonCell itemInfo,
      @NonNull TextView tvPrimary) {
    this.root = rootView;
    this.itemContainer = itemContainer;
    this.itemInfo = itemInfo;
    this.tvPrimary = tvPrimary;
  }

  @Override
  @NonNull
  public RoundCardView getRoot() {
    return root;
  }

  @NonNull
  public static AccessItemThreadDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessItemThreadDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent only provides layout params; a non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(R.layout.access_item_thread_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessItemThreadDeviceInfoBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the resource id to report.
    int id;
    missingId: {
      // Cast before the lookups, so a root that is not a RoundCardView raises ClassCastException
      // before any missing child is reported.
      RoundCardView itemContainer = (RoundCardView) rootView;

      id = R.id.item_info;
      CommonCell itemInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemInfo == null) {
        break missingId;
      }

      // Reached only once item_info was found, so a layout missing both children reports
      // item_info.
      id = R.id.tv_primary;
      TextView tvPrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimary == null) {
        break missingId;
      }

      return new AccessItemThreadDeviceInfoBinding((RoundCardView) rootView, itemContainer,
          itemInfo, tvPrimary);
    }
    // id holds the failed lookup, item_info or tv_primary, and its full resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
