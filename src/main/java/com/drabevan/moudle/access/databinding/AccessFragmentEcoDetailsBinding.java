/*
 * Maps the access_fragment_eco_details layout onto eleven typed fields: three ImageViews, five
 * TextViews, two ConstraintLayouts and one LinearLayout beneath a ConstraintLayout root. The
 * inflate overloads create the tree from the layout resource and delegate to bind. bind checks the
 * children one at a time in a fixed order and stops at the first one that is absent. The
 * constructor is public, so a caller can also build an instance from views it already holds, with
 * no lookups at all.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessFragmentEcoDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEco;

  @NonNull
  public final ImageView ivMatterCode;

  @NonNull
  public final ImageView ivNav;

  @NonNull
  public final TextView tvEco;

  @NonNull
  public final TextView tvEcoHint;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvMatterCodeHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewEnterCode;

  @NonNull
  public final ConstraintLayout viewMatterGuide;

  @NonNull
  public final LinearLayout viewOtherMatterGuide;

  /**
   * Parameters follow the field declaration order, which is alphabetical by field name, and bind
   * passes them in that same order. Three parameters are ImageViews and five are TextViews, so
   * swapping two of the same type would still type-check but would wire the wrong views.
   */
  public AccessFragmentEcoDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEco, @NonNull ImageView ivMatterCode, @NonNull ImageView ivNav,
      @NonNull TextView tvEco, @NonNull TextView tvEcoHint, @NonNull TextView tvIndicator,
      @NonNull TextView tvMatterCodeHint, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewEnterCode, @NonNull ConstraintLayout viewMatterGuide,
      @NonNull LinearLayout viewOtherMatterGuide) {
    this.rootView = rootView;
    this.ivEco = ivEco;
    this.ivMatterCode = ivMatterCode;
    this.ivNav = ivNav;
    this.tvEco = tvEco;
    this.tvEcoHint = tvEcoHint;
    this.tvIndicator = tvIndicator;
    this.tvMatterCodeHint = tvMatterCodeHint;
    this.tvTitle = tvTitle;
    this.viewEnterCode = viewEnterCode;
    this.viewMatterGuide = viewMatterGuide;
    this.viewOtherMatterGuide = viewOtherMatterGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessFragmentEcoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The returned root therefore has no layout
    // params from a container until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessFragmentEcoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the parent's type,
    // while false keeps the root detached until the explicit addView step.
    View root = inflater.inflate(R.layout.access_fragment_eco_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessFragmentEcoDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A failed lookup leaves this labelled block through break with id still set to the failing
    // ID, so a single error path below serves all eleven checks.
    missingId: {
      id = R.id.iv_eco;
      ImageView ivEco = ViewBindings.findChildViewById(rootView, id);
      if (ivEco == null) {
        break missingId;
      }

      id = R.id.iv_matter_code;
      ImageView ivMatterCode = ViewBindings.findChildViewById(rootView, id);
      if (ivMatterCode == null) {
        break missingId;
      }

      id = R.id.iv_nav;
      ImageView ivNav = ViewBindings.findChildViewById(rootView, id);
      if (ivNav == null) {
        break missingId;
      }

      // findChildViewById is generic, so if the view under this ID is not a TextView, the
      // assignment throws ClassCastException instead of taking the missing-ID path.
      id = R.id.tv_eco;
      TextView tvEco = ViewBindings.findChildViewById(rootView, id);
      if (tvEco == null) {
        break missingId;
      }

      id = R.id.tv_eco_hint;
      TextView tvEcoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEcoHint == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_matter_code_hint;
      TextView tvMatterCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMatterCodeHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_enter_code;
      ConstraintLayout viewEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (viewEnterCode == null) {
        break missingId;
      }

      id = R.id.view_matter_guide;
      ConstraintLayout viewMatterGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewMatterGuide == null) {
        break missingId;
      }

      id = R.id.view_other_matter_guide;
      LinearLayout viewOtherMatterGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewOtherMatterGuide == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root cast throws ClassCastException if
      // the view passed to bind is not a ConstraintLayout.
      return new AccessFragmentEcoDetailsBinding((ConstraintLayout) rootView, ivEco, ivMatterCode,
          ivNav, tvEco, tvEcoHint, tvIndicator, tvMatterCodeHint, tvTitle, viewEnterCode,
          viewMatterGuide, viewOtherMatterGuide);
    }
    // getResourceName gives the full resource name, with package, type and entry. For example, if
    // only view_other_matter_guide is missing, the first ten lookups succeed and that entry is the
    // one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
