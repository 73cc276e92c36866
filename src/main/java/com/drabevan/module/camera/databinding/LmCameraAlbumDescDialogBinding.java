/*
 * Wraps the lm_camera_album_desc_dialog layout: a ConstraintLayout root with an info container and
 * five text views for the feedback, content, description, name and tags. bind resolves the six
 * children in field order and builds the binding only when all are present. Otherwise it throws
 * with the resource name of the first missing one. Each inflate overload funnels into bind, so any
 * id renamed in the layout must be renamed in bind too.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraAlbumDescDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutVideoInfo;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvVideoContent;

  @NonNull
  public final TextView tvVideoDesc;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final TextView tvVideoTags;

  public LmCameraAlbumDescDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutVideoInfo, @NonNull TextView tvFeedback,
      @NonNull TextView tvVideoContent, @NonNull TextView tvVideoDesc, @NonNull TextView tvVideoName,
      @NonNull TextView tvVideoTags) {
    this.rootView = rootView;
    this.layoutVideoInfo = layoutVideoInfo;
    this.tvFeedback = tvFeedback;
    this.tvVideoContent = tvVideoContent;
    this.tvVideoDesc = tvVideoDesc;
    this.tvVideoName = tvVideoName;
    this.tvVideoTags = tvVideoTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraAlbumDescDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run layout_video_info, tv_feedback, tv_video_content, tv_video_desc,
      // tv_video_name, then tv_video_tags; if both tv_feedback and tv_video_tags are absent, the
      // error names tv_feedback.
      id = R.id.layout_video_info;
      ConstraintLayout layoutVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoInfo == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_video_content;
      TextView tvVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoContent == null) {
        break missingId;
      }

      id = R.id.tv_video_desc;
      TextView tvVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDesc == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      id = R.id.tv_video_tags;
      TextView tvVideoTags = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTags == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type surfaces only after all six children are
      // found.
      return new LmCameraAlbumDescDialogBinding((ConstraintLayout) rootView, layoutVideoInfo,
          tvFeedback, tvVideoContent, tvVideoDesc, tvVideoName, tvVideoTags);
    }
    // id still holds the failed lookup's id, because each check assigns it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LmCameraAlbumDescDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAlbumDescDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent separately, so attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.lm_camera_album_desc_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
