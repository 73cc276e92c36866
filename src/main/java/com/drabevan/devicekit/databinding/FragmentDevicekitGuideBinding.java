/*
 * Binds the views of the fragment_devicekit_guide layout: two image views, the title include, a
 * button view and two text views, plus the root ConstraintLayout, which doubles as
 * containerLayout. inflate builds the view tree and hands its root to bind, which looks up each
 * required id in a fixed order and passes all results to the constructor. The first id not found
 * ends the lookups and is reported in a NullPointerException, so if several views are missing,
 * only the earliest in that order is named.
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

public final class FragmentDevicekitGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivDeviceBg;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final RxTextView tvBtn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTips;

  public FragmentDevicekitGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDevice, @NonNull ImageView ivDeviceBg,
      @NonNull ConstraintLayout containerLayout, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull RxTextView tvBtn, @NonNull TextView tvContent, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.ivDeviceBg = ivDeviceBg;
    this.containerLayout = containerLayout;
    this.layoutTitle = layoutTitle;
    this.tvBtn = tvBtn;
    this.tvContent = tvContent;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that only inflates, leaving the returned root detached from any parent.
   */
  @NonNull
  public static FragmentDevicekitGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicekitGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; with false it returns the inflated root
    // itself, which bind needs.
    View root = inflater.inflate(R.layout.fragment_devicekit_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicekitGuideBinding bind(@NonNull View rootView) {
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

      // No lookup here: the root doubles as containerLayout, so both fields refer to the same
      // object.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested bind may throw its own NullPointerException for a view inside the title, before
      // tv_btn and the later ids are checked.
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

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Casting again cannot fail, because the same cast already succeeded above for
      // containerLayout.
      return new FragmentDevicekitGuideBinding((ConstraintLayout) rootView, ivDevice, ivDeviceBg,
          containerLayout, binding_layoutTitle, tvBtn, tvContent, tvTips);
    }
    // The message carries the full resource name, e.g. "com.drabevan.devicekit:id/tv_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
