/*
 * Collects the views of lm_camera_list_edit_fragment under a ConstraintLayout root: cancel and
 * confirm buttons, a RecyclerView, a title, and an empty-state set made of a Group, an ImageView
 * and a hint TextView. inflate builds the view tree, and bind resolves each id in turn, throwing
 * on the first one it does not find. The binding keeps only these view references and has no state
 * of its own.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraListEditFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing the
   * visibility of emptyView changes all of those views together.
   */
  @NonNull
  public final Group emptyView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvEmptyHit;

  public LmCameraListEditFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull Group emptyView,
      @NonNull ImageView ivEmpty, @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull TextView tvEmptyHit) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.emptyView = emptyView;
    this.ivEmpty = ivEmpty;
    this.recyclerView = recyclerView;
    this.title = title;
    this.tvEmptyHit = tvEmptyHit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraListEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root is attached nowhere and its XML layout parameters
    // are not applied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraListEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lm_camera_list_edit_fragment, parent, false);
    // This explicit addView is the only step that attaches the view, because the inflate call
    // above passed false; a null parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraListEditFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.empty_view;
      Group emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The id title is looked up like any other child; it is the sixth lookup, so it is reported
      // missing only when the five before it were found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_empty_hit;
      TextView tvEmptyHit = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHit == null) {
        break missingId;
      }

      return new LmCameraListEditFragmentBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          emptyView, ivEmpty, recyclerView, title, tvEmptyHit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
