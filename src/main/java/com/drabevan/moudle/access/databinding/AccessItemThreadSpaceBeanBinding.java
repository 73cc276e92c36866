/*
 * Binds the thread space item, a LinearLayout root that is also exposed as flRoot, with a title
 * and a secondary title text view. inflate creates the view unattached, adds it to the parent on
 * request, and always delegates to bind. bind casts the root, then finds tv_title and
 * tv_title_secondary in that order, and throws naming the first one absent.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessItemThreadSpaceBeanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout flRoot;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSecondary;

  /**
   * bind supplies the same LinearLayout as rootView and flRoot, so both fields refer to one view.
   */
  public AccessItemThreadSpaceBeanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flRoot, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleSecondary) {
    this.root = rootView;
    this.flRoot = flRoot;
    this.tvTitle = tvTitle;
    this.tvTitleSecondary = tvTitleSecondary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccessItemThreadSpaceBeanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessItemThreadSpaceBeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachToParent true requires a non-null
    // parent for the addView call.
    View root = inflater.inflate(R.layout.access_item_thread_space_bean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessItemThreadSpaceBeanBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the resource id to report.
    int id;
    missingId: {
      // The cast runs before both lookups, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing child is reported.
      LinearLayout flRoot = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after tv_title is found, so a layout missing both titles reports tv_title.
      id = R.id.tv_title_secondary;
      TextView tvTitleSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSecondary == null) {
        break missingId;
      }

      return new AccessItemThreadSpaceBeanBinding((LinearLayout) rootView, flRoot, tvTitle,
          tvTitleSecondary);
    }
    // id holds the failed lookup, and its full package:id/entry name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
