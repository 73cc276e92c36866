/*
 * Wraps a layout whose root is a single FrameLayout, which serves both as rootView and as
 * flContainer. The inflate overloads build R.layout.lm_camera_container_fragment and pass the root
 * to bind, which looks up no children.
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

public final class LmCameraContainerFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * This is the same instance as rootView, because bind takes both from the root view.
     */
    @NonNull
    public final FrameLayout flContainer;

    public LmCameraContainerFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flContainer) {
        this.rootView = rootView;
        this.flContainer = flContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LmCameraContainerFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraContainerFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.lm_camera_container_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LmCameraContainerFragmentBinding bind(@NonNull View rootView) {
        // This check runs even though the parameter is annotated @NonNull, since the annotation is
        // not enforced at run time. A null root therefore fails here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout throws ClassCastException here. There are no child ids,
        // so this binding can raise no missing-view error.
        FrameLayout flContainer = (FrameLayout) rootView;

        return new LmCameraContainerFragmentBinding((FrameLayout) rootView, flContainer);
    }
}
