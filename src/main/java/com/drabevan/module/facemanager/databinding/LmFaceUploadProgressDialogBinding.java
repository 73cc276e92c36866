/*
 * Wraps the lm_face_upload_progress_dialog layout, a LinearLayout root with a waiting image and
 * content and countdown text views, as typed references. inflate builds the tree and hands it to
 * bind, which finds the three children by id and throws a NullPointerException naming the first
 * absent one.
 */
package com.drabevan.module.facemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.facemanager.R;

public final class LmFaceUploadProgressDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivWaiting;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCountdown;

  public LmFaceUploadProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWaiting, @NonNull TextView tvContent, @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.ivWaiting = ivWaiting;
    this.tvContent = tvContent;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmFaceUploadProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmFaceUploadProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done below, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.lm_face_upload_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmFaceUploadProgressDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    missingId: {
      id = R.id.ivWaiting;
      ImageView ivWaiting = ViewBindings.findChildViewById(rootView, id);
      if (ivWaiting == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a non-LinearLayout root makes this cast
      // throw.
      return new LmFaceUploadProgressDialogBinding((LinearLayout) rootView, ivWaiting, tvContent,
          tvCountdown);
    }
    // id holds the first failed lookup, e.g. R.id.tv_content when ivWaiting is found but
    // tv_content is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
