/*
 * Binds R.layout.lm_camera_cruise_list: a LinearLayout root holding two Buttons and a RecyclerView
 * found by id. The inflate overloads create the tree and defer to bind. bind resolves btn_bottom,
 * btn_edit and recycler_view in that order and builds the binding, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraCruiseListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnBottom;

    @NonNull
    public final Button btnEdit;

    /**
     * bind sets no adapter or layout manager on this view and only stores the reference, leaving
     * that setup to whoever uses the binding.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public LmCameraCruiseListBinding(@NonNull LinearLayout rootView, @NonNull Button btnBottom,
            @NonNull Button btnEdit, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnBottom = btnBottom;
        this.btnEdit = btnEdit;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LmCameraCruiseListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraCruiseListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent, if given, shape the root's layout params before any
        // attaching.
        View root = inflater.inflate(R.layout.lm_camera_cruise_list, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LmCameraCruiseListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        missingId: {
            // For example, if only btn_edit is missing, btn_bottom is found, id then holds
            // R.id.btn_edit, and the error names btn_edit.
            id = R.id.btn_bottom;
            Button btnBottom = ViewBindings.findChildViewById(rootView, id);
            if (btnBottom == null) {
                break missingId;
            }

            id = R.id.btn_edit;
            Button btnEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all three lookups succeed, so a wrong
            // root type shows up as ClassCastException here.
            return new LmCameraCruiseListBinding((LinearLayout) rootView, btnBottom, btnEdit,
                    recyclerView);
        }
        // The message carries the full resource name of the last id tried, which is the one that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
