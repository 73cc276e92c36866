/*
 * Binds the alert dialog layout: a bottom frame, a button row with left, OK and right texts, a
 * container, a content text, an editable title and a stub for a checkbox. Both inflate methods end
 * in bind, which finds all nine children by id and either returns a complete instance or throws on
 * the first one missing. The root is cast only when the result is built, so the lookups run before
 * any type check on the root.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraAlertDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final LinearLayout layoutDialogBtn;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDialogLeft;

  @NonNull
  public final TextView tvDialogOk;

  @NonNull
  public final TextView tvDialogRight;

  /**
   * Declared as EditText, so the view with id tv_title must be an EditText or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final EditText tvTitle;

  /**
   * Holds the ViewStub itself, not what it inflates. Once inflated, the stub leaves the hierarchy,
   * so this field keeps pointing at the detached stub, and the inflated view must be taken from
   * the return value of the stub's inflate call.
   */
  @NonNull
  public final ViewStub viewStubCheckbox;

  /**
   * Stores the ten references without any checks; only bind ensures they are non-null.
   */
  public LmCameraAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBottom, @NonNull LinearLayout layoutDialogBtn,
      @NonNull LinearLayout llContainer, @NonNull TextView tvContent,
      @NonNull TextView tvDialogLeft, @NonNull TextView tvDialogOk,
      @NonNull TextView tvDialogRight, @NonNull EditText tvTitle,
      @NonNull ViewStub viewStubCheckbox) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.layoutDialogBtn = layoutDialogBtn;
    this.llContainer = llContainer;
    this.tvContent = tvContent;
    this.tvDialogLeft = tvDialogLeft;
    this.tvDialogOk = tvDialogOk;
    this.tvDialogRight = tvDialogRight;
    this.tvTitle = tvTitle;
    this.viewStubCheckbox = viewStubCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmCameraAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmCameraAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to the parent by hand, so bind always gets the layout
    // root. The parent is still passed so that its layout params apply.
    View root = inflater.inflate(R.layout.lm_camera_alert_dialog, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up from flBottom through viewStubCheckbox; the first absent one decides which
   * id the error message names.
   */
  @NonNull
  public static LmCameraAlertDialogBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.layout_dialog_btn;
      LinearLayout layoutDialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogBtn == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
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

      id = R.id.view_stub_checkbox;
      // A stub is found only while it has not been inflated, because inflating replaces it in the
      // hierarchy. Binding a root whose stub was already inflated therefore fails here.
      ViewStub viewStubCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCheckbox == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout passes every lookup
      // and then fails with ClassCastException.
      return new LmCameraAlertDialogBinding((ConstraintLayout) rootView, flBottom, layoutDialogBtn,
          llContainer, tvContent, tvDialogLeft, tvDialogOk, tvDialogRight, tvTitle,
          viewStubCheckbox);
    }
    // Maps the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
