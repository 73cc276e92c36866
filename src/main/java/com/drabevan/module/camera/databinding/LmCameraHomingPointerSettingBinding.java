/*
 * Wraps the inflated homing-pointer settings layout and exposes its child views as typed final
 * fields. A caller either inflates the layout through one of the inflate overloads, both of which
 * end in bind, or passes an existing view tree straight to bind. bind looks up every required id
 * under the root in a fixed order. Only when all of them are found does it build the object, with
 * the root cast to ConstraintLayout. The first id that is not found is turned into its resource
 * name and reported through a NullPointerException, so a returned instance never holds a null
 * view.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.module.camera.R;

/**
 * Instances only hold view references and never read the hierarchy again after bind, so views
 * added or swapped in the tree later are not seen through these fields.
 */
public final class LmCameraHomingPointerSettingBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to ConstraintLayout; getRoot returns it and every id
   * search starts from it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The fields come in three parallel sets suffixed Custom, Default and SetPointer. Each set holds
   * the same kinds of view: container, group, divider line, icons, pole, sub divider and several
   * text views. They are bound from ids ending in _custom, _default and _set_pointer.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutCustom;

  @NonNull
  public final ConstraintLayout constraintLayoutDefault;

  @NonNull
  public final ConstraintLayout constraintLayoutSetPointer;

  /**
   * These are ConstraintLayout Group helpers. A Group's visibility is applied to every view it
   * references on the next layout pass, which can override visibility set directly on those views.
   */
  @NonNull
  public final Group groupSubDividerCustom;

  @NonNull
  public final Group groupSubDividerDefault;

  @NonNull
  public final Group groupSubDividerSetPointer;

  @NonNull
  public final ImageView ivDivideLineCustom;

  @NonNull
  public final ImageView ivDivideLineDefault;

  @NonNull
  public final ImageView ivDivideLineSetPointer;

  @NonNull
  public final ImageView ivIconCustom;

  @NonNull
  public final ImageView ivIconDefault;

  @NonNull
  public final ImageView ivIconSetPointer;

  @NonNull
  public final ImageView ivRightCustom;

  @NonNull
  public final ImageView ivRightDefault;

  @NonNull
  public final ImageView ivRightSetPointer;

  /**
   * Declared as plain View, so only View methods are available without a cast; the subDivider
   * fields below are declared the same way.
   */
  @NonNull
  public final View poleLeftCustom;

  @NonNull
  public final View poleLeftDefault;

  @NonNull
  public final View poleLeftSetPointer;

  /**
   * publicAppbar and the public* fields after it are bound from public_appbar and the public_nav
   * and public_toolbar* ids. LmCameraIncludeAppbarBinding looks up the same public_nav and
   * public_toolbar* ids under shorter field names.
   */
  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final ImageView publicNav;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final FrameLayout publicToolbarBack;

  @NonNull
  public final TextView publicToolbarRight;

  @NonNull
  public final TextView publicToolbarTitle;

  @NonNull
  public final View subDividerCustom;

  @NonNull
  public final View subDividerDefault;

  @NonNull
  public final View subDividerSetPointer;

  @NonNull
  public final TextView tvRightDescCustom;

  @NonNull
  public final TextView tvRightDescDefault;

  @NonNull
  public final TextView tvRightDescSetPointer;

  @NonNull
  public final TextView tvSubTitleCustom;

  @NonNull
  public final TextView tvSubTitleDefault;

  @NonNull
  public final TextView tvSubTitleSetPointer;

  @NonNull
  public final TextView tvSubTitleSuffixCustom;

  @NonNull
  public final TextView tvSubTitleSuffixDefault;

  @NonNull
  public final TextView tvSubTitleSuffixSetPointer;

  @NonNull
  public final TextView tvTitleCustom;

  @NonNull
  public final TextView tvTitleDefault;

  @NonNull
  public final TextView tvTitleSetPointer;

  /**
   * Only assigns; it checks nothing. The non-null guarantee of the fields therefore holds for
   * instances built by bind, which calls this only after every lookup has succeeded. Many
   * parameters share a type, so passing two of them in swapped order would still compile.
   */
  public LmCameraHomingPointerSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutCustom,
      @NonNull ConstraintLayout constraintLayoutDefault,
      @NonNull ConstraintLayout constraintLayoutSetPointer,
      @NonNull Group groupSubDividerCustom, @NonNull Group groupSubDividerDefault,
      @NonNull Group groupSubDividerSetPointer, @NonNull ImageView ivDivideLineCustom,
      @NonNull ImageView ivDivideLineDefault, @NonNull ImageView ivDivideLineSetPointer,
      @NonNull ImageView ivIconCustom, @NonNull ImageView ivIconDefault,
      @NonNull ImageView ivIconSetPointer, @NonNull ImageView ivRightCustom,
      @NonNull ImageView ivRightDefault, @NonNull ImageView ivRightSetPointer,
      @NonNull View poleLeftCustom, @NonNull View poleLeftDefault,
      @NonNull View poleLeftSetPointer, @NonNull AppBarLayout publicAppbar,
      @NonNull ImageView publicNav, @NonNull Toolbar publicToolbar,
      @NonNull FrameLayout publicToolbarBack, @NonNull TextView publicToolbarRight,
      @NonNull TextView publicToolbarTitle, @NonNull View subDividerCustom,
      @NonNull View subDividerDefault, @NonNull View subDividerSetPointer,
      @NonNull TextView tvRightDescCustom, @NonNull TextView tvRightDescDefault,
      @NonNull TextView tvRightDescSetPointer, @NonNull TextView tvSubTitleCustom,
      @NonNull TextView tvSubTitleDefault, @NonNull TextView tvSubTitleSetPointer,
      @NonNull TextView tvSubTitleSuffixCustom, @NonNull TextView tvSubTitleSuffixDefault,
      @NonNull TextView tvSubTitleSuffixSetPointer, @NonNull TextView tvTitleCustom,
      @NonNull TextView tvTitleDefault, @NonNull TextView tvTitleSetPointer) {
    this.rootView = rootView;
    this.constraintLayoutCustom = constraintLayoutCustom;
    this.constraintLayoutDefault = constraintLayoutDefault;
    this.constraintLayoutSetPointer = constraintLayoutSetPointer;
    this.groupSubDividerCustom = groupSubDividerCustom;
    this.groupSubDividerDefault = groupSubDividerDefault;
    this.groupSubDividerSetPointer = groupSubDividerSetPointer;
    this.ivDivideLineCustom = ivDivideLineCustom;
    this.ivDivideLineDefault = ivDivideLineDefault;
    this.ivDivideLineSetPointer = ivDivideLineSetPointer;
    this.ivIconCustom = ivIconCustom;
    this.ivIconDefault = ivIconDefault;
    this.ivIconSetPointer = ivIconSetPointer;
    this.ivRightCustom = ivRightCustom;
    this.ivRightDefault = ivRightDefault;
    this.ivRightSetPointer = ivRightSetPointer;
    this.poleLeftCustom = poleLeftCustom;
    this.poleLeftDefault = poleLeftDefault;
    this.poleLeftSetPointer = poleLeftSetPointer;
    this.publicAppbar = publicAppbar;
    this.publicNav = publicNav;
    this.publicToolbar = publicToolbar;
    this.publicToolbarBack = publicToolbarBack;
    this.publicToolbarRight = publicToolbarRight;
    this.publicToolbarTitle = publicToolbarTitle;
    this.subDividerCustom = subDividerCustom;
    this.subDividerDefault = subDividerDefault;
    this.subDividerSetPointer = subDividerSetPointer;
    this.tvRightDescCustom = tvRightDescCustom;
    this.tvRightDescDefault = tvRightDescDefault;
    this.tvRightDescSetPointer = tvRightDescSetPointer;
    this.tvSubTitleCustom = tvSubTitleCustom;
    this.tvSubTitleDefault = tvSubTitleDefault;
    this.tvSubTitleSetPointer = tvSubTitleSetPointer;
    this.tvSubTitleSuffixCustom = tvSubTitleSuffixCustom;
    this.tvSubTitleSuffixDefault = tvSubTitleSuffixDefault;
    this.tvSubTitleSuffixSetPointer = tvSubTitleSuffixSetPointer;
    this.tvTitleCustom = tvTitleCustom;
    this.tvTitleDefault = tvTitleDefault;
    this.tvTitleSetPointer = tvTitleSetPointer;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed more narrowly than the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout parameters and the root is attached
   * nowhere, so the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static LmCameraHomingPointerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the addView call below
   * dereferences it.
   */
  @NonNull
  public static LmCameraHomingPointerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. With true,
    // LayoutInflater would return the parent instead of the layout root, and bind's cast would
    // then receive the wrong view. The parent is still passed so the root gets layout parameters
    // generated for that container.
    View root = inflater.inflate(R.layout.lm_camera_homing_pointer_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing the exception is thrown with the root
    // already attached to the parent.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView by id and builds the binding. It throws
   * NullPointerException naming the first id not found. It throws ClassCastException when a found
   * view, or the root, has a different type from its field.
   */
  @NonNull
  public static LmCameraHomingPointerSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, for the message below.
    int id;
    // The last statement inside this block returns, so control reaches the code after the block
    // only through one of the breaks.
    missingId: {
      // Lookup order decides which id is reported. If constraintLayout_custom and tv_title_custom
      // are both absent, the first check breaks with id still equal to
      // R.id.constraintLayout_custom, and tv_title_custom is never looked up.
      id = R.id.constraintLayout_custom;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. It returns the first match in child order, so a duplicated id binds the copy under
      // the earliest child.
      ConstraintLayout constraintLayoutCustom = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCustom == null) {
        break missingId;
      }

      id = R.id.constraintLayout_default;
      ConstraintLayout constraintLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDefault == null) {
        break missingId;
      }

      id = R.id.constraintLayout_set_pointer;
      ConstraintLayout constraintLayoutSetPointer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSetPointer == null) {
        break missingId;
      }

      // Groups are required like ordinary views; a layout without one fails here.
      id = R.id.group_sub_divider_custom;
      Group groupSubDividerCustom = ViewBindings.findChildViewById(rootView, id);
      if (groupSubDividerCustom == null) {
        break missingId;
      }

      id = R.id.group_sub_divider_default;
      Group groupSubDividerDefault = ViewBindings.findChildViewById(rootView, id);
      if (groupSubDividerDefault == null) {
        break missingId;
      }

      id = R.id.group_sub_divider_set_pointer;
      Group groupSubDividerSetPointer = ViewBindings.findChildViewById(rootView, id);
      if (groupSubDividerSetPointer == null) {
        break missingId;
      }

      id = R.id.iv_divide_line_custom;
      ImageView ivDivideLineCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivDivideLineCustom == null) {
        break missingId;
      }

      id = R.id.iv_divide_line_default;
      ImageView ivDivideLineDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDivideLineDefault == null) {
        break missingId;
      }

      id = R.id.iv_divide_line_set_pointer;
      ImageView ivDivideLineSetPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivDivideLineSetPointer == null) {
        break missingId;
      }

      id = R.id.iv_icon_custom;
      ImageView ivIconCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivIconCustom == null) {
        break missingId;
      }

      id = R.id.iv_icon_default;
      ImageView ivIconDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivIconDefault == null) {
        break missingId;
      }

      id = R.id.iv_icon_set_pointer;
      ImageView ivIconSetPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSetPointer == null) {
        break missingId;
      }

      id = R.id.iv_right_custom;
      ImageView ivRightCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivRightCustom == null) {
        break missingId;
      }

      id = R.id.iv_right_default;
      ImageView ivRightDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivRightDefault == null) {
        break missingId;
      }

      id = R.id.iv_right_set_pointer;
      ImageView ivRightSetPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivRightSetPointer == null) {
        break missingId;
      }

      id = R.id.pole_left_custom;
      View poleLeftCustom = ViewBindings.findChildViewById(rootView, id);
      if (poleLeftCustom == null) {
        break missingId;
      }

      id = R.id.pole_left_default;
      View poleLeftDefault = ViewBindings.findChildViewById(rootView, id);
      if (poleLeftDefault == null) {
        break missingId;
      }

      id = R.id.pole_left_set_pointer;
      View poleLeftSetPointer = ViewBindings.findChildViewById(rootView, id);
      if (poleLeftSetPointer == null) {
        break missingId;
      }

      // The public_* ids are searched under the same root as the rest, so those views must sit
      // inside this layout's own tree.
      id = R.id.public_appbar;
      AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, id);
      if (publicAppbar == null) {
        break missingId;
      }

      id = R.id.public_nav;
      ImageView publicNav = ViewBindings.findChildViewById(rootView, id);
      if (publicNav == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar_back;
      FrameLayout publicToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarBack == null) {
        break missingId;
      }

      id = R.id.public_toolbar_right;
      TextView publicToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarRight == null) {
        break missingId;
      }

      id = R.id.public_toolbar_title;
      TextView publicToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbarTitle == null) {
        break missingId;
      }

      id = R.id.sub_divider_custom;
      View subDividerCustom = ViewBindings.findChildViewById(rootView, id);
      if (subDividerCustom == null) {
        break missingId;
      }

      id = R.id.sub_divider_default;
      View subDividerDefault = ViewBindings.findChildViewById(rootView, id);
      if (subDividerDefault == null) {
        break missingId;
      }

      id = R.id.sub_divider_set_pointer;
      View subDividerSetPointer = ViewBindings.findChildViewById(rootView, id);
      if (subDividerSetPointer == null) {
        break missingId;
      }

      id = R.id.tv_right_desc_custom;
      TextView tvRightDescCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDescCustom == null) {
        break missingId;
      }

      id = R.id.tv_right_desc_default;
      TextView tvRightDescDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDescDefault == null) {
        break missingId;
      }

      id = R.id.tv_right_desc_set_pointer;
      TextView tvRightDescSetPointer = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDescSetPointer == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_custom;
      TextView tvSubTitleCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleCustom == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_default;
      TextView tvSubTitleDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleDefault == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_set_pointer;
      TextView tvSubTitleSetPointer = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleSetPointer == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_suffix_custom;
      TextView tvSubTitleSuffixCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleSuffixCustom == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_suffix_default;
      TextView tvSubTitleSuffixDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleSuffixDefault == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_suffix_set_pointer;
      TextView tvSubTitleSuffixSetPointer = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleSuffixSetPointer == null) {
        break missingId;
      }

      id = R.id.tv_title_custom;
      TextView tvTitleCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCustom == null) {
        break missingId;
      }

      id = R.id.tv_title_default;
      TextView tvTitleDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDefault == null) {
        break missingId;
      }

      // The last of the 39 checks; passing it means every field below has a non-null view.
      id = R.id.tv_title_set_pointer;
      TextView tvTitleSetPointer = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSetPointer == null) {
        break missingId;
      }

      // The root cast comes last. A root of the wrong type therefore fails only after every child
      // lookup has succeeded, and it fails with ClassCastException rather than the missing-id
      // message.
      return new LmCameraHomingPointerSettingBinding((ConstraintLayout) rootView,
          constraintLayoutCustom, constraintLayoutDefault, constraintLayoutSetPointer,
          groupSubDividerCustom, groupSubDividerDefault, groupSubDividerSetPointer,
          ivDivideLineCustom, ivDivideLineDefault, ivDivideLineSetPointer, ivIconCustom,
          ivIconDefault, ivIconSetPointer, ivRightCustom, ivRightDefault, ivRightSetPointer,
          poleLeftCustom, poleLeftDefault, poleLeftSetPointer, publicAppbar, publicNav,
          publicToolbar, publicToolbarBack, publicToolbarRight, publicToolbarTitle,
          subDividerCustom, subDividerDefault, subDividerSetPointer, tvRightDescCustom,
          tvRightDescDefault, tvRightDescSetPointer, tvSubTitleCustom, tvSubTitleDefault,
          tvSubTitleSetPointer, tvSubTitleSuffixCustom, tvSubTitleSuffixDefault,
          tvSubTitleSuffixSetPointer, tvTitleCustom, tvTitleDefault, tvTitleSetPointer);
    }
    // getResourceName gives the full package:type/entry name of the failing id, for example one
    // ending in id/tv_title_set_pointer. Java keeps labels and local variables in separate
    // namespaces, so this variable does not clash with the label of the same name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so nothing forces callers of inflate or bind to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
