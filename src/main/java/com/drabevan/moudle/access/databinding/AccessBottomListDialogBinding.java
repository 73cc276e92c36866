/*
 * Binds the views of the access_bottom_list_dialog layout, whose root is a FrameLayout, along with
 * a LinearLayout, a RecyclerView for the list, a title and an optional bottom RxTextView. bind
 * walks the required ids in order and throws on the first one absent, while tv_bottom may be null,
 * so callers must check it before use.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.moudle.access.R;

/**
 * @noinspection ALL
 */
public final class AccessBottomListDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvItemContent;

  /**
   * Null when the inflated layout has no tv_bottom view.
   */
  @Nullable
  public final RxTextView tvBottom;

  @NonNull
  public final TextView tvBottomDialogTitle;

  public AccessBottomListDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull LinearLayout root, @NonNull RecyclerView rvItemContent, @Nullable RxTextView tvBottom,
      @NonNull TextView tvBottomDialogTitle) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.root = root;
    this.rvItemContent = rvItemContent;
    this.tvBottom = tvBottom;
    this.tvBottomDialogTitle = tvBottomDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessBottomListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessBottomListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.access_bottom_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessBottomListDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as flRoot directly; a root that is not a FrameLayout throws
      // ClassCastException here, before any id lookup.
      FrameLayout flRoot = (FrameLayout) rootView;
      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.rv_item_content;
      RecyclerView rvItemContent = ViewBindings.findChildViewById(rootView, id);
      if (rvItemContent == null) {
        break missingId;
      }

      // Optional view: may be absent from some layout variants
      id = R.id.tv_bottom;
      // No null check here, so a missing tv_bottom does not break out; id is overwritten on the
      // next step, so it is never the id reported.
      RxTextView tvBottom = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_bottom_dialog_title;
      TextView tvBottomDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDialogTitle == null) {
        break missingId;
      }

      return new AccessBottomListDialogBinding((FrameLayout) rootView, flRoot, root, rvItemContent,
          tvBottom, tvBottomDialogTitle);
    }
    // Only root, rv_item_content and tv_bottom_dialog_title can reach this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
