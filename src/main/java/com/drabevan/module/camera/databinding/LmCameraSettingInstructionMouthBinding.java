/*
 * Binds the instruction screen layout, whose only required child is the included app bar, so bind
 * performs a single lookup. inflate creates the tree from its resource and passes the root to
 * bind. bind wraps the include in its own binding before building the instance; a missing include
 * raises a NullPointerException naming its id.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraSettingInstructionMouthBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LmCameraIncludeAppbarBinding includeAppbar;

  public LmCameraSettingInstructionMouthBinding(@NonNull ConstraintLayout rootView,
      @NonNull LmCameraIncludeAppbarBinding includeAppbar) {
    this.rootView = rootView;
    this.includeAppbar = includeAppbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraSettingInstructionMouthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraSettingInstructionMouthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the new root for bind even when a parent is given;
    // addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.lm_camera_setting_instruction_mouth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraSettingInstructionMouthBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      LmCameraIncludeAppbarBinding binding_includeAppbar = LmCameraIncludeAppbarBinding.bind(includeAppbar);

      // The cast requires the layout's top view to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new LmCameraSettingInstructionMouthBinding((ConstraintLayout) rootView,
          binding_includeAppbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
