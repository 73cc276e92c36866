/*
 * Binds a layout whose only exposed view is its root LinearLayout, offered both as root and as
 * containerLayout. Unlike the other bindings, bind does no child search, so it cannot fail on a
 * missing child. It fails only on a null root or a root that is not a LinearLayout.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabevan.module.camera.R;

public final class LmCameraLayoutActionMoreDetailBuildBinding implements ViewBinding {
    @NonNull public final LinearLayout root;

    @NonNull public final LinearLayout containerLayout;

    public LmCameraLayoutActionMoreDetailBuildBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llContainer) {
        this.root = rootView;
        this.containerLayout = llContainer;
    }

    @Override
    @NonNull public LinearLayout getRoot() {
        return root;
    }

    @NonNull public static LmCameraLayoutActionMoreDetailBuildBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static LmCameraLayoutActionMoreDetailBuildBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params during inflation, and attaching is left to addView so that
        // bind receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.lm_camera_layout_action_more_detail_build, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull public static LmCameraLayoutActionMoreDetailBuildBinding bind(@NonNull View rootView) {
        // Casting null would succeed silently, so this check is what stops a binding with a null
        // root from being built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // containerLayout and root end up as the same LinearLayout reference.
        LinearLayout llContainer = (LinearLayout) rootView;

        return new LmCameraLayoutActionMoreDetailBuildBinding((LinearLayout) rootView, llContainer);
    }
}
