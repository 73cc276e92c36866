/*
 * Binds the preset-position add layout: cancel and save buttons, a ClearableEditText for the name,
 * a position image, a CommonCell, a ConstraintLayout Group, three hint or content texts and a
 * title. bind resolves ten required ids in a fixed order and throws on the first one it cannot
 * find. The FrameLayout root is reused as dialogContainer, so that field is never looked up.
 * inflate creates the tree and passes it through bind.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.commonui.ClearableEditText;
import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.module.camera.R;

public final class LmCameraPresetPositionAddBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSavePosition;

    @NonNull
    public final FrameLayout dialogContainer;

    /**
     * bind casts the found et_name view to ClearableEditText. If the layout declares a different
     * class under that id, binding fails with ClassCastException.
     */
    @NonNull
    public final ClearableEditText etName;

    @NonNull
    public final ImageView ivPosition;

    /**
     * This field is typed as the shared CommonCell widget. It is found and cast like any other
     * view, so the layout must use that class.
     */
    @NonNull
    public final CommonCell recordFocalLength;

    /**
     * A ConstraintLayout Group is a View found by id, so it is required here like the others.
     * Changing its visibility applies to the views it references.
     */
    @NonNull
    public final Group recordFocusGroup;

    @NonNull
    public final TextView tvNameIllegalHint;

    @NonNull
    public final TextView tvRecordFocalHint;

    @NonNull
    public final TextView tvSubContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * The fourth parameter, frameLayout, becomes dialogContainer. bind passes the root there, so
     * it is identical to rootView. Because many parameters share the TextView and Button types,
     * the argument order in bind must match this list exactly.
     */
    public LmCameraPresetPositionAddBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel, @NonNull Button btnSavePosition, @NonNull FrameLayout frameLayout, @NonNull ClearableEditText etName, @NonNull ImageView ivPosition, @NonNull CommonCell recordFocalLength, @NonNull Group recordFocusGroup, @NonNull TextView tvNameIllegalHint, @NonNull TextView tvRecordFocalHint, @NonNull TextView tvSubContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSavePosition = btnSavePosition;
        this.dialogContainer = frameLayout;
        this.etName = etName;
        this.ivPosition = ivPosition;
        this.recordFocalLength = recordFocalLength;
        this.recordFocusGroup = recordFocusGroup;
        this.tvNameIllegalHint = tvNameIllegalHint;
        this.tvRecordFocalHint = tvRecordFocalHint;
        this.tvSubContent = tvSubContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LmCameraPresetPositionAddBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so a failure reports the first missing view. For
        // example, with both buttons present and et_name absent, the message names R.id.et_name.
        int id = R.id.btn_cancel;
        Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnCancel != null) {
            id = R.id.btn_save_position;
            Button btnSavePosition = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnSavePosition != null) {
                // The root is cast only after both buttons are found. A non-FrameLayout root with
                // those children throws ClassCastException here.
                FrameLayout frameLayout = (FrameLayout) rootView;
                id = R.id.et_name;
                ClearableEditText etName = (ClearableEditText) ViewBindings.findChildViewById(rootView, id);
                if (etName != null) {
                    id = R.id.iv_position;
                    ImageView ivPosition = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivPosition != null) {
                        id = R.id.record_focal_length;
                        CommonCell recordFocalLength = (CommonCell) ViewBindings.findChildViewById(rootView, id);
                        if (recordFocalLength != null) {
                            id = R.id.record_focus_group;
                            Group recordFocusGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                            if (recordFocusGroup != null) {
                                id = R.id.tv_name_illegal_hint;
                                TextView tvNameIllegalHint = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvNameIllegalHint != null) {
                                    id = R.id.tv_record_focal_hint;
                                    TextView tvRecordFocalHint = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvRecordFocalHint != null) {
                                        id = R.id.tv_sub_content;
                                        TextView tvSubContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvSubContent != null) {
                                            id = R.id.tv_title;
                                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvTitle != null) {
                                                // Reached only when all ten lookups returned
                                                // non-null views. The root is passed as both
                                                // rootView and the container.
                                                return new LmCameraPresetPositionAddBinding((FrameLayout) rootView, btnCancel, btnSavePosition, frameLayout, etName, ivPosition, recordFocalLength, recordFocusGroup, tvNameIllegalHint, tvRecordFocalHint, tvSubContent, tvTitle);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the exception message from the resource name of the id that failed its lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LmCameraPresetPositionAddBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is created without parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraPresetPositionAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the dialog root instead of the parent. Adding it
        // to parent is left to attachToParent, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.lm_camera_preset_position_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
