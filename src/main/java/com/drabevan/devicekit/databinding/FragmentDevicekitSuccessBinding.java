/*
 * Binds the fragment_devicekit_success layout to final fields: two images, the title include, a
 * button view and one text view, with the root ConstraintLayout also exposed as containerLayout.
 * The inflate overloads build the tree and delegate to bind. bind checks the required ids in
 * declaration order and either returns a complete binding or throws a NullPointerException naming
 * the first absent id.
 */
package com.drabevan.devicekit.databinding;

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

import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.devicekit.R;

public final class FragmentDevicekitSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivDeviceBg;

  /**
   * Same object as rootView; it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final RxTextView tvBtn;

  @NonNull
  public final TextView tvContent;

  public FragmentDevicekitSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDevice, @NonNull ImageView ivDeviceBg,
      @NonNull ConstraintLayout containerLayout, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull RxTextView tvBtn, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.ivDeviceBg = ivDeviceBg;
    this.containerLayout = containerLayout;
    this.layoutTitle = layoutTitle;
    this.tvBtn = tvBtn;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicekitSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicekitSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent null, as in the single-argument inflate, the root's XML layout params are not
    // resolved against any parent.
    View root = inflater.inflate(R.layout.fragment_devicekit_success, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicekitSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_device_bg;
      ImageView ivDeviceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceBg == null) {
        break missingId;
      }

      // Fails with ClassCastException before any further lookup if the root is not a
      // ConstraintLayout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Throws from inside the nested bind if iv_back or tv_title is absent from the title layout.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.tv_btn;
      RxTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new FragmentDevicekitSuccessBinding((ConstraintLayout) rootView, ivDevice, ivDeviceBg,
          containerLayout, binding_layoutTitle, tvBtn, tvContent);
    }
    // Gives e.g. "com.drabevan.devicekit:id/iv_device_bg" for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
