/*
 * Binds the dg_item_device_group layout, a ConstraintLayout root holding a CommonCell and a status
 * image view, into an object with a field for each. inflate creates the layout and calls bind,
 * which finds the cell first and the status icon second and throws if either is absent. The
 * container field is the root view itself, so root and container refer to one object.
 */
package com.drabevan.module.devicegroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.devicegroup.R;

public final class DgItemDeviceGroupBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CommonCell cell;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView statusIcon;

    public DgItemDeviceGroupBinding(@NonNull ConstraintLayout root, @NonNull CommonCell cell,
            @NonNull ConstraintLayout container, @NonNull AppCompatImageView statusIcon) {
        this.root = root;
        this.cell = cell;
        this.container = container;
        this.statusIcon = statusIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DgItemDeviceGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DgItemDeviceGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against the parent without being attached, then added by hand when
        // attachToParent is true. A null parent with attachToParent true throws on addView.
        View root = inflater.inflate(R.layout.dg_item_device_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DgItemDeviceGroupBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        missingId: {
            id = R.id.cell;
            CommonCell cell = ViewBindings.findChildViewById(rootView, id);
            if (cell == null) {
                break missingId;
            }

            // container is the root, not a looked-up child, so this step leaves id unchanged and
            // cannot trigger the missing-view error. A root of another type throws
            // ClassCastException here instead.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.iv_status;
            AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            return new DgItemDeviceGroupBinding((ConstraintLayout) rootView, cell, container, statusIcon);
        }
        // If cell is found but iv_status is not, id still holds R.id.iv_status, and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
