/*
 * Binds a bottom dialog layout with a title, a horizontal line view and a RecyclerView list under
 * a ConstraintLayout root. bind looks up line_horizontal, list and tv_title in that order and
 * throws naming the first missing one. Otherwise it hands all four views to the constructor. The
 * binding only holds references and sets no adapter on the list.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraLayoutBottomSingleCheckWithEnableItemDialogBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    /**
     * Bound from R.id.line_horizontal and typed as a plain View, so only View methods are
     * available without a cast.
     */
    @NonNull public final View lineView;

    @NonNull public final RecyclerView listView;

    @NonNull public final TextView titleView;

    public LmCameraLayoutBottomSingleCheckWithEnableItemDialogBinding(
            @NonNull ConstraintLayout rootView, @NonNull View lineHorizontal,
            @NonNull RecyclerView list, @NonNull TextView tvTitle) {
        this.root = rootView;
        this.lineView = lineHorizontal;
        this.listView = list;
        this.titleView = tvTitle;
    }

    @Override
    @NonNull public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull public static LmCameraLayoutBottomSingleCheckWithEnableItemDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static LmCameraLayoutBottomSingleCheckWithEnableItemDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params during inflation, not for attaching. Attaching
        // happens below only when asked, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.lm_camera_layout_bottom_single_check_with_enable_item_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull public static LmCameraLayoutBottomSingleCheckWithEnableItemDialogBinding bind(@NonNull View rootView) {
        int id;
        // id records each ID before its lookup, so the exception after this block names the view
        // that was missing.
        missingId: {
            id = R.id.line_horizontal;
            View lineHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (lineHorizontal == null) {
                break missingId;
            }

            id = R.id.list;
            // findChildViewById is generic, so the result is cast to RecyclerView at this
            // assignment. A view with this ID of another type would throw ClassCastException.
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout at the top of the layout.
            return new LmCameraLayoutBottomSingleCheckWithEnableItemDialogBinding(
                    (ConstraintLayout) rootView, lineHorizontal, list, tvTitle);
        }
        // For example, a layout lacking tv_title passes the first two lookups and produces a
        // message ending in ":id/tv_title".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
