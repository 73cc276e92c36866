/*
 * Binds the switch-access list item, a ConstraintLayout with a line view and a name text view.
 * inflate builds the view unattached, adds it to the parent on request, and passes it to bind,
 * which checks line and then tv_name. If either is absent, bind throws with that id's resource
 * name instead of returning a binding.
 */
package com.drabevan.moudle.access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.moudle.access.R;

public final class AccessItemSwitchAccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the views directly; the guarantee that they are non-null comes from bind.
   */
  public AccessItemSwitchAccessBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView tvName) {
    this.root = rootView;
    this.line = line;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccessItemSwitchAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessItemSwitchAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true requires a non-null parent
    // for the addView call.
    View root = inflater.inflate(R.layout.access_item_switch_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessItemSwitchAccessBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the resource id to report.
    int id;
    missingId: {
      // line is checked before tv_name, so a layout missing both reports line.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a wrong root type then fails with
      // ClassCastException.
      return new AccessItemSwitchAccessBinding((ConstraintLayout) rootView, line, tvName);
    }
    // id is left at the lookup that broke out, so the message names the missing child in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
