/*
 * Binds a horizontally scrolling strip that holds seven text views, one field each for the auto,
 * cry, face, human, move, pet and voice entries. inflate creates the tree and hands the root to
 * bind. bind finds every text view by id and passes them, with the root, to the constructor. A
 * missing view ends the chain with a NullPointerException that names its resource.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraScrollAlarmTypeBinding implements ViewBinding {
  /**
   * A HorizontalScrollView can hold only one direct child, so the seven text views must sit below
   * some inner child. findChildViewById searches the subtrees of the root's children, so they are
   * still found.
   */
  @NonNull
  public final HorizontalScrollView rootView;

  @NonNull
  public final TextView tvTypeAuto;

  @NonNull
  public final TextView tvTypeCry;

  @NonNull
  public final TextView tvTypeFace;

  @NonNull
  public final TextView tvTypeHuman;

  @NonNull
  public final TextView tvTypeMove;

  @NonNull
  public final TextView tvTypePet;

  @NonNull
  public final TextView tvTypeVoice;

  public LmCameraScrollAlarmTypeBinding(@NonNull HorizontalScrollView rootView,
      @NonNull TextView tvTypeAuto, @NonNull TextView tvTypeCry, @NonNull TextView tvTypeFace,
      @NonNull TextView tvTypeHuman, @NonNull TextView tvTypeMove, @NonNull TextView tvTypePet,
      @NonNull TextView tvTypeVoice) {
    this.rootView = rootView;
    this.tvTypeAuto = tvTypeAuto;
    this.tvTypeCry = tvTypeCry;
    this.tvTypeFace = tvTypeFace;
    this.tvTypeHuman = tvTypeHuman;
    this.tvTypeMove = tvTypeMove;
    this.tvTypePet = tvTypePet;
    this.tvTypeVoice = tvTypeVoice;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraScrollAlarmTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form gives a detached strip that the caller must add to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraScrollAlarmTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource inflated here decides which ids bind expects; a layout without all seven ids
    // makes bind throw.
    View root = inflater.inflate(R.layout.lm_camera_scroll_alarm_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraScrollAlarmTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before testing the result, so when the block is left early, id names
    // the view that was not found.
    missingId: {
      // These ids are camelCase, and the field names match them, so renaming an id in the layout
      // changes both R.id and the field.
      id = R.id.tvTypeAuto;
      TextView tvTypeAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeAuto == null) {
        break missingId;
      }

      id = R.id.tvTypeCry;
      TextView tvTypeCry = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeCry == null) {
        break missingId;
      }

      id = R.id.tvTypeFace;
      TextView tvTypeFace = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeFace == null) {
        break missingId;
      }

      id = R.id.tvTypeHuman;
      TextView tvTypeHuman = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeHuman == null) {
        break missingId;
      }

      id = R.id.tvTypeMove;
      TextView tvTypeMove = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeMove == null) {
        break missingId;
      }

      id = R.id.tvTypePet;
      TextView tvTypePet = ViewBindings.findChildViewById(rootView, id);
      if (tvTypePet == null) {
        break missingId;
      }

      id = R.id.tvTypeVoice;
      TextView tvTypeVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeVoice == null) {
        break missingId;
      }

      // The HorizontalScrollView cast matches the declared type of rootView and getRoot; a
      // different root element would throw ClassCastException here.
      return new LmCameraScrollAlarmTypeBinding((HorizontalScrollView) rootView, tvTypeAuto,
          tvTypeCry, tvTypeFace, tvTypeHuman, tvTypeMove, tvTypePet, tvTypeVoice);
    }
    // Only reached through a break, because a successful pass returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
