/*
 * Binds the dg_item_tab_layout_text layout, a FrameLayout holding two text views under
 * tv_title_default and tv_title_select, into an object that exposes all three views. inflate
 * creates the layout, optionally attaches it, then passes it to bind. bind looks up both text
 * views and either returns the binding or throws naming the missing id.
 */
package com.drabevan.module.devicegroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.devicegroup.R;

public final class DgItemTabLayoutTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatTextView titleDefault;

    @NonNull
    public final AppCompatTextView titleSelect;

    public DgItemTabLayoutTextBinding(@NonNull FrameLayout root,
            @NonNull AppCompatTextView titleDefault, @NonNull AppCompatTextView titleSelect) {
        this.root = root;
        this.titleDefault = titleDefault;
        this.titleSelect = titleSelect;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static DgItemTabLayoutTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DgItemTabLayoutTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root that parent's layout
        // params. The addView below runs only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.dg_item_tab_layout_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DgItemTabLayoutTextBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        // tv_title_default is looked up before tv_title_select, so when both are absent the error
        // names tv_title_default and the second lookup never runs.
        missingId: {
            id = R.id.tv_title_default;
            AppCompatTextView titleDefault = ViewBindings.findChildViewById(rootView, id);
            if (titleDefault == null) {
                break missingId;
            }

            id = R.id.tv_title_select;
            AppCompatTextView titleSelect = ViewBindings.findChildViewById(rootView, id);
            if (titleSelect == null) {
                break missingId;
            }

            // The cast assumes the layout root is a FrameLayout; any other root type throws
            // ClassCastException after both lookups succeed.
            return new DgItemTabLayoutTextBinding((FrameLayout) rootView, titleDefault, titleSelect);
        }
        // Example: with tv_title_default present and tv_title_select missing, id is
        // R.id.tv_title_select, and the message carries its package:id/tv_title_select name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
