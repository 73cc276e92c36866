/*
 * Binds the power-save guide dialog layout to typed fields: a cancel button, battery and signal
 * icons with their labels and tips, two LinearLayout rows and a title. bind checks ten required
 * children one after another and stops at the first absent one. inflate is the usual entry point
 * and passes its result to bind. The FrameLayout root fills both rootView and dialogContainer, so
 * no child is looked up for the container.
 */
package com.drabevan.module.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.camera.R;

public final class LmCameraPowerSaveGuideDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Button btnCancel;

    /**
     * This field is not looked up by id. bind supplies the root view itself, so it equals
     * rootView.
     */
    @NonNull
    public final FrameLayout dialogContainer;

    @NonNull
    public final ImageView ivBattery;

    @NonNull
    public final ImageView ivSignal;

    @NonNull
    public final LinearLayout llPowerSave;

    @NonNull
    public final LinearLayout llSignal;

    @NonNull
    public final TextView tvPower;

    @NonNull
    public final TextView tvPowerSaveTip;

    @NonNull
    public final TextView tvSignal;

    @NonNull
    public final TextView tvSignalTip;

    @NonNull
    public final TextView tvTitle;

    /**
     * The third parameter, named frameLayout, is stored as dialogContainer. The argument order
     * must match the call in bind, because several neighbouring parameters share a type and a swap
     * would still compile.
     */
    public LmCameraPowerSaveGuideDialogBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel, @NonNull FrameLayout frameLayout, @NonNull ImageView ivBattery, @NonNull ImageView ivSignal, @NonNull LinearLayout llPowerSave, @NonNull LinearLayout llSignal, @NonNull TextView tvPower, @NonNull TextView tvPowerSaveTip, @NonNull TextView tvSignal, @NonNull TextView tvSignalTip, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.dialogContainer = frameLayout;
        this.ivBattery = ivBattery;
        this.ivSignal = ivSignal;
        this.llPowerSave = llPowerSave;
        this.llSignal = llSignal;
        this.tvPower = tvPower;
        this.tvPowerSaveTip = tvPowerSaveTip;
        this.tvSignal = tvSignal;
        this.tvSignalTip = tvSignalTip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LmCameraPowerSaveGuideDialogBinding bind(@NonNull View rootView) {
        // Each lookup first writes its id here, so if btn_cancel is the missing view, the
        // exception reports R.id.btn_cancel.
        int id = R.id.btn_cancel;
        Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnCancel != null) {
            // The root cast sits inside the first check, so it runs only once btn_cancel is found.
            // A root that is not a FrameLayout then fails with ClassCastException before the icons
            // are searched.
            FrameLayout frameLayout = (FrameLayout) rootView;
            id = R.id.iv_battery;
            ImageView ivBattery = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBattery != null) {
                id = R.id.iv_signal;
                ImageView ivSignal = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivSignal != null) {
                    id = R.id.ll_power_save;
                    LinearLayout llPowerSave = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (llPowerSave != null) {
                        id = R.id.ll_signal;
                        LinearLayout llSignal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (llSignal != null) {
                            id = R.id.tv_power;
                            TextView tvPower = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvPower != null) {
                                id = R.id.tv_power_save_tip;
                                TextView tvPowerSaveTip = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvPowerSaveTip != null) {
                                    id = R.id.tv_signal;
                                    TextView tvSignal = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvSignal != null) {
                                        id = R.id.tv_signal_tip;
                                        TextView tvSignalTip = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvSignalTip != null) {
                                            id = R.id.tv_title;
                                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvTitle != null) {
                                                // Only after all ten lookups succeed is the binding
                                                // built. The root appears twice in the call, as
                                                // rootView and as the container.
                                                return new LmCameraPowerSaveGuideDialogBinding((FrameLayout) rootView, btnCancel, frameLayout, ivBattery, ivSignal, llPowerSave, llSignal, tvPower, tvPowerSaveTip, tvSignal, tvSignalTip, tvTitle);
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
        // Falling out of the nested ifs means the last lookup attempted returned null. id still
        // holds that view's id, which getResourceName turns into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LmCameraPowerSaveGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is created without container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmCameraPowerSaveGuideDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is returned by inflate because attachToRoot is false. It is added to parent
        // only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.lm_camera_power_save_guide_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
