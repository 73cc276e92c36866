/*
 * Gives typed access to the lm_camera_viewpager_guide_dialog tree. The inflate overloads create
 * the tree, and bind resolves the Button, PageIndicatorView and ViewPager by id, throwing on the
 * first one absent. The root FrameLayout appears twice, as rootView and as dialogContainer.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.drabevan.module.camera.R;
import com.rd.PageIndicatorView;

public final class LmCameraViewpagerGuideDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnBottom;

  /**
   * The same object as rootView: bind takes it by casting the root rather than by an id lookup, so
   * it is never reported missing.
   */
  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final ViewPager viewPager;

  public LmCameraViewpagerGuideDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnBottom, @NonNull FrameLayout dialogContainer,
      @NonNull PageIndicatorView pageIndicatorView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.dialogContainer = dialogContainer;
    this.pageIndicatorView = pageIndicatorView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraViewpagerGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraViewpagerGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root for bind; a true attachToParent with a null
    // parent throws at addView below.
    View root = inflater.inflate(R.layout.lm_camera_viewpager_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraViewpagerGuideDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_bottom;
      Button btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      // This cast runs after btn_bottom is found but before the other two lookups, so a root that
      // is not a FrameLayout raises ClassCastException even if pageIndicatorView or viewPager is
      // also missing.
      FrameLayout dialogContainer = (FrameLayout) rootView;

      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LmCameraViewpagerGuideDialogBinding((FrameLayout) rootView, btnBottom,
          dialogContainer, pageIndicatorView, viewPager);
    }
    // id holds the lookup that broke out: btn_bottom, pageIndicatorView or viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
