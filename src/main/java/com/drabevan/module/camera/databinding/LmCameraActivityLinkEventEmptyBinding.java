/*
 * Binds the lm_camera_activity_link_event_empty layout, a FrameLayout root with an add event
 * button, an empty data image and a hint text. inflate builds the layout and passes the root to
 * bind. bind finds the three children by ID and throws naming the first one absent, so a binding
 * returned to callers always holds all three.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraActivityLinkEventEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button addEventButton;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyHintText;

  /**
   * Assigns by position: btnAddEvent becomes addEventButton, ivEmptyData becomes emptyImage and
   * tvEmptyHit becomes emptyHintText.
   */
  public LmCameraActivityLinkEventEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnAddEvent, @NonNull ImageView ivEmptyData, @NonNull TextView tvEmptyHit) {
    this.rootView = rootView;
    this.addEventButton = btnAddEvent;
    this.emptyImage = ivEmptyData;
    this.emptyHintText = tvEmptyHit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraActivityLinkEventEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraActivityLinkEventEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so the root only borrows layout params from parent; it is added to
    // parent below when attachToParent is true.
    View root = inflater.inflate(R.layout.lm_camera_activity_link_event_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraActivityLinkEventEmptyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Button, image and text are checked in that order. If only iv_empty_data is missing, the
    // block exits with id set to R.id.iv_empty_data and tv_empty_hit is never looked up.
    missingId: {
      id = R.id.btn_add_event;
      // The result is cast at assignment, so a view with this ID of another class throws
      // ClassCastException instead of taking the missing-view path.
      Button btnAddEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnAddEvent == null) {
        break missingId;
      }

      id = R.id.iv_empty_data;
      ImageView ivEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyData == null) {
        break missingId;
      }

      id = R.id.tv_empty_hit;
      TextView tvEmptyHit = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHit == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another layout type throws
      // ClassCastException even when all three children exist.
      return new LmCameraActivityLinkEventEmptyBinding((FrameLayout) rootView, btnAddEvent,
          ivEmptyData, tvEmptyHit);
    }
    // The numeric ID is turned into its package:type/entry name so the message names the missing
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
