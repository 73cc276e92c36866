/*
 * Binds the views of the fragment_device_kit_use_guide layout to typed final fields: inflate
 * creates the view tree, bind finds each required child by id, and the constructor stores them.
 * The root must be a ConstraintLayout, and it serves both as rootView and as containerLayout. The
 * nested title layout is wrapped in its own LayoutTitleBinding. If any required child cannot be
 * found, bind throws a NullPointerException naming that id, so a half-filled binding is never
 * returned.
 */
package com.drabevan.devicekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.melnovik.device.devicewidgets.view.RoundIndicatorView;
import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.devicekit.R;

public final class FragmentDeviceKitUseGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundIndicatorView indicatorView;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Wraps the included title layout; its own views are reached through this nested binding.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final RxTextView tvBtn;

  public FragmentDeviceKitUseGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundIndicatorView indicatorView, @NonNull ConstraintLayout containerLayout,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull RecyclerView rvItems,
      @NonNull RxTextView tvBtn) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.containerLayout = containerLayout;
    this.layoutTitle = layoutTitle;
    this.rvItems = rvItems;
    this.tvBtn = tvBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceKitUseGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceKitUseGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the inflater returns the layout's own root rather than
    // parent; attaching is done separately below. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_device_kit_use_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceKitUseGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.indicator_view;
      RoundIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // The root itself is taken as the container, without a lookup; a root that is not a
      // ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // If a view inside the title layout is missing, this call throws and names that inner id
      // rather than layout_title.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      RxTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      return new FragmentDeviceKitUseGuideBinding((ConstraintLayout) rootView, indicatorView,
          containerLayout, binding_layoutTitle, rvItems, tvBtn);
    }
    // getResourceName gives "package:type/entry", so the message reads e.g. "Missing required view
    // with ID: com.drabevan.devicekit:id/tv_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
