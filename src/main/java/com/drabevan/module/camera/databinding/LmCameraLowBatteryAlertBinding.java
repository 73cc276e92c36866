/*
 * Binds the three required children of the lm_camera_low_battery_alert layout (a confirm button,
 * an image and a text view) to final fields under a ConstraintLayout root. inflate creates the
 * view tree and passes it to bind. bind looks up each child in turn and either builds the binding
 * or throws an exception naming the first absent id.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraLowBatteryAlertBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ImageView ivAlertImage;

    @NonNull
    public final TextView tvAlertContent;

    public LmCameraLowBatteryAlertBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnConfirm, @NonNull ImageView ivAlertImage,
            @NonNull TextView tvAlertContent) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivAlertImage = ivAlertImage;
        this.tvAlertContent = tvAlertContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LmCameraLowBatteryAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraLowBatteryAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the new root rather than the parent. The
        // view is added by hand below, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.lm_camera_low_battery_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LmCameraLowBatteryAlertBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookups run in the order button, image, text. If the button is present but
        // iv_alert_image is absent, id still holds R.id.iv_alert_image when the block is left, and
        // that name appears in the message.
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.iv_alert_image;
            ImageView ivAlertImage = ViewBindings.findChildViewById(rootView, id);
            if (ivAlertImage == null) {
                break missingId;
            }

            id = R.id.tv_alert_content;
            TextView tvAlertContent = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertContent == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root of another class throws
            // ClassCastException here even though all three children were found.
            return new LmCameraLowBatteryAlertBinding((ConstraintLayout) rootView, btnConfirm,
                    ivAlertImage, tvAlertContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
