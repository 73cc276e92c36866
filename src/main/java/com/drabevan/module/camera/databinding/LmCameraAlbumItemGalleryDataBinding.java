/*
 * Wraps the lm_camera_album_item_gallery_data layout in final fields for a checkbox, a rounded
 * icon, a type icon, a round progress bar and a title text. inflate builds the tree from that
 * layout and passes its root to bind. bind looks up five children by id and either returns a
 * complete binding or throws naming the first one it could not find.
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
import com.drabevan.module.camera.ui.RoundProgressBar;

public final class LmCameraAlbumItemGalleryDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final ImageView ivTypeIcon;

  @NonNull
  public final RoundProgressBar progressBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter ivTypIcon is stored in the field ivTypeIcon; bind supplies it from the view with
   * id R.id.iv_typ_icon.
   */
  public LmCameraAlbumItemGalleryDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull RoundImageView ivIcon, @NonNull ImageView ivTypIcon,
      @NonNull RoundProgressBar progressBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivIcon = ivIcon;
    this.ivTypeIcon = ivTypIcon;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraAlbumItemGalleryDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAlbumItemGalleryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets its layout params apply to the root without adding it here.
    View root = inflater.inflate(R.layout.lm_camera_album_item_gallery_data, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraAlbumItemGalleryDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The id here is iv_typ_icon; it is what fills ivTypeIcon and what the error reports if this
      // view is absent.
      id = R.id.iv_typ_icon;
      ImageView ivTypIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTypIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      RoundProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LmCameraAlbumItemGalleryDataBinding((ConstraintLayout) rootView, checkbox, ivIcon,
          ivTypIcon, progressBar, tvTitle);
    }
    // The id left by the break is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
