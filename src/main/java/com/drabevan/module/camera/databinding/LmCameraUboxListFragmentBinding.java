/*
 * Binds the lm_camera_ubox_list_fragment layout, whose ConstraintLayout root holds thirty-one
 * required child views. Their types range from plain View to RecyclerView and project layouts.
 * inflate builds the tree and passes it to bind, which finds every child by id in a fixed order
 * and constructs the binding in one step, or throws naming the first id it could not find. Through
 * bind the result is all-or-nothing: it never returns an instance with some views unfilled.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.commonui.FlowLayout;
import com.drabevan.commonui.loading.LoadingLayout;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.memoryspacecell.MemoryPercentView;

public final class LmCameraUboxListFragmentBinding implements ViewBinding {
  /**
   * Kept as ConstraintLayout so getRoot can return that narrower type in place of View, letting
   * callers use it without a cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteAll;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final TextView deleteSelection;

  /**
   * A project view type. Whatever the layout declares under flow_layout is cast to FlowLayout, so
   * it must be that class or a subclass.
   */
  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final LinearLayout flowLayoutContainer;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final LinearLayout memoryLayout;

  @NonNull
  public final MemoryPercentView memoryPercentView;

  @NonNull
  public final ImageView motionTypeArrow;

  @NonNull
  public final LinearLayout motionTypeSelector;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final ImageView publicNav;

  /**
   * Declared as plain View, so any view class under public_title_shadow_line is accepted, and
   * callers get only View methods without casting.
   */
  @NonNull
  public final View publicTitleShadowLine;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final FrameLayout publicToolbarBack;

  @NonNull
  public final TextView publicToolbarTitle;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView selectType;

  @NonNull
  public final Space space;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvAllType;

  @NonNull
  public final TextView tvCancelBtn;

  @NonNull
  public final TextView tvHumanType;

  @NonNull
  public final TextView tvIfttType;

  @NonNull
  public final TextView tvMotionDetectedType;

  @NonNull
  public final TextView tvPetType;

  @NonNull
  public final TextView tvSoundDetectedType;

  @NonNull
  public final TextView tvTimelapseType;

  @NonNull
  public final TextView tvUsage;

  /**
   * Arguments are positional and many share a type: thirteen are TextView, four LinearLayout and
   * four ImageView. Swapping two of the same type compiles yet binds each field to the other view,
   * so the argument order must stay matched to the fields.
   */
  public LmCameraUboxListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deleteAll, @NonNull LinearLayout deleteLayout,
      @NonNull TextView deleteSelection, @NonNull FlowLayout flowLayout,
      @NonNull LinearLayout flowLayoutContainer, @NonNull ImageView ivCalendar,
      @NonNull ImageView ivDelete, @NonNull LoadingLayout loading,
      @NonNull LinearLayout memoryLayout, @NonNull MemoryPercentView memoryPercentView,
      @NonNull ImageView motionTypeArrow, @NonNull LinearLayout motionTypeSelector,
      @NonNull AppBarLayout publicAppbar, @NonNull ImageView publicNav,
      @NonNull View publicTitleShadowLine, @NonNull Toolbar publicToolbar,
      @NonNull FrameLayout publicToolbarBack, @NonNull TextView publicToolbarTitle,
      @NonNull RecyclerView rvItems, @NonNull TextView selectType, @NonNull Space space,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvAllType,
      @NonNull TextView tvCancelBtn, @NonNull TextView tvHumanType, @NonNull TextView tvIfttType,
      @NonNull TextView tvMotionDetectedType, @NonNull TextView tvPetType,
      @NonNull TextView tvSoundDetectedType, @NonNull TextView tvTimelapseType,
      @NonNull TextView tvUsage) {
    // Each argument is stored as given and no lookup happens here. bind is the path that ensures
    // every view was found before this runs.
    this.rootView = rootView;
    this.deleteAll = deleteAll;
    this.deleteLayout = deleteLayout;
    this.deleteSelection = deleteSelection;
    this.flowLayout = flowLayout;
    this.flowLayoutContainer = flowLayoutContainer;
    this.ivCalendar = ivCalendar;
    this.ivDelete = ivDelete;
    this.loading = loading;
    this.memoryLayout = memoryLayout;
    this.memoryPercentView = memoryPercentView;
    this.motionTypeArrow = motionTypeArrow;
    this.motionTypeSelector = motionTypeSelector;
    this.publicAppbar = publicAppbar;
    this.publicNav = publicNav;
    this.publicTitleShadowLine = publicTitleShadowLine;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarTitle = publicToolbarTitle;
    this.rvItems = rvItems;
    this.selectType = selectType;
    this.space = space;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAllType = tvAllType;
    this.tvCancelBtn = tvCancelBtn;
    this.tvHumanType = tvHumanType;
    this.tvIfttType = tvIfttType;
    this.tvMotionDetectedType = tvMotionDetectedType;
    this.tvPetType = tvPetType;
    this.tvSoundDetectedType = tvSoundDetectedType;
    this.tvTimelapseType = tvTimelapseType;
    this.tvUsage = tvUsage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraUboxListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, so parent only shapes the root's layout parameters.
   * The root joins parent only through the addView below, and attachToParent true with a null
   * parent throws there.
   */
  @NonNull
  public static LmCameraUboxListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_camera_ubox_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the order of the fields, and the first null stops the block, so any later
   * missing ids go unreported. For example, with iv_delete absent and the six earlier ids present,
   * id still holds R.id.iv_delete and the message ends in id/iv_delete.
   */
  @NonNull
  public static LmCameraUboxListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.delete_all;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast to the declared type, so a wrong class under this id throws ClassCastException
      // rather than taking the break.
      TextView deleteAll = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.delete_selection;
      TextView deleteSelection = ViewBindings.findChildViewById(rootView, id);
      if (deleteSelection == null) {
        break missingId;
      }

      // The element under flow_layout must be the project FlowLayout or a subclass for this cast
      // to pass.
      id = R.id.flow_layout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.flow_layout_container;
      LinearLayout flowLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutContainer == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.loading;
      // A LoadingLayout must sit under R.id.loading. An element of another class there throws
      // ClassCastException at this assignment.
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.memory_layout;
      LinearLayout memoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (memoryLayout == null) {
        break missingId;
      }

      id = R.id.memory_percent_view;
      // MemoryPercentView comes from this module's ui package, and the same class rule applies to
      // memory_percent_view.
      MemoryPercentView memoryPercentView = ViewBindings.findChildViewById(rootView, id);
      if (memoryPercentView == null) {
        break missingId;
      }

      id = R.id.motion_type_arrow;
      ImageView motionTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (motionTypeArrow == null) {
        break missingId;
      }

      id = R.id.motion_type_selector;
      LinearLayout motionTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (motionTypeSelector == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      // AppBarLayout from the Material library. Any other class under public_appbar fails the
      // cast.
      AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, id);
      if (publicAppbar == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView publicNav = ViewBindings.findChildViewById(rootView, id);
      if (publicNav == null) {
        break missingId;
      }

      id = R.id.public_title_shadow_line;
      // Because the type is plain View, this lookup fails only when the id is absent, never on the
      // class of the element.
      View publicTitleShadowLine = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleShadowLine == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      // The element must be the androidx appcompat Toolbar, not android.widget.Toolbar, since the
      // result is cast to the appcompat type.
      Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar_back;
      FrameLayout publicToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarBack == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView publicToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarTitle == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.select_type;
      TextView selectType = ViewBindings.findChildViewById(rootView, id);
      if (selectType == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The tv_ lookups from here to the end all expect TextView, so any TextView subclass, such
      // as a Button, also passes.
      id = R.id.tv_all_type;
      TextView tvAllType = ViewBindings.findChildViewById(rootView, id);
      if (tvAllType == null) {
        break missingId;
      }

      id = R.id.tv_cancel_btn;
      TextView tvCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelBtn == null) {
        break missingId;
      }

      id = R.id.tv_human_type;
      TextView tvHumanType = ViewBindings.findChildViewById(rootView, id);
      if (tvHumanType == null) {
        break missingId;
      }

      id = R.id.tv_iftt_type;
      TextView tvIfttType = ViewBindings.findChildViewById(rootView, id);
      if (tvIfttType == null) {
        break missingId;
      }

      id = R.id.tv_motion_detected_type;
      TextView tvMotionDetectedType = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionDetectedType == null) {
        break missingId;
      }

      id = R.id.tv_pet_type;
      TextView tvPetType = ViewBindings.findChildViewById(rootView, id);
      if (tvPetType == null) {
        break missingId;
      }

      id = R.id.tv_sound_detected_type;
      TextView tvSoundDetectedType = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundDetectedType == null) {
        break missingId;
      }

      id = R.id.tv_timelapse_type;
      TextView tvTimelapseType = ViewBindings.findChildViewById(rootView, id);
      if (tvTimelapseType == null) {
        break missingId;
      }

      id = R.id.tv_usage;
      TextView tvUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvUsage == null) {
        break missingId;
      }

      // Reached only once every lookup above returned non-null. The root cast to ConstraintLayout
      // is the last check, so a root of another class fails here with ClassCastException after all
      // children were found.
      return new LmCameraUboxListFragmentBinding((ConstraintLayout) rootView, deleteAll,
          deleteLayout, deleteSelection, flowLayout, flowLayoutContainer, ivCalendar, ivDelete,
          loading, memoryLayout, memoryPercentView, motionTypeArrow, motionTypeSelector,
          publicAppbar, publicNav, publicTitleShadowLine, publicToolbar, publicToolbarBack,
          publicToolbarTitle, rvItems, selectType, space, swipeRefreshLayout, tvAllType,
          tvCancelBtn, tvHumanType, tvIfttType, tvMotionDetectedType, tvPetType,
          tvSoundDetectedType, tvTimelapseType, tvUsage);
    }
    // getResourceName turns the stored id into a package:id/name string. The exception thrown is a
    // NullPointerException, so callers that want to catch a missing view must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
