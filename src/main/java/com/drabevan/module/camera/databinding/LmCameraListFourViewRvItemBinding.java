/*
 * Gives typed access to the views of one inflated layout; each inflate call creates a new view
 * tree and a new binding. The two inflate overloads and bind form one path. inflate produces the
 * view tree, and bind checks each of the six ids in order. bind then either builds the binding or
 * throws a NullPointerException carrying the resource name of the missing id.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.MelnovikCameraCardView;
import com.drabevan.module.camera.R;

/**
 * Holds the views of lm_camera_list_four_view_rv_item: four MelnovikCameraCardView cells and the
 * guidelines lmCameraGuidelineH and lmCameraGuidelineV under a ConstraintLayout root.
 */
public final class LmCameraListFourViewRvItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MelnovikCameraCardView cardView1;

  @NonNull
  public final MelnovikCameraCardView cardView2;

  @NonNull
  public final MelnovikCameraCardView cardView3;

  @NonNull
  public final MelnovikCameraCardView cardView4;

  /**
   * Both guidelines are ConstraintLayout helpers; they take part in layout but draw nothing.
   */
  @NonNull
  public final Guideline lmCameraGuidelineH;

  @NonNull
  public final Guideline lmCameraGuidelineV;

  /**
   * Assigns the seven references without validation; the constructor is public, so a binding built
   * here directly skips the id checks in bind.
   */
  public LmCameraListFourViewRvItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MelnovikCameraCardView cardView1, @NonNull MelnovikCameraCardView cardView2,
      @NonNull MelnovikCameraCardView cardView3, @NonNull MelnovikCameraCardView cardView4,
      @NonNull Guideline lmCameraGuidelineH, @NonNull Guideline lmCameraGuidelineV) {
    this.rootView = rootView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.lmCameraGuidelineH = lmCameraGuidelineH;
    this.lmCameraGuidelineV = lmCameraGuidelineV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraListFourViewRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraListFourViewRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so inflate returns the layout's
    // own root rather than parent, and bind receives the correct root.
    View root = inflater.inflate(R.layout.lm_camera_list_four_view_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraListFourViewRvItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cards are checked 1 to 4, then the guidelines; if card_view_3 and
      // lm_camera_guideline_v are both absent, the error names card_view_3 because the block is
      // left at the first miss.
      id = R.id.card_view_1;
      MelnovikCameraCardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.card_view_2;
      MelnovikCameraCardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.card_view_3;
      MelnovikCameraCardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.card_view_4;
      MelnovikCameraCardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.lm_camera_guideline_h;
      Guideline lmCameraGuidelineH = ViewBindings.findChildViewById(rootView, id);
      if (lmCameraGuidelineH == null) {
        break missingId;
      }

      id = R.id.lm_camera_guideline_v;
      Guideline lmCameraGuidelineV = ViewBindings.findChildViewById(rootView, id);
      if (lmCameraGuidelineV == null) {
        break missingId;
      }

      return new LmCameraListFourViewRvItemBinding((ConstraintLayout) rootView, cardView1,
          cardView2, cardView3, cardView4, lmCameraGuidelineH, lmCameraGuidelineV);
    }
    // This line and the throw run only after a break, since a full match returns from inside the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
