/*
 * Binds access_scan_qr_fragment: ten children under a ConstraintLayout root, including an RxView
 * and an RxTextView, two image buttons, a button, two images, a FrameLayout and two text views.
 * inflate creates the tree and passes it to bind, which resolves the ten ids in a fixed order. The
 * holder is built only when all are present; the first absent id ends the search and is named in a
 * NullPointerException.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.layout.RxTextView;
import com.drabevan.commonui.layout.RxView;
import com.drabevan.moudle.access.R;

public final class AccessScanQrFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as RxView, so during bind a view of another type at accessRxview fails with
   * ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final RxView accessRxview;

  @NonNull
  public final ImageButton btnAlbum;

  @NonNull
  public final ImageButton btnFlash;

  @NonNull
  public final Button btnUseCode;

  @NonNull
  public final ImageView ivNav;

  @NonNull
  public final ImageView ivTip;

  /**
   * A FrameLayout child, separate from the ConstraintLayout root.
   */
  @NonNull
  public final FrameLayout scanContentLayout;

  /**
   * Typed as RxTextView rather than TextView, so the view at tv_inputByUser must be that type for
   * bind to succeed.
   */
  @NonNull
  public final RxTextView tvInputByUser;

  @NonNull
  public final TextView tvScanDesc;

  @NonNull
  public final TextView tvTitle;

  public AccessScanQrFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RxView accessRxview, @NonNull ImageButton btnAlbum, @NonNull ImageButton btnFlash,
      @NonNull Button btnUseCode, @NonNull ImageView ivNav, @NonNull ImageView ivTip,
      @NonNull FrameLayout scanContentLayout, @NonNull RxTextView tvInputByUser,
      @NonNull TextView tvScanDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.accessRxview = accessRxview;
    this.btnAlbum = btnAlbum;
    this.btnFlash = btnFlash;
    this.btnUseCode = btnUseCode;
    this.ivNav = ivNav;
    this.ivTip = ivTip;
    this.scanContentLayout = scanContentLayout;
    this.tvInputByUser = tvInputByUser;
    this.tvScanDesc = tvScanDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessScanQrFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessScanQrFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the root, not the parent, is returned while the parent supplies
    // LayoutParams; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.access_scan_qr_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessScanQrFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.accessRxview;
      // Checked first, so if accessRxview is absent it is the one reported even when later views
      // are missing too.
      RxView accessRxview = ViewBindings.findChildViewById(rootView, id);
      if (accessRxview == null) {
        break missingId;
      }

      id = R.id.btn_album;
      ImageButton btnAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnAlbum == null) {
        break missingId;
      }

      id = R.id.btn_flash;
      ImageButton btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btn_use_code;
      Button btnUseCode = ViewBindings.findChildViewById(rootView, id);
      if (btnUseCode == null) {
        break missingId;
      }

      id = R.id.iv_nav;
      ImageView ivNav = ViewBindings.findChildViewById(rootView, id);
      if (ivNav == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.scan_content_layout;
      FrameLayout scanContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanContentLayout == null) {
        break missingId;
      }

      id = R.id.tv_inputByUser;
      // Assigning to RxTextView checks the runtime type; a plain TextView here would throw
      // ClassCastException.
      RxTextView tvInputByUser = ViewBindings.findChildViewById(rootView, id);
      if (tvInputByUser == null) {
        break missingId;
      }

      id = R.id.tv_scan_desc;
      TextView tvScanDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvScanDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; all ten children are passed in
      // constructor order.
      return new AccessScanQrFragmentBinding((ConstraintLayout) rootView, accessRxview, btnAlbum,
          btnFlash, btnUseCode, ivNav, ivTip, scanContentLayout, tvInputByUser, tvScanDesc,
          tvTitle);
    }
    // For example, if only tv_title is absent, the nine earlier lookups succeed, id ends at
    // tv_title, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
