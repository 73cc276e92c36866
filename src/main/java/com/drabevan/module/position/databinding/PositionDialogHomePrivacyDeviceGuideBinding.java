/*
 * Wraps the position_dialog_home_privacy_device_guide layout, a LinearLayout root with one
 * required child, the RxTextView under tv_confirm, exposed as confirm. inflate builds the tree and
 * passes it to bind, which returns the binding or throws a NullPointerException carrying that id's
 * resource name when the child is absent.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.module.position.R;

public final class PositionDialogHomePrivacyDeviceGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RxTextView confirm;

  public PositionDialogHomePrivacyDeviceGuideBinding(@NonNull LinearLayout rootView,
      @NonNull RxTextView tvConfirm) {
    this.rootView = rootView;
    this.confirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionDialogHomePrivacyDeviceGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Yields a detached tree with no parent to supply layout params; the caller adds getRoot()
    // wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionDialogHomePrivacyDeviceGuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.position_dialog_home_privacy_device_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionDialogHomePrivacyDeviceGuideBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_confirm;
      // The result is cast to the local's type, so a view under tv_confirm that is not an
      // RxTextView throws ClassCastException here instead of yielding null.
      RxTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new PositionDialogHomePrivacyDeviceGuideBinding((LinearLayout) rootView, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
