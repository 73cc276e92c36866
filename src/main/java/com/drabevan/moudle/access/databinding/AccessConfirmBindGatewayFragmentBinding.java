/*
 * Binds the access_confirm_bind_gateway_fragment layout. inflate builds the view tree under an
 * optional parent, and bind looks up two buttons, an image and a text view beneath the root in a
 * fixed order. The constructor keeps them together with the ConstraintLayout root. The first id
 * that bind cannot find stops the lookup and is named in a NullPointerException, so views after it
 * are never searched.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessConfirmBindGatewayFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button btnNext;

  /**
   * Found under R.id.btn_next_2; the field name does not follow that id.
   */
  @NonNull
  public final Button btnNextSecond;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final TextView tvAccessTips;

  public AccessConfirmBindGatewayFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull Button btnNextSecond, @NonNull ImageView ivTips,
      @NonNull TextView tvAccessTips) {
    this.rootLayout = rootView;
    this.btnNext = btnNext;
    this.btnNextSecond = btnNextSecond;
    this.ivTips = ivTips;
    this.tvAccessTips = tvAccessTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AccessConfirmBindGatewayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessConfirmBindGatewayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach=false, so a parent only supplies layout params and the layout's own
    // root is what reaches bind. With attachToParent true the parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.access_confirm_bind_gateway_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessConfirmBindGatewayFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order. For example, if btn_next is present but btn_next_2 is absent,
      // id still holds btn_next_2 when the block is left, and that id's name goes into the
      // message.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_next_2;
      Button btnNextSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnNextSecond == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.tv_accessTips;
      TextView tvAccessTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessTips == null) {
        break missingId;
      }

      return new AccessConfirmBindGatewayFragmentBinding((ConstraintLayout) rootView, btnNext,
          btnNextSecond, ivTips, tvAccessTips);
    }
    // getResourceName turns the numeric id into its package:id/entry name, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
