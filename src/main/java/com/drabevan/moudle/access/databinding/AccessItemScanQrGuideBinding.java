/*
 * Binds the scan-QR guide item, a ConstraintLayout holding one image and two text views. inflate
 * creates the view unattached, optionally adds it to the parent, and passes it to bind. bind
 * resolves the children in the order iv_desc, tv_desc, tv_title and throws on the first one
 * absent, naming it.
 */
package com.drabevan.moudle.access.databinding;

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

import com.drabevan.moudle.access.R;

public final class AccessItemScanQrGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivDesc;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fields are filled directly from the arguments; only bind checks that each child exists.
   */
  public AccessItemScanQrGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDesc,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.ivDesc = ivDesc;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccessItemScanQrGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessItemScanQrGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachToParent true requires a non-null
    // parent, since addView is called on it next.
    View root = inflater.inflate(R.layout.access_item_scan_qr_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessItemScanQrGuideBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the resource id to report.
    int id;
    missingId: {
      id = R.id.iv_desc;
      ImageView ivDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a layout with a missing child
      // reports that id even if its root is not a ConstraintLayout.
      return new AccessItemScanQrGuideBinding((ConstraintLayout) rootView, ivDesc, tvDesc,
          tvTitle);
    }
    // id holds the failed lookup; if iv_desc and tv_desc are found but tv_title is not, the
    // message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
