/*
 * Binds a ConstraintLayout root with one image view and three text views, resolved by id and kept
 * as final fields. inflate builds the tree and delegates to bind. bind checks the four ids in
 * declaration order and throws with the resource name of the first one absent. No other state is
 * stored.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LayoutNasDescV2Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivNasStatus;

    @NonNull
    public final TextView tvModifyTime;

    @NonNull
    public final TextView tvNasDesc;

    @NonNull
    public final TextView tvNasStatus;

    public LayoutNasDescV2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivNasStatus, @NonNull TextView tvModifyTime,
            @NonNull TextView tvNasDesc, @NonNull TextView tvNasStatus) {
        this.rootView = rootView;
        this.ivNasStatus = ivNasStatus;
        this.tvModifyTime = tvModifyTime;
        this.tvNasDesc = tvNasDesc;
        this.tvNasStatus = tvNasStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNasDescV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNasDescV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root, with layout parameters
        // taken from the parent when one is given.
        View root = inflater.inflate(R.layout.layout_nas_desc_v2, parent, false);
        // True here requires a non-null parent; otherwise addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNasDescV2Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_nas_status;
            ImageView ivNasStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivNasStatus == null) {
                break missingId;
            }

            id = R.id.tv_modify_time;
            // The three text views share a type, so only their ids keep them apart. Swapping two
            // of those ids in the layout would still bind without error.
            TextView tvModifyTime = ViewBindings.findChildViewById(rootView, id);
            if (tvModifyTime == null) {
                break missingId;
            }

            id = R.id.tv_nas_desc;
            TextView tvNasDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvNasDesc == null) {
                break missingId;
            }

            id = R.id.tv_nas_status;
            TextView tvNasStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvNasStatus == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
            return new LayoutNasDescV2Binding((ConstraintLayout) rootView, ivNasStatus, tvModifyTime,
                    tvNasDesc, tvNasStatus);
        }
        // Example: with iv_nas_status and tv_modify_time found but tv_nas_desc missing, id is
        // R.id.tv_nas_desc and the message ends with package:id/tv_nas_desc. tv_nas_status is
        // never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
