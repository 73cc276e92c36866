/*
 * Turns the multi-choice item layout into one object holding typed references to its LinearLayout
 * root and fifteen named child views, so callers reach each view through a final field instead of
 * searching the tree again. Either inflate overload builds the view tree and passes its root to
 * bind, which resolves every child by id in a fixed order and hands them all to the constructor.
 * Binding is all or nothing: if any listed child is absent, no instance is created and the error
 * names the first missing id.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

/**
 * All fields are final and set once in the constructor, so an instance keeps pointing at the same
 * views for as long as it lives.
 */
public final class LmCameraMultiChoiceItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ConstraintLayout choiceLayout;

  /**
   * A ConstraintLayout Group only lists other views by id and draws nothing itself, yet bind still
   * requires it, so it must stay in the layout.
   */
  @NonNull
  public final Group groupSubDivider;

  @NonNull
  public final ImageView ivDivideLine;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNav;

  @NonNull
  public final FrameLayout layoutRight;

  @NonNull
  public final ConstraintLayout navLayout;

  @NonNull
  public final View poleLeft;

  @NonNull
  public final View subDivider;

  @NonNull
  public final TextView tvHintTitle;

  @NonNull
  public final TextView tvNav;

  @NonNull
  public final TextView tvSubContent;

  @NonNull
  public final TextView tvSubTitleSuffix;

  @NonNull
  public final TextView tvTitle;

  /**
   * Does no lookup or checking of its own; the non-null annotations only declare intent, and bind
   * is the path that verifies every view before calling this.
   */
  public LmCameraMultiChoiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ConstraintLayout choiceLayout,
      @NonNull Group groupSubDivider, @NonNull ImageView ivDivideLine, @NonNull ImageView ivIcon,
      @NonNull ImageView ivNav, @NonNull FrameLayout layoutRight,
      @NonNull ConstraintLayout navLayout, @NonNull View poleLeft, @NonNull View subDivider,
      @NonNull TextView tvHintTitle, @NonNull TextView tvNav, @NonNull TextView tvSubContent,
      @NonNull TextView tvSubTitleSuffix, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.choiceLayout = choiceLayout;
    this.groupSubDivider = groupSubDivider;
    this.ivDivideLine = ivDivideLine;
    this.ivIcon = ivIcon;
    this.ivNav = ivNav;
    this.layoutRight = layoutRight;
    this.navLayout = navLayout;
    this.poleLeft = poleLeft;
    this.subDivider = subDivider;
    this.tvHintTitle = tvHintTitle;
    this.tvNav = tvNav;
    this.tvSubContent = tvSubContent;
    this.tvSubTitleSuffix = tvSubTitleSuffix;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters from the resource have no container to be
   * resolved against, and the view is returned unattached.
   */
  @NonNull
  public static LmCameraMultiChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraMultiChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, because attaching during
    // inflation would make inflate return the parent, and bind needs the item's own root; the
    // parent here only shapes the layout parameters.
    View root = inflater.inflate(R.layout.lm_camera_multi_choice_item, parent, false);
    // A true attachToParent requires a non-null parent; with null it fails on addView before any
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids, not only one from inflate, but the root
   * must be a LinearLayout or the cast in the final return throws.
   */
  @NonNull
  public static LmCameraMultiChoiceItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in this order, so when several views are absent only the first is reported: if
    // checkbox resolves but choice_layout does not, the break leaves id at R.id.choice_layout and
    // no later child is searched.
    missingId: {
      id = R.id.checkbox;
      // findChildViewById searches the root's descendants and returns null when none matches; the
      // result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException instead.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.choice_layout;
      ConstraintLayout choiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (choiceLayout == null) {
        break missingId;
      }

      id = R.id.group_sub_divider;
      Group groupSubDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupSubDivider == null) {
        break missingId;
      }

      id = R.id.iv_divide_line;
      ImageView ivDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (ivDivideLine == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_nav;
      ImageView ivNav = ViewBindings.findChildViewById(rootView, id);
      if (ivNav == null) {
        break missingId;
      }

      id = R.id.layout_right;
      FrameLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.nav_layout;
      ConstraintLayout navLayout = ViewBindings.findChildViewById(rootView, id);
      if (navLayout == null) {
        break missingId;
      }

      id = R.id.pole_left;
      View poleLeft = ViewBindings.findChildViewById(rootView, id);
      if (poleLeft == null) {
        break missingId;
      }

      id = R.id.sub_divider;
      View subDivider = ViewBindings.findChildViewById(rootView, id);
      if (subDivider == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      id = R.id.tv_nav;
      TextView tvNav = ViewBindings.findChildViewById(rootView, id);
      if (tvNav == null) {
        break missingId;
      }

      id = R.id.tv_sub_content;
      TextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_suffix;
      TextView tvSubTitleSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleSuffix == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LmCameraMultiChoiceItemBinding((LinearLayout) rootView, checkbox, choiceLayout,
          groupSubDivider, ivDivideLine, ivIcon, ivNav, layoutRight, navLayout, poleLeft,
          subDivider, tvHintTitle, tvNav, tvSubContent, tvSubTitleSuffix, tvTitle);
    }
    // Turns the numeric id into its full package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so every binding returned is fully populated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
