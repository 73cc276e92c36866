/*
 * Wraps the lm_camera_album_item_gallery_data3 layout in twelve final view fields, ten of them
 * found by id under the root and two, rootView and content, holding the root itself. inflate
 * builds the tree from that layout and calls bind. bind checks the ten children in a fixed order
 * and either returns a complete binding or throws naming the first child it could not find.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.RoundImageView;
import com.drabevan.module.camera.ui.RoundProgressBar;

public final class LmCameraAlbumItemGalleryData3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Holds the same object as rootView, because bind fills it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout flState;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final ImageView ivTypeIconPortrait;

  @NonNull
  public final RoundProgressBar progressBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOpenInfo;

  @NonNull
  public final TextView tvSubContent;

  @NonNull
  public final TextView tvTimeTips;

  /**
   * Assigns the references without checking them, so only bind guarantees they are all present.
   */
  public LmCameraAlbumItemGalleryData3Binding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ConstraintLayout content, @NonNull FrameLayout flState,
      @NonNull RoundImageView ivIcon, @NonNull ImageView ivPlayState,
      @NonNull ImageView ivTypeIconPortrait, @NonNull RoundProgressBar progressBar,
      @NonNull TextView tvContent, @NonNull TextView tvOpenInfo, @NonNull TextView tvSubContent,
      @NonNull TextView tvTimeTips) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.content = content;
    this.flState = flState;
    this.ivIcon = ivIcon;
    this.ivPlayState = ivPlayState;
    this.ivTypeIconPortrait = ivTypeIconPortrait;
    this.progressBar = progressBar;
    this.tvContent = tvContent;
    this.tvOpenInfo = tvOpenInfo;
    this.tvSubContent = tvSubContent;
    this.tvTimeTips = tvTimeTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraAlbumItemGalleryData3Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAlbumItemGalleryData3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done separately below.
    View root = inflater.inflate(R.layout.lm_camera_album_item_gallery_data3, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraAlbumItemGalleryData3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id the error reports when several views are
      // missing; with checkbox and fl_state present but iv_play_state absent, id is
      // R.id.iv_play_state.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // No id lookup is done for content, so it can never cause the missing-view error. Because
      // this cast runs once checkbox is found, a root that is not a ConstraintLayout fails here
      // with ClassCastException before the later children are checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.fl_state;
      FrameLayout flState = ViewBindings.findChildViewById(rootView, id);
      if (flState == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_play_state;
      ImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = R.id.iv_type_icon_portrait;
      ImageView ivTypeIconPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeIconPortrait == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      RoundProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_open_info;
      TextView tvOpenInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenInfo == null) {
        break missingId;
      }

      id = R.id.tv_sub_content;
      TextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      id = R.id.tv_time_tips;
      TextView tvTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTips == null) {
        break missingId;
      }

      // Passes the root twice, as rootView and as content, which is why the two fields are always
      // identical.
      return new LmCameraAlbumItemGalleryData3Binding((ConstraintLayout) rootView, checkbox, content,
          flState, ivIcon, ivPlayState, ivTypeIconPortrait, progressBar, tvContent, tvOpenInfo,
          tvSubContent, tvTimeTips);
    }
    // The id left by the break is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
