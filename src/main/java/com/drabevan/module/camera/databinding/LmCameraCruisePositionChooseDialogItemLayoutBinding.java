/*
 * Binds R.layout.lm_camera_cruise_position_choose_dialog_item_layout: a ConstraintLayout root with
 * two ImageViews, a TextView and a plain View found by id. inflate creates the tree and passes its
 * root to bind. bind looks up iv_check_box, iv_image, tv_title and view_left_label in that order.
 * It then builds the binding, whose final fields keep pointing at that one tree, or throws a
 * NullPointerException naming the first id it could not find.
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

public final class LmCameraCruisePositionChooseDialogItemLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCheckBox;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvTitle;

    /**
     * This field is declared as plain View, so a view of any class under view_left_label is
     * accepted.
     */
    @NonNull
    public final View viewLeftLabel;

    /**
     * Stores the five views unchecked and in this argument order. bind is the path that guarantees
     * none of them is null.
     */
    public LmCameraCruisePositionChooseDialogItemLayoutBinding(
            @NonNull ConstraintLayout rootView, @NonNull ImageView ivCheckBox,
            @NonNull ImageView ivImage, @NonNull TextView tvTitle,
            @NonNull View viewLeftLabel) {
        this.rootView = rootView;
        this.ivCheckBox = ivCheckBox;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
        this.viewLeftLabel = viewLeftLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LmCameraCruisePositionChooseDialogItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraCruisePositionChooseDialogItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent, if given, supply layout params while the root stays
        // unattached until the next step.
        View root = inflater.inflate(R.layout.lm_camera_cruise_position_choose_dialog_item_layout,
                parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LmCameraCruisePositionChooseDialogItemLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // A break leaves this labeled block with id holding the failed lookup, which skips the
        // return.
        missingId: {
            id = R.id.iv_check_box;
            // The lookup yields null when no view under the root has this id. Its type follows the
            // variable, so a view of another class there fails with ClassCastException.
            ImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckBox == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This is the last lookup. If it alone is missing, the three earlier views are found
            // and discarded, and the error names view_left_label.
            id = R.id.view_left_label;
            View viewLeftLabel = ViewBindings.findChildViewById(rootView, id);
            if (viewLeftLabel == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only once all four lookups succeed.
            return new LmCameraCruisePositionChooseDialogItemLayoutBinding(
                    (ConstraintLayout) rootView, ivCheckBox, ivImage, tvTitle, viewLeftLabel);
        }
        // getResourceName turns the failed numeric id into its full name for the exception text,
        // so no partial binding is ever returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
