/*
 * Binds the dg_item_group_devices layout, a CustomCardView root holding a CommonCell and a status
 * image view, into an object with a field for each. inflate creates the layout and calls bind,
 * which finds the cell and then the status icon, throwing with the id of the first one missing.
 * container is the same CustomCardView as root, not a separate child.
 */
package com.drabevan.module.devicegroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.cardview.CustomCardView;
import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.devicegroup.R;

public final class DgItemGroupDevicesBinding implements ViewBinding {
    @NonNull
    public final CustomCardView root;

    @NonNull
    public final CommonCell cell;

    @NonNull
    public final CustomCardView container;

    @NonNull
    public final AppCompatImageView statusIcon;

    public DgItemGroupDevicesBinding(@NonNull CustomCardView root, @NonNull CommonCell cell,
            @NonNull CustomCardView container, @NonNull AppCompatImageView statusIcon) {
        this.root = root;
        this.cell = cell;
        this.container = container;
        this.statusIcon = statusIcon;
    }

    @Override
    @NonNull
    public CustomCardView getRoot() {
        return root;
    }

    @NonNull
    public static DgItemGroupDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DgItemGroupDevicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the parent only supplies layout params. The root is
        // added afterwards only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dg_item_group_devices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DgItemGroupDevicesBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        missingId: {
            id = R.id.cell;
            CommonCell cell = ViewBindings.findChildViewById(rootView, id);
            if (cell == null) {
                break missingId;
            }

            // The root is reused as container without a lookup, so it cannot fail the id check. A
            // root that is not a CustomCardView throws ClassCastException here.
            CustomCardView container = (CustomCardView) rootView;

            id = R.id.iv_status;
            AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            // root and container receive the same view, so changes made through either field
            // affect one card.
            return new DgItemGroupDevicesBinding((CustomCardView) rootView, cell, container, statusIcon);
        }
        // Example: with cell present and iv_status absent, id was last set to R.id.iv_status, so
        // the message ends with that entry's package:id name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
