/*
 * Binds the views of the lm_face_create_car_group_fragment layout to typed final fields: a
 * RelativeLayout root holding a toolbar, a name input, a swipe-refreshed SlideRecyclerView, an
 * empty-state layout, and save and tips texts. Both inflate overloads inflate the layout and end
 * in bind; callers that already have the inflated root can call bind directly. bind looks up all
 * fourteen child ids in a fixed order. It either builds the binding or throws naming the first id
 * it could not find. Every field is set once in the constructor, so a binding always refers to the
 * same view objects.
 */
package com.drabevan.module.facemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.commonui.ClearableEditText;
import com.drabevan.commonui.recycleview.SlideRecyclerView;
import com.drabevan.module.facemanager.R;

public final class LmFaceCreateCarGroupFragmentBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the passed view to RelativeLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  /**
   * Bound from R.id.et_name.
   */
  @NonNull
  public final ClearableEditText nameInput;

  /**
   * Bound from R.id.ll_empty, while emptyImage comes from R.id.empty_image.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Bound from R.id.public_nav; the other toolbar views come from the public_appbar,
   * public_toolbar, public_toolbar_back, public_toolbar_title and public_title_shadow_line ids.
   */
  @NonNull
  public final ImageView navIcon;

  @NonNull
  public final View titleShadowLine;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Bound from R.id.recyclerView.
   */
  @NonNull
  public final SlideRecyclerView recyclerView;

  /**
   * Bound from R.id.swipe_refresh_layout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView inputTitle;

  /**
   * Bound from R.id.tv_save and typed as a TextView, not a Button; inputTitle and tipsText come
   * from tv_input_title and tv_tips.
   */
  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView tipsText;

  /**
   * Stores the given views as they are, without checks; bind is the path that makes sure each one
   * is non-null before calling this.
   */
  public LmFaceCreateCarGroupFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptyImage, @NonNull ClearableEditText nameInput,
      @NonNull LinearLayout emptyLayout, @NonNull AppBarLayout appBar, @NonNull ImageView navIcon,
      @NonNull View titleShadowLine, @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarBack,
      @NonNull TextView toolbarTitle, @NonNull SlideRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView inputTitle,
      @NonNull TextView saveButton, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.nameInput = nameInput;
    this.emptyLayout = emptyLayout;
    this.appBar = appBar;
    this.navIcon = navIcon;
    this.titleShadowLine = titleShadowLine;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.inputTitle = inputTitle;
    this.saveButton = saveButton;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, so adding it to a hierarchy adds the
    // whole bound tree.
    return rootView;
  }

  @NonNull
  public static LmFaceCreateCarGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout attributes are not turned into layout params until
    // a caller attaches the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmFaceCreateCarGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the inflater build layout params from
    // the parent. It also returns the inflated root rather than the parent, which bind needs;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.lm_face_create_car_group_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmFaceCreateCarGroupFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing one can be reported by name.
    int id;
    missingId: {
      // The lookups stop at the first miss, so only one missing id is reported even when several
      // are absent.
      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.et_name;
      ClearableEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView navIcon = ViewBindings.findChildViewById(rootView, id);
      if (navIcon == null) {
        break missingId;
      }

      id = R.id.public_title_shadow_line;
      View titleShadowLine = ViewBindings.findChildViewById(rootView, id);
      if (titleShadowLine == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar_back;
      FrameLayout toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_input_title;
      TextView inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new LmFaceCreateCarGroupFragmentBinding((RelativeLayout) rootView, emptyImage,
          nameInput, emptyLayout, appBar, navIcon, titleShadowLine, toolbar, toolbarBack,
          toolbarTitle, recyclerView, swipeRefresh, inputTitle, saveButton, tipsText);
    }
    // Execution gets here only through a break, with id still holding the failed lookup. For
    // example, if empty_image is found but et_name is absent, id is R.id.et_name and the message
    // names the full resource name ending in id/et_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
