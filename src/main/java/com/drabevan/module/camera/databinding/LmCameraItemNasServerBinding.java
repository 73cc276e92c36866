/*
 * Binds layout lm_camera_item_nas_server, a FrameLayout root holding one CommonCell with id cell.
 * Both inflate overloads build the view tree and then call bind. bind looks up that single view
 * and throws a NullPointerException naming cell when it is absent.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.camera.R;

public final class LmCameraItemNasServerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * The only child held. bind requires a view with id cell that can be assigned to CommonCell.
   */
  @NonNull
  public final CommonCell cell;

  public LmCameraItemNasServerBinding(@NonNull FrameLayout rootView, @NonNull CommonCell cell) {
    this.root = rootView;
    this.cell = cell;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LmCameraItemNasServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraItemNasServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout params. Attaching, if asked for, happens
    // afterwards so that root stays the item view.
    View root = inflater.inflate(R.layout.lm_camera_item_nas_server, parent, false);
    // A true attachToParent with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraItemNasServerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cell;
      CommonCell cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      // The FrameLayout cast happens after the lookup, so a missing cell is reported ahead of a
      // wrong root type.
      return new LmCameraItemNasServerBinding((FrameLayout) rootView, cell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
