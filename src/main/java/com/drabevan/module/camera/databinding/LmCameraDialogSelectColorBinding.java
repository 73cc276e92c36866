/*
 * Binds the views of layout lm_camera_dialog_select_color: a RecyclerView and a TextView under a
 * ConstraintLayout root. bind looks up both children by id, rv_bottom_dalog first and tv_color
 * second. It builds the binding only when both exist; otherwise it throws with the name of the
 * first missing id. The inflate methods inflate the layout and route through bind, so they apply
 * the same checks.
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

public final class LmCameraDialogSelectColorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Bound from the rv_bottom_dalog id.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Bound from the tv_color id.
     */
    @NonNull
    public final TextView colorText;

    public LmCameraDialogSelectColorBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView rvBottomDalog, @NonNull TextView tvColor) {
        this.rootLayout = rootLayout;
        this.recyclerView = rvBottomDalog;
        this.colorText = tvColor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LmCameraDialogSelectColorBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Lookup order decides which name reaches the message: if both views are absent, only the
        // rv_bottom_dalog id is reported, because the block exits at the first null.
        missingId: {
            id = R.id.rv_bottom_dalog;
            RecyclerView rvBottomDalog = ViewBindings.findChildViewById(rootView, id);
            if (rvBottomDalog == null) {
                break missingId;
            }

            id = R.id.tv_color;
            TextView tvColor = ViewBindings.findChildViewById(rootView, id);
            if (tvColor == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new LmCameraDialogSelectColorBinding((ConstraintLayout) rootView, rvBottomDalog,
                    tvColor);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LmCameraDialogSelectColorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attachment; the caller adds getRoot to a container if
        // needed.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static LmCameraDialogSelectColorBinding inflateWithParent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only to derive layout params. attachToParent true requires a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.lm_camera_dialog_select_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
