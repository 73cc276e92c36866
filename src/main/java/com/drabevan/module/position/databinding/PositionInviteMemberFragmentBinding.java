/*
 * Binds position_invite_member_fragment, whose ConstraintLayout root must contain one RecyclerView
 * with id list_privacy_device; inflate builds the layout and bind resolves that child, throwing a
 * NullPointerException with its resource name when it is absent.
 */
package com.drabevan.module.position.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.position.R;

public final class PositionInviteMemberFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listPrivacyDevice;

  public PositionInviteMemberFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listPrivacyDevice) {
    this.rootView = rootView;
    this.listPrivacyDevice = listPrivacyDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionInviteMemberFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With one required view the labeled block has a single exit: either list_privacy_device is
    // found and the object returned, or control falls to the throw with id still set to it.
    missingId: {
      id = R.id.list_privacy_device;
      RecyclerView listPrivacyDevice = ViewBindings.findChildViewById(rootView, id);
      if (listPrivacyDevice == null) {
        break missingId;
      }

      return new PositionInviteMemberFragmentBinding((ConstraintLayout) rootView, listPrivacyDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PositionInviteMemberFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionInviteMemberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout's own root, which is what
    // bind expects to cast.
    View root = inflater.inflate(R.layout.position_invite_member_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
