/*
 * Gives typed access to one lm_local_videos_item_data tree: a ConstraintLayout root with a
 * CheckBox, two ImageViews (one of them a RoundImageView) and two TextViews. bind resolves the
 * five by id in declaration order and constructs the binding only when every lookup succeeds.
 * Otherwise it throws, naming the first id absent.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.RoundImageView;

public final class LmLocalVideosItemDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivDescriptionIcon;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final TextView tvDescriptionHint;

  @NonNull
  public final TextView tvTitle;

  public LmLocalVideosItemDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ImageView ivDescriptionIcon,
      @NonNull RoundImageView ivIcon, @NonNull TextView tvDescriptionHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivDescriptionIcon = ivDescriptionIcon;
    this.ivIcon = ivIcon;
    this.tvDescriptionHint = tvDescriptionHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmLocalVideosItemDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmLocalVideosItemDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root so bind searches from it; attaching, if
    // requested, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_local_videos_item_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmLocalVideosItemDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // checkbox is checked first, so a root with no children, or one that is not a ViewGroup,
      // fails here.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_description_icon;
      ImageView ivDescriptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDescriptionIcon == null) {
        break missingId;
      }

      // findChildViewById returns whatever view has this id, cast generically; if it is not a
      // RoundImageView, this assignment throws ClassCastException instead of reaching the
      // missing-view message.
      id = R.id.iv_icon;
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_description_hint;
      TextView tvDescriptionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionHint == null) {
        break missingId;
      }

      // R.id.tv_title is the same constant LmCameraVoiceChangeBottomDialogBinding looks up; each
      // binding searches only under its own root, so the shared id does not mix their views.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LmLocalVideosItemDataBinding((ConstraintLayout) rootView, checkbox, ivDescriptionIcon, ivIcon,
          tvDescriptionHint, tvTitle);
    }
    // id holds the lookup that broke out, one of the five checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
