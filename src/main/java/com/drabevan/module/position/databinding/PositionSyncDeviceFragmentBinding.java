/*
 * Inflates the position_sync_device_fragment layout and keeps typed references to its LinearLayout
 * root and nine child views, among them a RoundProgressBar, a LoadingLayout and a RecyclerView.
 * inflate builds the view tree and delegates to bind, which finds each child by ID. The binding is
 * built only once every child has been found, so an instance from bind has no null fields;
 * otherwise bind throws with the missing view's resource name. All fields are final and set in the
 * constructor.
 */
package com.drabevan.module.position.databinding;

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
import com.drabevan.module.position.R;

public final class PositionSyncDeviceFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView currentStep;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final TextView nextStep;

  /**
   * Custom progress view from another package; bind finds it only if the view at progress_bar has
   * this exact type, since the result is assigned to this type.
   */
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

  /**
   * Bound from the ID tvLoadTips, unlike most of the snake_case IDs in this layout.
   */
  @NonNull
  public final TextView loadTips;

  /**
   * Assigns the ten views as given; only bind checks that each one is non-null.
   */
  public PositionSyncDeviceFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView currentStep, @NonNull LoadingLayout loading, @NonNull TextView nextStep,
      @NonNull RoundProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout syncContainer, @NonNull TextView syncTip,
      @NonNull LinearLayout syncWaiting, @NonNull TextView loadTips) {
    this.rootView = rootView;
    this.currentStep = currentStep;
    this.loading = loading;
    this.nextStep = nextStep;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.syncContainer = syncContainer;
    this.syncTip = syncTip;
    this.syncWaiting = syncWaiting;
    this.loadTips = loadTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionSyncDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionSyncDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and is done afterwards with addView, so a call with
    // attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.position_sync_device_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionSyncDeviceFragmentBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID for the error message.
    int id;
    missingId: {
      // id is set ahead of each lookup so that after a break it names the view that was not found.
      id = R.id.current_step;
      ImageView currentStep = ViewBindings.findChildViewById(rootView, id);
      if (currentStep == null) {
        break missingId;
      }

      id = R.id.loading;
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

      id = R.id.tvLoadTips;
      TextView loadTips = ViewBindings.findChildViewById(rootView, id);
      if (loadTips == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PositionSyncDeviceFragmentBinding((LinearLayout) rootView, currentStep, loading,
          nextStep, progressBar, recyclerView, syncContainer, syncTip, syncWaiting, loadTips);
    }
    // Reached only through a break; getResourceName turns the ID into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
