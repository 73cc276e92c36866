/*
 * Inflates the position_upload_progress_dialog layout and keeps typed references to its
 * LinearLayout root, an icon and two text views. inflate builds the view tree and hands it to
 * bind, which finds the three children by ID. The binding is built only if all three are present;
 * otherwise bind throws with the missing view's resource name.
 */
package com.drabevan.module.position.databinding;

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

import com.drabevan.module.position.R;

public final class PositionUploadProgressDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from ivWaiting; contentText and countdownText come from tv_content and tv_countdown.
   */
  @NonNull
  public final ImageView waitingIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView countdownText;

  /**
   * Stores the views unchecked; bind ensures none is null before calling this.
   */
  public PositionUploadProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView waitingIcon, @NonNull TextView contentText,
      @NonNull TextView countdownText) {
    this.rootView = rootView;
    this.waitingIcon = waitingIcon;
    this.contentText = contentText;
    this.countdownText = countdownText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionUploadProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionUploadProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only resolves layout parameters against parent; attaching is done by addView
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.position_upload_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionUploadProgressDialogBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID for the error message.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves the missing view's ID in it.
      id = R.id.ivWaiting;
      ImageView waitingIcon = ViewBindings.findChildViewById(rootView, id);
      if (waitingIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException at this cast.
      return new PositionUploadProgressDialogBinding((LinearLayout) rootView, waitingIcon,
          contentText, countdownText);
    }
    // Reached only through a break; the ID is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
