/*
 * Gives typed access to the lm_camera_view_multiple_tag_info layout: a NestedScrollView, a
 * RecyclerView, an ImageView and four TextViews under a ConstraintLayout root. Both inflate
 * overloads end in bind, which looks up seven children by id in declaration order. It stops at the
 * first missing child and throws with that child's resource name. Otherwise it builds the binding
 * around the root. Here the R.id names are written in camelCase and match the field names exactly.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraViewMultipleTagInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A child found by id, separate from rootView. The other children may sit inside it, because
   * each lookup searches the whole tree below the root.
   */
  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final ImageView ivClose;

  /**
   * The binding configures nothing on this list; any adapter is attached by the code that uses the
   * binding.
   */
  @NonNull
  public final RecyclerView rvEventInfo;

  @NonNull
  public final TextView tvAiDeviceInfo;

  @NonNull
  public final TextView tvAiTags;

  @NonNull
  public final TextView tvAiTitle;

  @NonNull
  public final TextView tvTitle;

  public LmCameraViewMultipleTagInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView content, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvEventInfo, @NonNull TextView tvAiDeviceInfo,
      @NonNull TextView tvAiTags, @NonNull TextView tvAiTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.content = content;
    this.ivClose = ivClose;
    this.rvEventInfo = rvEventInfo;
    this.tvAiDeviceInfo = tvAiDeviceInfo;
    this.tvAiTags = tvAiTags;
    this.tvAiTitle = tvAiTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraViewMultipleTagInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraViewMultipleTagInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params based on parent, while the root, not
    // parent, is returned for bind.
    View root = inflater.inflate(R.layout.lm_camera_view_multiple_tag_info, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraViewMultipleTagInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Normal completion returns inside this block; a break skips the return and falls through to
    // the error path with id set.
    missingId: {
      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvEventInfo;
      RecyclerView rvEventInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvEventInfo == null) {
        break missingId;
      }

      id = R.id.tvAiDeviceInfo;
      TextView tvAiDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAiDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tvAiTags;
      TextView tvAiTags = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTags == null) {
        break missingId;
      }

      id = R.id.tvAiTitle;
      TextView tvAiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type could
      // raise ClassCastException.
      return new LmCameraViewMultipleTagInfoBinding((ConstraintLayout) rootView, content, ivClose,
          rvEventInfo, tvAiDeviceInfo, tvAiTags, tvAiTitle, tvTitle);
    }
    // Reached only through a break; id holds the first id, in the order above, that had no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
