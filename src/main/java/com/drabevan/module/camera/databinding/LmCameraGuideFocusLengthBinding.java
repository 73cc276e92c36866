/*
 * Binds the focus-length guide layout. inflate builds the tree under a FrameLayout root, and bind
 * finds the container, four text views and the arrow image by ID before calling the constructor.
 * Lookups run in declaration order, so the first absent view is the one reported in the
 * NullPointerException. Callers get final references and never need to look these views up again.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraGuideFocusLengthBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView step;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView upArrow;

  /**
   * Takes each view as already found and checks nothing, so direct callers must pass the right
   * instances in this order.
   */
  public LmCameraGuideFocusLengthBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView content, @NonNull TextView next,
      @NonNull TextView step, @NonNull TextView title, @NonNull ImageView upArrow) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.next = next;
    this.step = step;
    this.title = title;
    this.upArrow = upArrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraGuideFocusLengthBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the three-argument form with no parent, so the root's XML layout attributes are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraGuideFocusLengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is this layout's root. When
    // attachToParent is true, the manual add that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_guide_focus_length, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraGuideFocusLengthBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only below rootView, so each of these IDs must
      // belong to a descendant of this layout's root.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.step;
      TextView step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.up_arrow;
      ImageView upArrow = ViewBindings.findChildViewById(rootView, id);
      if (upArrow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is ever changed from a
      // FrameLayout.
      return new LmCameraGuideFocusLengthBinding((FrameLayout) rootView, container, content, next,
          step, title, upArrow);
    }
    // id still holds the last ID tried. For example, a missing up_arrow with all earlier views
    // present reports the up_arrow resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
