/*
 * Wraps one inflated voice-change list item so callers can reach its divider, two icons and label
 * through typed fields instead of repeated lookups. Either inflate overload parses the layout and
 * passes its root to bind. bind finds each child by ID and can also be called on a view inflated
 * elsewhere. The fields are fixed at construction and point at the live views, so changes made
 * through them show on screen.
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

public final class LmCameraItemVoiceChangeBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final View divider;

    @NonNull public final ImageView iconView;

    @NonNull public final ImageView selectView;

    @NonNull public final TextView contentView;

    public LmCameraItemVoiceChangeBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull ImageView ivIcon, @NonNull ImageView ivSelect, @NonNull TextView tvContent) {
        this.root = rootView;
        this.divider = divider;
        this.iconView = ivIcon;
        this.selectView = ivSelect;
        this.contentView = tvContent;
    }

    @Override
    @NonNull public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Forwards a null parent and false, so the layout's root gets no layout params from a
     * container until something adds it.
     */
    @NonNull public static LmCameraItemVoiceChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static LmCameraItemVoiceChangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attach false lets the root's layout params be built for
        // that parent type. Attaching by hand afterwards means bind always receives the layout's
        // own root, never the parent. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.lm_camera_item_voice_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull public static LmCameraItemVoiceChangeBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up, so after a break it names the first missing
        // view.
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivSelect;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new LmCameraItemVoiceChangeBinding((ConstraintLayout) rootView, divider, ivIcon,
                    ivSelect, tvContent);
        }
        // Turns the int ID into its package-qualified resource name; a missing ivIcon yields
        // "Missing required view with ID: <package>:id/ivIcon".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
