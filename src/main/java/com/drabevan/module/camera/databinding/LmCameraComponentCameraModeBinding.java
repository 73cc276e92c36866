/*
 * Binds the six buttons of the lm_camera_component_camera_mode layout, whose root is a
 * LinearLayout, to final fields of one holder object. Both inflate overloads build the view tree
 * from the layout resource and pass its root to bind. bind looks up each button by id in a fixed
 * order and calls the constructor only when every lookup succeeds. The first failed lookup ends
 * the search and raises a NullPointerException naming that id, so a caller gets either a fully
 * populated binding or none.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

/**
 * Every field is final and set only by the constructor, so the references held here never change
 * after bind returns.
 */
public final class LmCameraComponentCameraModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCruise;

  @NonNull
  public final Button btnFaceDetection;

  @NonNull
  public final Button btnGestureRecognition;

  @NonNull
  public final Button btnMore;

  @NonNull
  public final Button btnPeopleTracking;

  @NonNull
  public final Button btnPetTracking;

  public LmCameraComponentCameraModeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCruise, @NonNull Button btnFaceDetection,
      @NonNull Button btnGestureRecognition, @NonNull Button btnMore,
      @NonNull Button btnPeopleTracking, @NonNull Button btnPetTracking) {
    this.rootView = rootView;
    this.btnCruise = btnCruise;
    this.btnFaceDetection = btnFaceDetection;
    this.btnGestureRecognition = btnGestureRecognition;
    this.btnMore = btnMore;
    this.btnPeopleTracking = btnPeopleTracking;
    this.btnPetTracking = btnPetTracking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout params for, and
   * nothing is attached.
   */
  @NonNull
  public static LmCameraComponentCameraModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraComponentCameraModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params for that parent without attaching it.
    // Attaching is left to the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_component_camera_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraComponentCameraModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break jumps to the error path with id still holding the failed lookup. For example, if
    // btn_more is absent, the first three lookups pass, id becomes R.id.btn_more, and the message
    // ends with that view's resource name.
    missingId: {
      id = R.id.btn_cruise;
      Button btnCruise = ViewBindings.findChildViewById(rootView, id);
      if (btnCruise == null) {
        break missingId;
      }

      id = R.id.btn_face_detection;
      Button btnFaceDetection = ViewBindings.findChildViewById(rootView, id);
      if (btnFaceDetection == null) {
        break missingId;
      }

      id = R.id.btn_gesture_recognition;
      Button btnGestureRecognition = ViewBindings.findChildViewById(rootView, id);
      if (btnGestureRecognition == null) {
        break missingId;
      }

      id = R.id.btn_more;
      Button btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_people_tracking;
      Button btnPeopleTracking = ViewBindings.findChildViewById(rootView, id);
      if (btnPeopleTracking == null) {
        break missingId;
      }

      id = R.id.btn_pet_tracking;
      Button btnPetTracking = ViewBindings.findChildViewById(rootView, id);
      if (btnPetTracking == null) {
        break missingId;
      }

      // This line is reached only after all six lookups succeed. If the root is not a
      // LinearLayout, the cast throws ClassCastException rather than the missing-view error.
      return new LmCameraComponentCameraModeBinding((LinearLayout) rootView, btnCruise,
          btnFaceDetection, btnGestureRecognition, btnMore, btnPeopleTracking, btnPetTracking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
