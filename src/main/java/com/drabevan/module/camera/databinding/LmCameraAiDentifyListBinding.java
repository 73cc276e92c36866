/*
 * Wraps the lm_camera_ai_dentify_list layout: a ConstraintLayout root with a notice area, a lock
 * icon, a Switch, three text views and a plain View. bind looks up the seven children one by one
 * in a fixed order and stops at the first one it cannot find, throwing with that id's resource
 * name. The root itself fills clLocaIdentify, so the constructor receives the root twice. Both
 * inflate overloads go through bind, so layout and binding must agree on every id listed there.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraAiDentifyListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the root layout itself, not a child; it is always the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clLocaIdentify;

  @NonNull
  public final ConstraintLayout clNotice;

  @NonNull
  public final ImageView icLock;

  @NonNull
  public final Switch switchAI;

  @NonNull
  public final TextView tvLab;

  @NonNull
  public final TextView tvLabNotice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the child whose id is view; the constructor receives it as contentView.
   */
  @NonNull
  public final View view;

  public LmCameraAiDentifyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLocaIdentify, @NonNull ConstraintLayout clNotice,
      @NonNull ImageView icLock, @NonNull Switch switchAI, @NonNull TextView tvLab,
      @NonNull TextView tvLabNotice, @NonNull TextView tvTitle, @NonNull View contentView) {
    this.rootView = rootView;
    this.clLocaIdentify = clLocaIdentify;
    this.clNotice = clNotice;
    this.icLock = icLock;
    this.switchAI = switchAI;
    this.tvLab = tvLab;
    this.tvLabNotice = tvLabNotice;
    this.tvTitle = tvTitle;
    this.view = contentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraAiDentifyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clLocaIdentify is taken from the root rather than found by id, so it cannot cause the
      // missing-view error, only a ClassCastException if the root type changes.
      ConstraintLayout clLocaIdentify = (ConstraintLayout) rootView;
      // The checks run clNotice, icLock, switchAI, tvLab, tvLabNotice, tvTitle, then view; with
      // several ids absent, the first in that order is the one named.
      id = R.id.clNotice;
      ConstraintLayout clNotice = ViewBindings.findChildViewById(rootView, id);
      if (clNotice == null) {
        break missingId;
      }

      id = R.id.icLock;
      ImageView icLock = ViewBindings.findChildViewById(rootView, id);
      if (icLock == null) {
        break missingId;
      }

      id = R.id.switchAI;
      // The looked-up view must be an android.widget.Switch; a different widget under this id
      // would fail on the assignment.
      Switch switchAI = ViewBindings.findChildViewById(rootView, id);
      if (switchAI == null) {
        break missingId;
      }

      id = R.id.tvLab;
      TextView tvLab = ViewBindings.findChildViewById(rootView, id);
      if (tvLab == null) {
        break missingId;
      }

      id = R.id.tvLabNotice;
      TextView tvLabNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvLabNotice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      return new LmCameraAiDentifyListBinding((ConstraintLayout) rootView, clLocaIdentify, clNotice,
          icLock, switchAI, tvLab, tvLabNotice, tvTitle, contentView);
    }
    // getResourceName turns the int id into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LmCameraAiDentifyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAiDentifyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation plus a manual addView keeps bind working on the fresh root; parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.lm_camera_ai_dentify_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
