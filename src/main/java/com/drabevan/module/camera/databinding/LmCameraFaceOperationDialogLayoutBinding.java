/*
 * Binds three TextViews of layout lm_camera_face_operation_dialog_layout, from ids tv_cancel,
 * tv_remove and tv_remove_from_group, under a FrameLayout root. bind checks them in that order and
 * throws NullPointerException with the full resource name of the first missing id, so a binding it
 * returns never holds a null field. The inflate methods inflate the layout and go through bind.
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

public final class LmCameraFaceOperationDialogLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Bound from tv_cancel.
     */
    @NonNull
    public final TextView cancel;

    /**
     * Bound from tv_remove.
     */
    @NonNull
    public final TextView remove;

    /**
     * Bound from tv_remove_from_group, which is a separate id from tv_remove.
     */
    @NonNull
    public final TextView removeFromGroup;

    public LmCameraFaceOperationDialogLayoutBinding(@NonNull FrameLayout rootLayout,
            @NonNull TextView tvCancel, @NonNull TextView tvRemove,
            @NonNull TextView tvRemoveFromGroup) {
        this.rootLayout = rootLayout;
        this.cancel = tvCancel;
        this.remove = tvRemove;
        this.removeFromGroup = tvRemoveFromGroup;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LmCameraFaceOperationDialogLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Example: if tv_cancel and tv_remove are found but tv_remove_from_group is not, id holds
        // that last id and the message names it.
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_remove;
            TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
            if (tvRemove == null) {
                break missingId;
            }

            id = R.id.tv_remove_from_group;
            TextView tvRemoveFromGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvRemoveFromGroup == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the root must be a FrameLayout for this
            // cast.
            return new LmCameraFaceOperationDialogLayoutBinding((FrameLayout) rootView, tvCancel,
                    tvRemove, tvRemoveFromGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LmCameraFaceOperationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attachment.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static LmCameraFaceOperationDialogLayoutBinding inflateWithParent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params. Attachment happens only in the next step,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.lm_camera_face_operation_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
