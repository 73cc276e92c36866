/*
 * Binds a ConstraintLayout root with an image view and a text view, both found by id in bind and
 * exposed as final fields. The inflate overloads create the tree and pass it through bind, so a
 * holder exists only when both children are present.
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

public final class LayoutNasServerEmptyV2Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final TextView tvEmptyContent;

    public LayoutNasServerEmptyV2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivLoading, @NonNull TextView tvEmptyContent) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
        this.tvEmptyContent = tvEmptyContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNasServerEmptyV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the root gets no parent-derived layout parameters
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNasServerEmptyV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root instead of the parent.
        View root = inflater.inflate(R.layout.layout_nas_server_empty_v2, parent, false);
        // Requires a non-null parent when true; addView throws otherwise.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNasServerEmptyV2Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_loading;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.tv_empty_content;
            // Checked only after iv_loading is found, so a layout missing both children reports
            // iv_loading.
            TextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyContent == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a ConstraintLayout.
            return new LayoutNasServerEmptyV2Binding((ConstraintLayout) rootView, ivLoading,
                    tvEmptyContent);
        }
        // Turns the failing id into a readable name, such as package:id/tv_empty_content, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
