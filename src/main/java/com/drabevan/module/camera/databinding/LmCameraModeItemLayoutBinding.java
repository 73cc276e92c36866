/*
 * Binds lm_camera_mode_item_layout, a LinearLayout root holding a mode button and a label image.
 * bind looks up the two children by id and reuses the root itself as
 * portraitBottomLayoutController, so that field and rootView are one object. Any absent child
 * stops bind with an exception naming its id.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraModeItemLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnMode;

    @NonNull
    public final ImageView ivLabel;

    @NonNull
    public final LinearLayout portraitBottomLayoutController;

    public LmCameraModeItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnMode,
            @NonNull ImageView ivLabel, @NonNull LinearLayout portraitBottomLayoutController) {
        this.rootView = rootView;
        this.btnMode = btnMode;
        this.ivLabel = ivLabel;
        this.portraitBottomLayoutController = portraitBottomLayoutController;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LmCameraModeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraModeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root, not parent, is returned and bound; when
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.lm_camera_mode_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LmCameraModeItemLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The button is looked up first; if it is absent, id stays R.id.btn_mode, the label is
        // never searched, and the exception names btn_mode.
        missingId: {
            id = R.id.btn_mode;
            Button btnMode = ViewBindings.findChildViewById(rootView, id);
            if (btnMode == null) {
                break missingId;
            }

            id = R.id.iv_label;
            ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivLabel == null) {
                break missingId;
            }

            // Taken from the root with no check, since a search beneath the root does not match
            // the root; a root that is not a LinearLayout fails with ClassCastException.
            LinearLayout portraitBottomLayoutController = (LinearLayout) rootView;

            return new LmCameraModeItemLayoutBinding((LinearLayout) rootView, btnMode, ivLabel,
                    portraitBottomLayoutController);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
