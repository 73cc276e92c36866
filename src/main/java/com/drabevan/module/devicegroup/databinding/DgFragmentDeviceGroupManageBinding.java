/*
 * Binds the views of the dg_fragment_device_group_manage layout into one object whose final fields
 * hold a toolbar, a RecyclerView, two text views and two image views under a ConstraintLayout
 * root. Either inflate overload inflates the layout and passes it to bind, and bind can also be
 * called on a view inflated elsewhere. bind looks up the six child views in a fixed order and
 * either builds the object from all of them or throws, so every field is set once and is non-null
 * after construction.
 */
package com.drabevan.module.devicegroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.devicegroup.R;

public final class DgFragmentDeviceGroupManageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView groupList;

    @NonNull
    public final AppCompatTextView text;

    @NonNull
    public final AppCompatTextView titleCenter;

    @NonNull
    public final AppCompatImageView backView;

    @NonNull
    public final AppCompatImageView editView;

    public DgFragmentDeviceGroupManageBinding(@NonNull ConstraintLayout root,
            @NonNull Toolbar toolbar, @NonNull RecyclerView groupList,
            @NonNull AppCompatTextView text, @NonNull AppCompatTextView titleCenter,
            @NonNull AppCompatImageView backView, @NonNull AppCompatImageView editView) {
        this.root = root;
        this.toolbar = toolbar;
        this.groupList = groupList;
        this.text = text;
        this.titleCenter = titleCenter;
        this.backView = backView;
        this.editView = editView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DgFragmentDeviceGroupManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DgFragmentDeviceGroupManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater give the root layout params
        // from that parent without adding it to the parent. Adding happens below, and only on
        // request. With the one-argument overload the parent is null, so the root gets no layout
        // params from a parent.
        View root = inflater.inflate(R.layout.dg_fragment_device_group_manage, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since parent is dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DgFragmentDeviceGroupManageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        // A failed lookup breaks out of this labeled block and skips the constructor. Control then
        // reaches the throw with id holding the id of the first view not found, and the later
        // lookups never run.
        missingId: {
            id = R.id.public_toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.rv_groups;
            RecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
            if (groupList == null) {
                break missingId;
            }

            id = R.id.tv_text;
            AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.tv_title_center;
            AppCompatTextView titleCenter = ViewBindings.findChildViewById(rootView, id);
            if (titleCenter == null) {
                break missingId;
            }

            id = R.id.view_back;
            AppCompatImageView backView = ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }

            id = R.id.view_edit;
            AppCompatImageView editView = ViewBindings.findChildViewById(rootView, id);
            if (editView == null) {
                break missingId;
            }

            // rootView is cast without a check, so a root that is not a ConstraintLayout throws
            // ClassCastException here, even after all six lookups passed.
            return new DgFragmentDeviceGroupManageBinding((ConstraintLayout) rootView, toolbar,
                    groupList, text, titleCenter, backView, editView);
        }
        // Example: a layout that has public_toolbar but lacks rv_groups leaves id at
        // R.id.rv_groups. getResourceName turns that into its package:id/rv_groups name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
