/*
 * Wraps the protocol-info dialog layout, a ConstraintLayout root holding a ScrollView and six
 * TextViews, four of them in title and content pairs under thread and zigbee ids. bind aliases the
 * root as parentLayout and resolves the seven children by id, and both inflate overloads route
 * through it. The first id that cannot be found stops binding with a NullPointerException naming
 * it.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessDialogProtocolInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * Bound from id tv_content and typed as ScrollView. If the view at that id is of another class,
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView threadContentText;

  @NonNull
  public final TextView threadTitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView zigbeeContentText;

  @NonNull
  public final TextView zigbeeTitleText;

  public AccessDialogProtocolInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parent, @NonNull ScrollView tvContent, @NonNull TextView tvRight,
      @NonNull TextView tvThreadContent, @NonNull TextView tvThreadTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvZigbeeContent, @NonNull TextView tvZigbeeTitle) {
    this.rootView = rootView;
    this.parentLayout = parent;
    this.contentScroll = tvContent;
    this.rightText = tvRight;
    this.threadContentText = tvThreadContent;
    this.threadTitleText = tvThreadTitle;
    this.titleText = tvTitle;
    this.zigbeeContentText = tvZigbeeContent;
    this.zigbeeTitleText = tvZigbeeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessDialogProtocolInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessDialogProtocolInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the generated LayoutParams here. Attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.access_dialog_protocol_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessDialogProtocolInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Lookups run in id-name order from tv_content to tv_zigbee_title and stop at the first null,
    // leaving id on the one that failed.
    missingId: {
      // Cast before the lookups, so a root of the wrong class fails with ClassCastException before
      // any child is searched. The same object is cast again for rootView when the binding is
      // built.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.tv_content;
      ScrollView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_thread_content;
      TextView tvThreadContent = ViewBindings.findChildViewById(rootView, id);
      if (tvThreadContent == null) {
        break missingId;
      }

      id = R.id.tv_thread_title;
      TextView tvThreadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThreadTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_zigbee_content;
      TextView tvZigbeeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvZigbeeContent == null) {
        break missingId;
      }

      id = R.id.tv_zigbee_title;
      TextView tvZigbeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZigbeeTitle == null) {
        break missingId;
      }

      return new AccessDialogProtocolInfoBinding((ConstraintLayout) rootView, cl, tvContent, tvRight,
          tvThreadContent, tvThreadTitle, tvTitle, tvZigbeeContent, tvZigbeeTitle);
    }
    // Example: if tv_thread_content is missing, tv_content and tv_right have already resolved, and
    // the break leaves id at R.id.tv_thread_content. The exception message then ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
