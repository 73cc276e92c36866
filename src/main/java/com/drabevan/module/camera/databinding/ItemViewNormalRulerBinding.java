/*
 * Binds a layout whose root is itself a RulerItemView, so there are no children to look up. bind
 * only checks for null and casts.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.widget.eventruler.view.RulerItemView;

public final class ItemViewNormalRulerBinding implements ViewBinding {
    @NonNull
    public final RulerItemView rootView;

    @NonNull
    public final RulerItemView rulerItemView;

    public ItemViewNormalRulerBinding(@NonNull RulerItemView rootView,
            @NonNull RulerItemView rulerItemView) {
        this.rootView = rootView;
        this.rulerItemView = rulerItemView;
    }

    @Override
    @NonNull
    public RulerItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemViewNormalRulerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewNormalRulerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the root itself since attachToRoot is false; a true attachToParent still needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_view_normal_ruler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewNormalRulerBinding bind(@NonNull View rootView) {
        // Casting null succeeds silently, so without this check a null root would yield a holder
        // whose @NonNull fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields refer to this same object. The cast throws ClassCastException if the root is
        // any other view type.
        RulerItemView rulerItemView = (RulerItemView) rootView;

        return new ItemViewNormalRulerBinding((RulerItemView) rootView, rulerItemView);
    }
}
