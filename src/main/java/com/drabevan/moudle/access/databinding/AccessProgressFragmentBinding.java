/*
 * Binds access_progress_fragment: two images, a RoundProgressBar and a text view under a
 * ConstraintLayout root. inflate builds the tree and hands it to bind, which looks up the four
 * children by id in order and throws on the first one absent.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evririo.melnovik.common.ui.RoundProgressBar;
import com.drabevan.moudle.access.R;

public final class AccessProgressFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final ImageView ivTips2;

  /**
   * A custom progress widget from another package; only its reference is held here, and bind
   * requires the view at round_progress_bar to be of this type.
   */
  @NonNull
  public final RoundProgressBar roundProgressBar;

  @NonNull
  public final TextView tvAccessTips;

  public AccessProgressFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTips, @NonNull ImageView ivTips2,
      @NonNull RoundProgressBar roundProgressBar, @NonNull TextView tvAccessTips) {
    this.rootView = rootView;
    this.ivTips = ivTips;
    this.ivTips2 = ivTips2;
    this.roundProgressBar = roundProgressBar;
    this.tvAccessTips = tvAccessTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessProgressFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessProgressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the root, not the parent, is returned while the parent still supplies
    // LayoutParams; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.access_progress_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessProgressFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      // iv_tips_2 is a separate id from iv_tips; the two images resolve independently and either
      // can be the one reported missing.
      id = R.id.iv_tips_2;
      ImageView ivTips2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTips2 == null) {
        break missingId;
      }

      id = R.id.round_progress_bar;
      RoundProgressBar roundProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (roundProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_accessTips;
      TextView tvAccessTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessTips == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, else ClassCastException.
      return new AccessProgressFragmentBinding((ConstraintLayout) rootView, ivTips, ivTips2,
          roundProgressBar, tvAccessTips);
    }
    // For example, with both images found but round_progress_bar absent, the message names
    // round_progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
