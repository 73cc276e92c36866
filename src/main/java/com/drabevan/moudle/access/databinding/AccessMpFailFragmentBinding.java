/*
 * Binds the views of access_mp_fail_fragment: two buttons, a check box, an image, a nested
 * ConstraintLayout and two text views, all under a ConstraintLayout root. Either inflate overload
 * inflates the layout and passes the root to bind, which resolves the seven children by id in
 * order. The holder is returned only if all exist; otherwise bind throws naming the first absent
 * id.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessMpFailFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPre;

  @NonNull
  public final CheckBox cbDesc;

  @NonNull
  public final ImageView ivTips;

  /**
   * A ConstraintLayout child distinct from rootView; the two share a type, so take care not to
   * confuse them when editing.
   */
  @NonNull
  public final ConstraintLayout layoutCheckBox;

  @NonNull
  public final TextView tvAccessTips;

  @NonNull
  public final TextView tvLightTips;

  public AccessMpFailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull Button btnPre, @NonNull CheckBox cbDesc,
      @NonNull ImageView ivTips, @NonNull ConstraintLayout layoutCheckBox,
      @NonNull TextView tvAccessTips, @NonNull TextView tvLightTips) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPre = btnPre;
    this.cbDesc = cbDesc;
    this.ivTips = ivTips;
    this.layoutCheckBox = layoutCheckBox;
    this.tvAccessTips = tvAccessTips;
    this.tvLightTips = tvLightTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessMpFailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessMpFailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the root, not the parent, while the parent still
    // shapes its LayoutParams; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.access_mp_fail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessMpFailFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_pre;
      Button btnPre = ViewBindings.findChildViewById(rootView, id);
      if (btnPre == null) {
        break missingId;
      }

      id = R.id.cb_desc;
      CheckBox cbDesc = ViewBindings.findChildViewById(rootView, id);
      if (cbDesc == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.layout_checkBox;
      // Typed as ConstraintLayout, so the view under layout_checkBox must be one, else this
      // assignment throws ClassCastException.
      ConstraintLayout layoutCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckBox == null) {
        break missingId;
      }

      id = R.id.tv_accessTips;
      TextView tvAccessTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessTips == null) {
        break missingId;
      }

      id = R.id.tv_lightTips;
      TextView tvLightTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTips == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new AccessMpFailFragmentBinding((ConstraintLayout) rootView, btnNext, btnPre, cbDesc,
          ivTips, layoutCheckBox, tvAccessTips, tvLightTips);
    }
    // For example, with btn_next and btn_pre found but cb_desc absent, id holds cb_desc and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
