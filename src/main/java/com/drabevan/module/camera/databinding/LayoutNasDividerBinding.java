/*
 * Binds a layout that consists of a single FrameLayout, so the root doubles as the divider field
 * and no child lookup happens.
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

public final class LayoutNasDividerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout divider;

    public LayoutNasDividerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout divider) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNasDividerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNasDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation returns the FrameLayout itself.
        View root = inflater.inflate(R.layout.layout_nas_divider, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNasDividerBinding bind(@NonNull View rootView) {
        // Casting null would not fail, so this check stops a null root from becoming a holder
        // whose @NonNull fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout frameLayout  = (FrameLayout) rootView;

        // Both arguments are the same object; the cast above throws ClassCastException for a root
        // that is not a FrameLayout.
        return new LayoutNasDividerBinding(frameLayout, frameLayout);
    }
}
