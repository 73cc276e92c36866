/*
 * Binds the two TextViews of layout lm_camera_download_action_popup, from ids tv_cancel and
 * tv_start, under a FrameLayout root. bind checks them in that order and throws
 * NullPointerException naming the first id it cannot find, so a binding it returns has both fields
 * set. inflate and inflateWithParent inflate the layout, then delegate to bind.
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

public final class LmCameraDownloadActionPopupBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Bound from tv_cancel.
     */
    @NonNull
    public final TextView cancel;

    /**
     * Bound from tv_start.
     */
    @NonNull
    public final TextView start;

    public LmCameraDownloadActionPopupBinding(@NonNull FrameLayout rootLayout,
            @NonNull TextView tvCancel, @NonNull TextView tvStart) {
        this.rootLayout = rootLayout;
        this.cancel = tvCancel;
        this.start = tvStart;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LmCameraDownloadActionPopupBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Example: with tv_cancel present and tv_start absent, id ends as the tv_start id and the
        // throw below reports that name.
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_start;
            TextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so a layout with a different root class throws
            // ClassCastException.
            return new LmCameraDownloadActionPopupBinding((FrameLayout) rootView, tvCancel,
                    tvStart);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LmCameraDownloadActionPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent with no attachment; the caller adds getRoot to a container itself if
        // needed.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static LmCameraDownloadActionPopupBinding inflateWithParent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; addView below attaches the root, and when
        // attachToParent is true parent must be non-null.
        View root = inflater.inflate(R.layout.lm_camera_download_action_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
