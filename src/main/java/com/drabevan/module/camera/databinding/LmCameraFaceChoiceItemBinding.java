/*
 * Binds the views of layout lm_camera_face_choice_item under a FrameLayout root: a CheckBox, an
 * inner ConstraintLayout, a ConstraintLayout Group, two ImageViews, two plain Views and three
 * TextViews. bind looks up these ten children by id in a fixed order and constructs the binding
 * only when every lookup succeeds. The first id that is not found is turned into its resource name
 * and thrown in a NullPointerException. inflate and inflateWithParent inflate the layout and run
 * the same bind checks, so each binding they return has every field populated.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraFaceChoiceItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Bound from the checkbox id.
     */
    @NonNull
    public final CheckBox checkbox;

    /**
     * Bound from content_layout; this is distinct from rootLayout, which is the FrameLayout root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Bound from group_sub_divider. A ConstraintLayout Group is a helper that applies its
     * visibility to the views it references.
     */
    @NonNull
    public final Group subDividerGroup;

    /**
     * divideLine and icon come from iv_divide_line and iv_icon.
     */
    @NonNull
    public final ImageView divideLine;

    @NonNull
    public final ImageView icon;

    /**
     * poleLeft and subDivider are bound as plain View, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View poleLeft;

    @NonNull
    public final View subDivider;

    /**
     * subContentText, subTitleSuffix and titleText come from tv_sub_content, tv_sub_title_suffix
     * and tv_title.
     */
    @NonNull
    public final TextView subContentText;

    @NonNull
    public final TextView subTitleSuffix;

    @NonNull
    public final TextView titleText;

    /**
     * Takes the views in the same order bind finds them and stores them unchecked.
     */
    public LmCameraFaceChoiceItemBinding(@NonNull FrameLayout rootLayout,
            @NonNull CheckBox checkbox, @NonNull ConstraintLayout contentLayout,
            @NonNull Group groupSubDivider, @NonNull ImageView ivDivideLine, @NonNull ImageView ivIcon,
            @NonNull View poleLeft, @NonNull View subDivider, @NonNull TextView tvSubContent,
            @NonNull TextView tvSubTitleSuffix, @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.checkbox = checkbox;
        this.contentLayout = contentLayout;
        this.subDividerGroup = groupSubDivider;
        this.divideLine = ivDivideLine;
        this.icon = ivIcon;
        this.poleLeft = poleLeft;
        this.subDivider = subDivider;
        this.subContentText = tvSubContent;
        this.subTitleSuffix = tvSubTitleSuffix;
        this.titleText = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LmCameraFaceChoiceItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Ten lookups run in sequence, and a break at any of them skips the rest. Example: if
        // checkbox and content_layout exist but group_sub_divider does not, id holds the
        // group_sub_divider id and the seven later lookups never run.
        missingId: {
            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.group_sub_divider;
            Group groupSubDivider = ViewBindings.findChildViewById(rootView, id);
            if (groupSubDivider == null) {
                break missingId;
            }

            id = R.id.iv_divide_line;
            ImageView ivDivideLine = ViewBindings.findChildViewById(rootView, id);
            if (ivDivideLine == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.pole_left;
            // Typed as View, so a view of any class with this id satisfies the lookup.
            View poleLeft = ViewBindings.findChildViewById(rootView, id);
            if (poleLeft == null) {
                break missingId;
            }

            id = R.id.sub_divider;
            View subDivider = ViewBindings.findChildViewById(rootView, id);
            if (subDivider == null) {
                break missingId;
            }

            id = R.id.tv_sub_content;
            TextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
            if (tvSubContent == null) {
                break missingId;
            }

            id = R.id.tv_sub_title_suffix;
            TextView tvSubTitleSuffix = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitleSuffix == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root view is cast to FrameLayout; another root class throws ClassCastException.
            return new LmCameraFaceChoiceItemBinding((FrameLayout) rootView, checkbox, contentLayout,
                    groupSubDivider, ivDivideLine, ivIcon, poleLeft, subDivider, tvSubContent,
                    tvSubTitleSuffix, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LmCameraFaceChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attachment; the caller places getRoot itself.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static LmCameraFaceChoiceItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attachToParent true requires parent to be non-null
        // for addView.
        View root = inflater.inflate(R.layout.lm_camera_face_choice_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
