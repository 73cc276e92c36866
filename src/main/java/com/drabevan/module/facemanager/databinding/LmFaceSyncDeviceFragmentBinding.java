/*
 * Wraps the lm_face_sync_device_fragment layout as typed references to nine children of a
 * LinearLayout root. They include a step image, a next-step text, a LoadingLayout, a
 * RoundProgressBar, a RecyclerView, sync container, tip and waiting views, and a load tips text.
 * inflate builds the tree and passes it to bind, which looks up each child by id in field order
 * and throws on the first missing one. Each lookup result is assigned to a typed local, so a view
 * of another class under one of these ids throws ClassCastException.
 */
package com.drabevan.module.facemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.loading.LoadingLayout;
import com.evririo.melnovik.common.ui.RoundProgressBar;
import com.drabevan.module.facemanager.R;

public final class LmFaceSyncDeviceFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView currentStep;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final RoundProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout syncContainer;

  @NonNull
  public final TextView syncTip;

  @NonNull
  public final LinearLayout syncWaiting;

  @NonNull
  public final TextView tvLoadTips;

  public LmFaceSyncDeviceFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView currentStep, @NonNull LoadingLayout loading, @NonNull TextView nextStep,
      @NonNull RoundProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout syncContainer, @NonNull TextView syncTip,
      @NonNull LinearLayout syncWaiting, @NonNull TextView tvLoadTips) {
    this.rootView = rootView;
    this.currentStep = currentStep;
    this.loading = loading;
    this.nextStep = nextStep;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.syncContainer = syncContainer;
    this.syncTip = syncTip;
    this.syncWaiting = syncWaiting;
    this.tvLoadTips = tvLoadTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmFaceSyncDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment; the caller places the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmFaceSyncDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, not by the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.lm_face_sync_device_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmFaceSyncDeviceFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    // Each null lookup breaks here with id set to that view. For example, a missing progress_bar
    // after current_step, loading and next_step pass leaves id at R.id.progress_bar.
    missingId: {
      id = R.id.current_step;
      ImageView currentStep = ViewBindings.findChildViewById(rootView, id);
      if (currentStep == null) {
        break missingId;
      }

      id = R.id.loading;
      // LoadingLayout is a custom view, and the assignment casts the found view. A different class
      // under R.id.loading therefore throws ClassCastException instead of reporting a missing id.
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.next_step;
      TextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      RoundProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sync_container;
      LinearLayout syncContainer = ViewBindings.findChildViewById(rootView, id);
      if (syncContainer == null) {
        break missingId;
      }

      id = R.id.sync_tip;
      TextView syncTip = ViewBindings.findChildViewById(rootView, id);
      if (syncTip == null) {
        break missingId;
      }

      id = R.id.sync_waiting;
      LinearLayout syncWaiting = ViewBindings.findChildViewById(rootView, id);
      if (syncWaiting == null) {
        break missingId;
      }

      // tvLoadTips is the last lookup, so it is reported only if all eight before it were found.
      id = R.id.tvLoadTips;
      TextView tvLoadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadTips == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root must be a LinearLayout for the cast
      // to work.
      return new LmFaceSyncDeviceFragmentBinding((LinearLayout) rootView, currentStep, loading,
          nextStep, progressBar, recyclerView, syncContainer, syncTip, syncWaiting, tvLoadTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
