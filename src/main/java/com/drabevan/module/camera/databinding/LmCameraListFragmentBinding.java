/*
 * Wraps the camera list screen layout and holds typed references to its fifteen child views plus
 * its ConstraintLayout root, so callers avoid repeated lookups. A caller gets an instance from one
 * of the two inflate methods, which build the view tree from the layout resource and pass its root
 * to bind, or by calling bind on a tree that is already inflated. bind looks up every ID in a
 * fixed order and returns an instance only once all fifteen lookups succeed; otherwise it throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.drabevan.module.camera.R;

public final class LmCameraListFragmentBinding implements ViewBinding {
  /**
   * rootView is the view passed to bind, cast to ConstraintLayout, and is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final View divider;

  /**
   * Field names do not always match the layout IDs: emptyGroup is found under empty_view,
   * retryButton under btn_retry, appBar under m_appbar and toolbar under m_toolbar, so search the
   * layout by the ID used in bind.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final ImageView landscapeIcon;

  @NonNull
  public final LinearLayout toolbarRight;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton preButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView allText;

  @NonNull
  public final TextView emptyHitText;

  /**
   * The constructor stores the given views as they are and does no lookups or checks; bind is the
   * path that supplies views looked up from one layout.
   */
  public LmCameraListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button retryButton, @NonNull ImageButton closeButton, @NonNull View divider,
      @NonNull Group emptyGroup, @NonNull ImageView editIcon, @NonNull ImageView emptyIcon,
      @NonNull ImageView landscapeIcon, @NonNull LinearLayout toolbarRight,
      @NonNull AppBarLayout appBar, @NonNull MaterialToolbar toolbar,
      @NonNull ImageButton nextButton, @NonNull ImageButton preButton,
      @NonNull RecyclerView recyclerView, @NonNull TextView allText,
      @NonNull TextView emptyHitText) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.closeButton = closeButton;
    this.divider = divider;
    this.emptyGroup = emptyGroup;
    this.editIcon = editIcon;
    this.emptyIcon = emptyIcon;
    this.landscapeIcon = landscapeIcon;
    this.toolbarRight = toolbarRight;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.nextButton = nextButton;
    this.preButton = preButton;
    this.recyclerView = recyclerView;
    this.allText = allText;
    this.emptyHitText = emptyHitText;
  }

  /**
   * Returns the layout's top view, which is the one to attach or return when this layout is hosted
   * in a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * to nothing.
   */
  @NonNull
  public static LmCameraListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent, which
    // is what bind needs; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.lm_camera_list_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraListFragmentBinding bind(@NonNull View rootView) {
    // id holds the ID currently being looked up, so that after a break the error message can name
    // the exact ID that failed.
    int id;
    // The labeled block lets every failed lookup jump to the one shared error path below with a
    // single break, instead of repeating the throw fifteen times.
    missingId: {
      // Lookups run in this order; if both close_btn and tv_all were absent, the message would
      // name close_btn, because it is checked first.
      id = R.id.btn_retry;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_view;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.iv_landscape;
      ImageView landscapeIcon = ViewBindings.findChildViewById(rootView, id);
      if (landscapeIcon == null) {
        break missingId;
      }

      id = R.id.ll_toolbar_right;
      LinearLayout toolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRight == null) {
        break missingId;
      }

      id = R.id.m_appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.m_toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pre_btn;
      ImageButton preButton = ViewBindings.findChildViewById(rootView, id);
      if (preButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView allText = ViewBindings.findChildViewById(rootView, id);
      if (allText == null) {
        break missingId;
      }

      id = R.id.tv_empty_hit;
      TextView emptyHitText = ViewBindings.findChildViewById(rootView, id);
      if (emptyHitText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, such as when
      // bind is called on the root of a different layout.
      return new LmCameraListFragmentBinding((ConstraintLayout) rootView, retryButton, closeButton,
          divider, emptyGroup, editIcon, emptyIcon, landscapeIcon, toolbarRight, appBar, toolbar,
          nextButton, preButton, recyclerView, allText, emptyHitText);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message identifies
    // the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
