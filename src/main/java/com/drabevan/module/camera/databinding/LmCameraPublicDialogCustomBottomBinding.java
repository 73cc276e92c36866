/*
 * Holds typed references to the views of the custom bottom dialog layout: a button row, a content
 * text, three text buttons, an EditText stored as tvTitle and a ViewStub. Inflating and binding
 * both end in bind, which checks seven children by id in a fixed order and throws a
 * NullPointerException naming the first one absent. As a result, a returned binding has every
 * field set.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraPublicDialogCustomBottomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutDialogBtn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDialogLeft;

  @NonNull
  public final TextView tvDialogOk;

  @NonNull
  public final TextView tvDialogRight;

  @NonNull
  public final EditText tvTitle;

  @NonNull
  public final ViewStub viewStubCheckbox;

  /**
   * Keeps the references as given; bind passes only views it has already checked for null.
   */
  public LmCameraPublicDialogCustomBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutDialogBtn, @NonNull TextView tvContent,
      @NonNull TextView tvDialogLeft, @NonNull TextView tvDialogOk, @NonNull TextView tvDialogRight,
      @NonNull EditText tvTitle, @NonNull ViewStub viewStubCheckbox) {
    this.rootView = rootView;
    this.layoutDialogBtn = layoutDialogBtn;
    this.tvContent = tvContent;
    this.tvDialogLeft = tvDialogLeft;
    this.tvDialogOk = tvDialogOk;
    this.tvDialogRight = tvDialogRight;
    this.tvTitle = tvTitle;
    this.viewStubCheckbox = viewStubCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraPublicDialogCustomBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraPublicDialogCustomBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below, not by the inflater, so the root is inflated
    // detached and parent only supplies layout params; a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.lm_camera_public_dialog_custom_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmCameraPublicDialogCustomBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup so that after a break it holds the id of the missing
    // view, which the lines after the block turn into a resource name for the message.
    missingId: {
      id = R.id.layout_dialog_btn;
      LinearLayout layoutDialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogBtn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_left;
      TextView tvDialogLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLeft == null) {
        break missingId;
      }

      id = R.id.tv_dialog_ok;
      TextView tvDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogOk == null) {
        break missingId;
      }

      id = R.id.tv_dialog_right;
      TextView tvDialogRight = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      EditText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ViewStub must still be in the tree when bind runs; an inflated ViewStub removes itself
      // from its parent, and this lookup would then break out.
      id = R.id.view_stub_checkbox;
      ViewStub viewStubCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCheckbox == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException here,
      // after all seven lookups have passed.
      return new LmCameraPublicDialogCustomBottomBinding((LinearLayout) rootView, layoutDialogBtn,
          tvContent, tvDialogLeft, tvDialogOk, tvDialogRight, tvTitle, viewStubCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
