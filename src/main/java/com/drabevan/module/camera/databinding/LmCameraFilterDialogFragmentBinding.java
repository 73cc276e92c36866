/*
 * Binds the main filter dialog layout, a FrameLayout root holding buttons, a list inside layered
 * containers, an empty-state view, config and select-all texts, and a set of toolbar views. Nine
 * fields are required and bind throws NullPointerException naming the first one absent. Six fields
 * (cancel, llToolbarRight, mToolbar, subTitle, title and topLayout) are optional; they are looked
 * up without a check and stay null when the layout does not contain them. Callers get an instance
 * from inflate, which passes the inflated root to bind, or from bind on an existing view.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.drabevan.module.camera.R;

public final class LmCameraFilterDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * Null when the layout has no view with id cancel; callers must check before use.
   */
  @Nullable
  public final TextView cancel;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final ShapeLinearLayout llList;

  @Nullable
  public final LinearLayout llToolbarRight;

  @Nullable
  public final MaterialToolbar mToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  public final TextView subTitle;

  @Nullable
  public final TextView title;

  @Nullable
  public final AppBarLayout topLayout;

  @NonNull
  public final ShapeTextView tvConfig;

  @NonNull
  public final TextView tvSelectAll;

  public LmCameraFilterDialogFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @Nullable TextView cancel,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout emptyLayout,
      @NonNull ShapeLinearLayout llList, @Nullable LinearLayout llToolbarRight,
      @Nullable MaterialToolbar mToolbar, @NonNull RecyclerView recyclerView,
      @Nullable TextView subTitle, @Nullable TextView title, @Nullable AppBarLayout topLayout,
      @NonNull ShapeTextView tvConfig, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cancel = cancel;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.llList = llList;
    this.llToolbarRight = llToolbarRight;
    this.mToolbar = mToolbar;
    this.recyclerView = recyclerView;
    this.subTitle = subTitle;
    this.title = title;
    this.topLayout = topLayout;
    this.tvConfig = tvConfig;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view manually, so bind always receives the
    // layout root; attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_filter_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFilterDialogFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Optional lookup: no break follows, so a missing view just leaves cancel null. The id
      // written here is overwritten by the next required lookup, so the error message never names
      // an optional view.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.ll_list;
      ShapeLinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      // Both toolbar lookups are optional; if content_layout were missing, control would already
      // have left the block before reaching here.
      id = R.id.ll_toolbar_right;
      LinearLayout llToolbarRight = ViewBindings.findChildViewById(rootView, id);

      id = R.id.m_toolbar;
      MaterialToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);

      // Required again after two optional lookups; if recycler_view is absent, id was just set to
      // R.id.recycler_view, so the message names it and not m_toolbar.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // subTitle, title and topLayout are optional, so any of them may be null in the built
      // binding.
      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);

      id = R.id.top_layout;
      AppBarLayout topLayout = ViewBindings.findChildViewById(rootView, id);

      // The last two checks are required; for example, a layout lacking tv_config but holding
      // tv_select_all reports tv_config.
      id = R.id.tv_config;
      ShapeTextView tvConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvConfig == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check, so a root of another type throws
      // ClassCastException; the optional values pass through as found, possibly null.
      return new LmCameraFilterDialogFragmentBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          cancel, contentLayout, emptyLayout, llList, llToolbarRight, mToolbar, recyclerView,
          subTitle, title, topLayout, tvConfig, tvSelectAll);
    }
    // Reached only after a required lookup fails, and builds the message from that lookup's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
