/*
 * Binds the access_fragment_mp_scan_more layout to final fields: a ConstraintLayout holding a
 * navigation image, a SpinView, a title view, a RecyclerView and a text view. The two inflate
 * overloads create the view tree and delegate to bind. bind resolves the five children by id in
 * order and throws on the first one that is absent, so every field of a returned instance is
 * non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.loading.SpinView;
import com.drabevan.moudle.access.R;

public final class AccessFragmentMpScanMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNavScan;

  @NonNull
  public final SpinView ivTip;

  /**
   * Typed as plain View, so a widget of any class with the layout_title id satisfies the lookup.
   */
  @NonNull
  public final View layoutTitle;

  @NonNull
  public final RecyclerView listScanner;

  @NonNull
  public final TextView tvTip;

  public AccessFragmentMpScanMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNavScan, @NonNull SpinView ivTip, @NonNull View layoutTitle,
      @NonNull RecyclerView listScanner, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivNavScan = ivNavScan;
    this.ivTip = ivTip;
    this.layoutTitle = layoutTitle;
    this.listScanner = listScanner;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessFragmentMpScanMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root is attached nowhere and gets no parent to resolve
    // its layout attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessFragmentMpScanMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.access_fragment_mp_scan_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessFragmentMpScanMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_nav_scan;
      ImageView ivNavScan = ViewBindings.findChildViewById(rootView, id);
      if (ivNavScan == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      // Any view found under iv_tip is cast to SpinView on assignment, so a different widget class
      // under that id throws ClassCastException instead of the missing-view exception.
      SpinView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.list_scanner;
      RecyclerView listScanner = ViewBindings.findChildViewById(rootView, id);
      if (listScanner == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new AccessFragmentMpScanMoreBinding((ConstraintLayout) rootView, ivNavScan, ivTip,
          layoutTitle, listScanner, tvTip);
    }
    // getResourceName turns the numeric id left by the break into a readable resource name. The
    // exception text then identifies the view, for example list_scanner when the RecyclerView is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
