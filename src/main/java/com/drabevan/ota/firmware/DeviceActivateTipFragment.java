/*
 * A full-width dialog anchored to the bottom of the screen that shows a tip text and, if given, a
 * device image, and closes when the close button is tapped. newInstance stores the three values in
 * the argument bundle under the keys "did", "img" and "tip", and onCreate reads them back into
 * fields. onCreateView looks up the three views, and onViewCreated then fills them, so the lookup
 * must happen first. The deviceId value is stored but not shown.
 */
package com.drabevan.ota.firmware;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drabevan.ota.R;

import app.util3.ImageViewBinder;

public class DeviceActivateTipFragment extends DialogFragment {

    public String deviceId;
    public String imageUrl;
    public String tipText;
    public TextView tipView;
    public ImageView deviceImageView;
    public TextView closeButton;

    public DeviceActivateTipFragment() {
    }

    /**
     * The values go into the arguments bundle, not constructor fields, because the framework keeps
     * a fragment's arguments when it recreates it. The keys must match the ones read in onCreate.
     */
    public static DeviceActivateTipFragment newInstance(String deviceId, String imageUrl, String tipText) {

        Bundle args = new Bundle();
        args.putString("did", deviceId);
        args.putString("img", imageUrl);
        args.putString("tip", tipText);
        DeviceActivateTipFragment fragment = new DeviceActivateTipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * dismiss() closes the dialog and ends with the onDismiss callback.
     */
    public final void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This runs before onCreateDialog builds the dialog, so the style applies to it; a style
        // set after the dialog exists has no effect.
        setStyle(R.style.LumiOTA_FullDialogStyle, R.style.LumiOTA_FullDialogStyle);
        super.onCreate(savedInstanceState);
        // Without arguments the three fields stay null, and onViewCreated then leaves the text and
        // the image as the layout defines them.
        if (getArguments() != null) {
            deviceId = getArguments().getString("did");
            imageUrl = getArguments().getString("img");
            tipText = getArguments().getString("tip");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // The window's attributes are changed and passed back through setAttributes, so the dialog
        // fills the width, fits its height to the content and sits at the bottom edge, with the
        // bottom-dialog animation.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.LumiOTA_anim_dialog_bottom);
        //设置你的属性
        window.setAttributes(params);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lumi_ota_fragment_device_activate_tip, container, false);
        tipView = view.findViewById(R.id.tv_tip);
        deviceImageView = view.findViewById(R.id.iv_device_image);
        closeButton = view.findViewById(R.id.btn_close);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null or empty tip keeps whatever text the layout sets on tv_tip.
        if (!TextUtils.isEmpty(tipText)) {
            tipView.setText(tipText);
        }

        closeButton.setOnClickListener(v -> onCloseClicked(v));
        // The image loads only when a URL is present; otherwise iv_device_image keeps its layout
        // content.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageViewBinder.loadImage(deviceImageView, imageUrl);
        }
    }
}
