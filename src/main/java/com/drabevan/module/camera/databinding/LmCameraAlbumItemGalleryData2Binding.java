/*
 * Wraps the lm_camera_album_item_gallery_data2 layout so callers reach its checkbox, state frame,
 * rounded icon, portrait type icon, round progress bar and two text views through final fields
 * instead of repeated id lookups. Both inflate overloads build the tree from that layout and pass
 * its root to bind. bind resolves each child by id and either returns a fully filled binding or
 * throws, so a returned instance never holds a null view.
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

public final class LmCameraAlbumItemGalleryData2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final FrameLayout flState;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final ImageView ivTypeIconPortrait;

  @NonNull
  public final RoundProgressBar progressBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTimeTips;

  /**
   * Stores the references exactly as given, with no checks; bind is the path that makes sure none
   * is null before this runs.
   */
  public LmCameraAlbumItemGalleryData2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull FrameLayout flState, @NonNull RoundImageView ivIcon,
      @NonNull ImageView ivTypeIconPortrait, @NonNull RoundProgressBar progressBar,
      @NonNull TextView tvContent, @NonNull TextView tvTimeTips) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.flState = flState;
    this.ivIcon = ivIcon;
    this.ivTypeIconPortrait = ivTypeIconPortrait;
    this.progressBar = progressBar;
    this.tvContent = tvContent;
    this.tvTimeTips = tvTimeTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraAlbumItemGalleryData2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAlbumItemGalleryData2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build layout params from the root's
    // layout attributes, while the add itself is left to the next step.
    View root = inflater.inflate(R.layout.lm_camera_album_item_gallery_data2, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraAlbumItemGalleryData2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so the error names only the first missing view; with
      // checkbox found and fl_state absent, id is left at R.id.fl_state.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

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

      id = R.id.tv_time_tips;
      TextView tvTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new LmCameraAlbumItemGalleryData2Binding((ConstraintLayout) rootView, checkbox, flState,
          ivIcon, ivTypeIconPortrait, progressBar, tvContent, tvTimeTips);
    }
    // The saved id is turned into its resource name, in the package:id/entry form, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
