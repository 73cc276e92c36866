/*
 * Binds the views of the position_fragment_create_new_room layout to final, typed fields so
 * callers reach them without repeated lookups. Callers either use an inflate overload, which hands
 * the new root to bind, or pass an already inflated root straight to bind. bind looks up each of
 * the eight required children by id in a fixed order and builds the instance only when all are
 * found; otherwise it throws.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.position.R;

public final class PositionFragmentCreateNewRoomBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to this type, so a root of any other
   * class fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonCell ccRoomName;

  @NonNull
  public final View divideLine;

  @NonNull
  public final AppBarLayout publicAppbar;

  @NonNull
  public final Toolbar publicToolbar;

  @NonNull
  public final RecyclerView rvRecommendRoom;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  public PositionFragmentCreateNewRoomBinding(@NonNull ConstraintLayout rootView, @NonNull CommonCell ccRoomName,
      @NonNull View divideLine, @NonNull AppBarLayout publicAppbar, @NonNull Toolbar publicToolbar,
      @NonNull RecyclerView rvRecommendRoom, @NonNull TextView tvCancel, @NonNull TextView tvSave,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ccRoomName = ccRoomName;
    this.divideLine = divideLine;
    this.publicAppbar = publicAppbar;
    this.publicToolbar = publicToolbar;
    this.rvRecommendRoom = rvRecommendRoom;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionFragmentCreateNewRoomBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after it can still name the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and landing on the throw
    // below; the first missing id stops the search, so later views are not checked.
    missingId: {
      id = R.id.cc_room_name;
      CommonCell ccRoomName = ViewBindings.findChildViewById(rootView, id);
      if (ccRoomName == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.public_appbar;
      AppBarLayout publicAppbar = ViewBindings.findChildViewById(rootView, id);
      if (publicAppbar == null) {
        break missingId;
      }

      id = R.id.public_toolbar;
      Toolbar publicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (publicToolbar == null) {
        break missingId;
      }

      id = R.id.rv_recommend_room;
      RecyclerView rvRecommendRoom = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendRoom == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PositionFragmentCreateNewRoomBinding((ConstraintLayout) rootView, ccRoomName, divideLine,
          publicAppbar, publicToolbar, rvRecommendRoom, tvCancel, tvSave, tvTitle);
    }
    // Example: if tv_cancel is absent, id still equals R.id.tv_cancel here, and getResourceName
    // turns it into a name of the form package:id/tv_cancel for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PositionFragmentCreateNewRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionFragmentCreateNewRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the inflated root itself rather than the parent, while
    // parent still supplies layout params; attaching happens by hand below.
    View root = inflater.inflate(R.layout.position_fragment_create_new_room, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
