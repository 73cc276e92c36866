/*
 * Binds a layout whose FrameLayout root holds one text view. bind resolves that view by id, and
 * both inflate overloads funnel into bind, so each holder it returns has a non-null text view.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LayoutDeleteBtnV2Binding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView tvBtnContent;

    public LayoutDeleteBtnV2Binding(@NonNull FrameLayout rootView,
            @NonNull TextView tvBtnContent) {
        this.rootView = rootView;
        this.tvBtnContent = tvBtnContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDeleteBtnV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDeleteBtnV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Left unattached so the result is the layout root; the parent only informs its layout
        // parameters.
        View root = inflater.inflate(R.layout.layout_delete_btn_v2, parent, false);
        // Needs a non-null parent when true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDeleteBtnV2Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.tv_btn_content;
            // The single lookup; if it fails, id is R.id.tv_btn_content and the exception names
            // it.
            TextView tvBtnContent = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnContent == null) {
                break missingId;
            }

            // The cast fails with ClassCastException unless the root is a FrameLayout.
            return new LayoutDeleteBtnV2Binding((FrameLayout) rootView, tvBtnContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
