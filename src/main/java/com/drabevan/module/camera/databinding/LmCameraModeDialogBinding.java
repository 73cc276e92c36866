/*
 * Wraps the lm_camera_mode_dialog layout, whose FrameLayout root is also exposed as
 * fragmentContainer; bind does no child lookups.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabevan.module.camera.R;

public final class LmCameraModeDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    public LmCameraModeDialogBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LmCameraModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraModeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the new root, not the parent, comes back; parent must be non-null
        // if attachToParent is true.
        View root = inflater.inflate(R.layout.lm_camera_mode_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LmCameraModeDialogBinding bind(@NonNull View rootView) {
        // With no children to find, a null root is the only absence this bind reports, and the
        // message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // fragmentContainer and rootView end up as the same FrameLayout; a root of another class
        // throws ClassCastException here.
        FrameLayout fragmentContainer = (FrameLayout) rootView;

        return new LmCameraModeDialogBinding((FrameLayout) rootView, fragmentContainer);
    }
}
