/*
 * Binds a row for the event ruler: a LinearLayout root holding an info ConstraintLayout, an
 * EventItemView, an icon, a RecyclerView of event icons, two TextViews and a ShapeView background.
 * Both inflate overloads inflate the layout and then pass the root to bind. bind resolves all
 * seven children in declaration order and builds the binding only when every one is present.
 * Callers can therefore use any field without a null check. The EventItemView and ShapeView types
 * must match the layout.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeView;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.widget.eventruler.view.EventItemView;

public final class LmCameraItemViewEventRulerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout eventInfoLayout;

  /**
   * Typed as the custom EventItemView, so the layout must declare that class for this id or bind
   * fails on the assignment.
   */
  @NonNull
  public final EventItemView eventRulerItemView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Exposed without an adapter or layout manager; configuring it is up to the caller.
   */
  @NonNull
  public final RecyclerView rvEventIcons;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final TextView tvPositionDevice;

  /**
   * A ShapeView from an external shape library, checked like the other required views.
   */
  @NonNull
  public final ShapeView viewBg;

  public LmCameraItemViewEventRulerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout eventInfoLayout, @NonNull EventItemView eventRulerItemView,
      @NonNull ImageView ivIcon, @NonNull RecyclerView rvEventIcons, @NonNull TextView tvEvent,
      @NonNull TextView tvPositionDevice, @NonNull ShapeView viewBg) {
    this.rootView = rootView;
    this.eventInfoLayout = eventInfoLayout;
    this.eventRulerItemView = eventRulerItemView;
    this.ivIcon = ivIcon;
    this.rvEventIcons = rvEventIcons;
    this.tvEvent = tvEvent;
    this.tvPositionDevice = tvPositionDevice;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraItemViewEventRulerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraItemViewEventRulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the root is not attached here.
    View root = inflater.inflate(R.layout.lm_camera_item_view_event_ruler, parent, false);
    // Guards the manual attach; a null parent with true here throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraItemViewEventRulerBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it identifies the first of the seven views
    // that was absent.
    int id;
    missingId: {
      id = R.id.event_info_layout;
      ConstraintLayout eventInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventInfoLayout == null) {
        break missingId;
      }

      id = R.id.event_ruler_item_view;
      // findChildViewById returns the declared type through an unchecked generic cast, so a view
      // with this id but another class fails with ClassCastException here, not with the
      // missing-view error.
      EventItemView eventRulerItemView = ViewBindings.findChildViewById(rootView, id);
      if (eventRulerItemView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rv_event_icons;
      RecyclerView rvEventIcons = ViewBindings.findChildViewById(rootView, id);
      if (rvEventIcons == null) {
        break missingId;
      }

      id = R.id.tv_event;
      TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tv_position_device;
      TextView tvPositionDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionDevice == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ShapeView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Built only after all seven lookups pass; the root itself must be a LinearLayout.
      return new LmCameraItemViewEventRulerBinding((LinearLayout) rootView, eventInfoLayout,
          eventRulerItemView, ivIcon, rvEventIcons, tvEvent, tvPositionDevice, viewBg);
    }
    // The integer id is mapped to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
