/*
 * Binds the dg_item_group_devices_no_margin layout into an object of the same shape as
 * DgItemGroupDevicesBinding: a CustomCardView root, a CommonCell, a status image view, and a
 * container field that is the root itself. inflate creates the layout and calls bind, and bind
 * either returns the binding or throws naming the first missing child id.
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

public final class DgItemGroupDevicesNoMarginBinding implements ViewBinding {
    @NonNull
    public final CustomCardView root;

    @NonNull
    public final CommonCell cell;

    @NonNull
    public final CustomCardView container;

    @NonNull
    public final AppCompatImageView statusIcon;

    public DgItemGroupDevicesNoMarginBinding(@NonNull CustomCardView root,
            @NonNull CommonCell cell, @NonNull CustomCardView container,
            @NonNull AppCompatImageView statusIcon) {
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
    public static DgItemGroupDevicesNoMarginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DgItemGroupDevicesNoMarginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Only the layout resource differs from the other card binding. The parent supplies layout
        // params during inflation, and attachment happens below only when attachToParent is true,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.dg_item_group_devices_no_margin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DgItemGroupDevicesNoMarginBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        missingId: {
            id = R.id.cell;
            CommonCell cell = ViewBindings.findChildViewById(rootView, id);
            if (cell == null) {
                break missingId;
            }

            // No lookup happens here, so id still holds R.id.cell. That is harmless, because no
            // break follows this line before id is reassigned.
            CustomCardView container = (CustomCardView) rootView;

            id = R.id.iv_status;
            AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            // rootView is cast twice, once above for container and once here for root, and both
            // casts yield the same object.
            return new DgItemGroupDevicesNoMarginBinding((CustomCardView) rootView, cell, container,
                    statusIcon);
        }
        // getResourceName can only name the id last assigned, so the lookup order cell then
        // iv_status decides which view is reported when both are missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
