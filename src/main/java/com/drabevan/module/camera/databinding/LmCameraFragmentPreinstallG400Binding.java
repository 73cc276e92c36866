/*
 * Gives typed access to the root ConstraintLayout and thirteen child views of the
 * lm_camera_fragment_preinstall_g400 layout. A caller either inflates the layout through one of
 * the two inflate overloads or passes an already inflated root to bind. Both paths end in bind,
 * which looks up every child by id in a fixed order and throws on the first one that is absent.
 * The object only holds references to views that live in the inflated tree.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.module.camera.R;

public final class LmCameraFragmentPreinstallG400Binding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomButtonContainer;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox cbStatusCheck;

  @NonNull
  public final CardView cvPreInstallImage;

  @NonNull
  public final CardView cvTitleCard;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPreInstallImage;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views are stored without checks; bind is the path in this class that confirms each
   * argument was found in the layout.
   */
  public LmCameraFragmentPreinstallG400Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomButtonContainer, @NonNull Button btnNext,
      @NonNull CheckBox cbStatusCheck, @NonNull CardView cvPreInstallImage,
      @NonNull CardView cvTitleCard, @NonNull ImageView ivBack,
      @NonNull ImageView ivPreInstallImage, @NonNull AppBarLayout publicAppbar,
      @NonNull Toolbar publicToolbar, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvDescription, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomButtonContainer = bottomButtonContainer;
    this.btnNext = btnNext;
    this.cbStatusCheck = cbStatusCheck;
    this.cvPreInstallImage = cvPreInstallImage;
    this.cvTitleCard = cvTitleCard;
    this.ivBack = ivBack;
    this.ivPreInstallImage = ivPreInstallImage;
    this.publicAppbar = publicAppbar;
    this.publicToolbar = publicToolbar;
    this.scrollView = scrollView;
    this.tvDescription = tvDescription;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraFragmentPreinstallG400Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraFragmentPreinstallG400Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the root's layout params from it.
    // The call then returns the layout root itself, which bind requires.
    View root = inflater.inflate(R.layout.lm_camera_fragment_preinstall_g400, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView is called on null and
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraFragmentPreinstallG400Binding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out of this block, so the code after it only ever runs for a
    // missing view. That code reports the id stored just before the failing search.
    missingId: {
      id = R.id.bottomButtonContainer;
      // findChildViewById searches the descendants of rootView, not only its direct children, so
      // nested views such as those inside the card views are found.
      LinearLayout bottomButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonContainer == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cbStatusCheck;
      CheckBox cbStatusCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbStatusCheck == null) {
        break missingId;
      }

      id = R.id.cvPreInstallImage;
      CardView cvPreInstallImage = ViewBindings.findChildViewById(rootView, id);
      if (cvPreInstallImage == null) {
        break missingId;
      }

      id = R.id.cvTitleCard;
      CardView cvTitleCard = ViewBindings.findChildViewById(rootView, id);
      if (cvTitleCard == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPreInstallImage;
      ImageView ivPreInstallImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPreInstallImage == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      // The field names follow the declared ids. For example, R.id.public_appbar is bound to
      // publicAppbar, while camelCase ids like btnNext keep their spelling.
      AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, id);
      if (publicAppbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a missing child is reported
      // before a wrong root type would surface as ClassCastException.
      return new LmCameraFragmentPreinstallG400Binding((ConstraintLayout) rootView,
          bottomButtonContainer, btnNext, cbStatusCheck, cvPreInstallImage, cvTitleCard, ivBack,
          ivPreInstallImage, publicAppbar, publicToolbar, scrollView, tvDescription, tvSubTitle,
          tvTitle);
    }
    // getResourceName returns the full resource name for the id, so a missing tvTitle yields a
    // message ending in that id's qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
