/*
 * Binds the views of layout lm_camera_edit_confirm_dialog_layout under a FrameLayout root: a
 * ClearableEditText and four TextViews. bind finds each child by id in the order et_content,
 * tv_cancel, tv_confirm, tv_content, tv_sub_content. It builds the binding only if none is
 * missing; otherwise it throws a NullPointerException naming the first absent id. Both inflate
 * methods inflate this layout and pass the root to bind.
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

import com.drabevan.commonui.ClearableEditText;
import com.drabevan.module.camera.R;

public final class LmCameraEditConfirmDialogLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Bound from et_content; the view with that id must be a ClearableEditText.
     */
    @NonNull
    public final ClearableEditText contentEdit;

    /**
     * cancel and confirm come from tv_cancel and tv_confirm.
     */
    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    /**
     * content and subContent come from tv_content and tv_sub_content.
     */
    @NonNull
    public final TextView content;

    @NonNull
    public final TextView subContent;

    /**
     * Assigns each argument to its field without checks; callers building a binding directly must
     * supply non-null views themselves.
     */
    public LmCameraEditConfirmDialogLayoutBinding(@NonNull FrameLayout rootLayout,
            @NonNull ClearableEditText etContent, @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvSubContent) {
        this.rootLayout = rootLayout;
        this.contentEdit = etContent;
        this.cancel = tvCancel;
        this.confirm = tvConfirm;
        this.content = tvContent;
        this.subContent = tvSubContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LmCameraEditConfirmDialogLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // If et_content is missing, the block exits before any TextView is looked up, so the
        // message names et_content even when other views are also absent.
        missingId: {
            id = R.id.et_content;
            ClearableEditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_sub_content;
            TextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
            if (tvSubContent == null) {
                break missingId;
            }

            // The cast requires the root to be a FrameLayout.
            return new LmCameraEditConfirmDialogLayoutBinding((FrameLayout) rootView, etContent,
                    tvCancel, tvConfirm, tvContent, tvSubContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LmCameraEditConfirmDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static LmCameraEditConfirmDialogLayoutBinding inflateWithParent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params but never lets the inflater attach. addView
        // below does that only when asked, and needs parent to be non-null.
        View root = inflater.inflate(R.layout.lm_camera_edit_confirm_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
