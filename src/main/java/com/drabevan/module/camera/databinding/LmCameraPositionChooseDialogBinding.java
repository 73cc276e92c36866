/*
 * Gives typed access to the views of the position-choose dialog layout, whose FrameLayout root
 * also serves as the dialog container. inflate creates the tree and passes it to bind. bind looks
 * up the list and three text views in turn and throws on the first one that is absent.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraPositionChooseDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout dialogContainer;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    public LmCameraPositionChooseDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout dialogContainer, @NonNull RecyclerView rvList, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.dialogContainer = dialogContainer;
        this.rvList = rvList;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LmCameraPositionChooseDialogBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that the exception below names the first view not
        // found. For example, it holds R.id.tv_confirm when only that view is missing.
        int id = R.id.rv_list;
        // The root is cast before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException even when all children exist. This value becomes dialogContainer, the
        // same object as rootView.
        FrameLayout frameLayout = (FrameLayout) rootView;
        RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (rvList != null) {
            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel != null) {
                id = R.id.tv_confirm;
                TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvConfirm != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvTitle != null) {
                        // The first two arguments are the same root object, once as rootView and
                        // once as dialogContainer.
                        return new LmCameraPositionChooseDialogBinding((FrameLayout) rootView, frameLayout, rvList, tvCancel, tvConfirm, tvTitle);
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. The message carries the resource name
        // of whichever id was being searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LmCameraPositionChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraPositionChooseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the dialog root itself. The manual addView
        // then attaches it only when asked, and that requires parent to be non-null.
        View root = inflater.inflate(R.layout.lm_camera_position_choose_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
