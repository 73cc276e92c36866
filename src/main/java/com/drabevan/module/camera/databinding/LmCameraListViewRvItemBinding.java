/*
 * Binds one RecyclerView row layout by finding its single card view and exposing it together with
 * the LinearLayout root. inflate builds the row layout and passes its root to bind. bind throws a
 * NullPointerException naming card_view when that view is absent.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.MelnovikCameraCardView;
import com.drabevan.module.camera.R;

/**
 * Binds one RecyclerView item row: a LinearLayout root wrapping a single MelnovikCameraCardView.
 */
public final class LmCameraListViewRvItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MelnovikCameraCardView cardView;

  public LmCameraListViewRvItemBinding(@NonNull LinearLayout rootView,
      @NonNull MelnovikCameraCardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraListViewRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraListViewRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When called from a RecyclerView adapter with the RecyclerView as parent and attachToParent
    // false, the row takes its layout params from the RecyclerView while attachment is left to the
    // RecyclerView itself.
    View root = inflater.inflate(R.layout.lm_camera_list_view_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraListViewRvItemBinding bind(@NonNull View rootView) {
    // With only one lookup there is no labeled block; the check and the throw sit inline.
    int id = R.id.card_view;
    MelnovikCameraCardView cardView = ViewBindings.findChildViewById(rootView, id);
    if (cardView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the row root to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new LmCameraListViewRvItemBinding((LinearLayout) rootView, cardView);
  }
}
