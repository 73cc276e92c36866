/*
 * Binds R.layout.lm_camera_cruise_list_item: a ConstraintLayout root with two TextViews,
 * tv_cruise_name and tv_cruise_state. Both inflate overloads hand the new root to bind. bind finds
 * the two views in that order and returns the binding, or throws a NullPointerException naming the
 * first missing id.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraCruiseListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCruiseName;

    @NonNull
    public final TextView tvCruiseState;

    public LmCameraCruiseListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvCruiseName, @NonNull TextView tvCruiseState) {
        this.rootView = rootView;
        this.tvCruiseName = tvCruiseName;
        this.tvCruiseState = tvCruiseState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LmCameraCruiseListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's XML layout params are dropped. To keep them, use the
        // three-argument form with a parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraCruiseListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lm_camera_cruise_list_item, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LmCameraCruiseListItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        missingId: {
            id = R.id.tv_cruise_name;
            // The lookup yields null if no view under the root has this id, which ends the block
            // early with id still set to R.id.tv_cruise_name.
            TextView tvCruiseName = ViewBindings.findChildViewById(rootView, id);
            if (tvCruiseName == null) {
                break missingId;
            }

            id = R.id.tv_cruise_state;
            TextView tvCruiseState = ViewBindings.findChildViewById(rootView, id);
            if (tvCruiseState == null) {
                break missingId;
            }

            // The cast to ConstraintLayout comes after both lookups, so a root of another type
            // fails here only when both ids were found.
            return new LmCameraCruiseListItemBinding((ConstraintLayout) rootView, tvCruiseName,
                    tvCruiseState);
        }
        // The numeric id is resolved to its full resource name so the exception text names the
        // view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
