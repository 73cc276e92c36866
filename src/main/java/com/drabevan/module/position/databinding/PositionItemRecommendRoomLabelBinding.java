/*
 * Binds the recommend-room label item, a LinearLayout root with one TextView exposed as infoText.
 * The one-argument inflate defers to the three-argument one with no parent, which inflates the
 * layout and hands the root to bind. If that view is missing, bind fails with a
 * NullPointerException naming tv_info.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

public final class PositionItemRecommendRoomLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView infoText;

  public PositionItemRecommendRoomLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.infoText = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionItemRecommendRoomLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemRecommendRoomLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.position_item_recommend_room_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionItemRecommendRoomLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_info;
      // Searches beneath the root for the ID; a null result means the layout does not contain it.
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new PositionItemRecommendRoomLabelBinding((LinearLayout) rootView, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
