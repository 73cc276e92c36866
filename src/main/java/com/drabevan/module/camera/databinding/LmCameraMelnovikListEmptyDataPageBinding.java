/*
 * Binds the empty-data page layout, so callers can set its image, tip text and button action
 * through typed fields. Both inflate methods end in bind, which finds the three children in the
 * order button, image, tips and throws on the first one missing. The root is cast only after all
 * of them are found.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

/**
 * References to the button, image and tips text of lm_camera_melnovik_list_empty_data_page. The
 * layout root must be a LinearLayout.
 */
public final class LmCameraMelnovikListEmptyDataPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnClick;

  @NonNull
  public final ImageView ivEmptyData;

  @NonNull
  public final TextView tvTips;

  /**
   * Takes the references without checks; bind is the path that guarantees each one is non-null.
   */
  public LmCameraMelnovikListEmptyDataPageBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClick, @NonNull ImageView ivEmptyData, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnClick = btnClick;
    this.ivEmptyData = ivEmptyData;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraMelnovikListEmptyDataPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraMelnovikListEmptyDataPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind always gets the layout's own root; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.lm_camera_melnovik_list_empty_data_page, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraMelnovikListEmptyDataPageBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // The first lookup, so a layout missing several children reports btn_click whenever it is
      // among them.
      id = R.id.btn_click;
      Button btnClick = ViewBindings.findChildViewById(rootView, id);
      if (btnClick == null) {
        break missingId;
      }

      id = R.id.iv_empty_data;
      ImageView ivEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyData == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes all three lookups and then fails here with
      // ClassCastException.
      return new LmCameraMelnovikListEmptyDataPageBinding((LinearLayout) rootView, btnClick,
          ivEmptyData, tvTips);
    }
    // Resolves the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
