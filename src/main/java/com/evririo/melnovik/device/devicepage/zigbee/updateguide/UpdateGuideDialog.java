/*
 * Shows a full-screen, bottom-anchored guide dialog with an optional icon loaded by Glide and
 * optional tip text. onCreate sets the style, onCreateDialog sizes and animates the window, and
 * onCreateView inflates the layout and hands it to initView, which binds the views.
 */
package com.evririo.melnovik.device.devicepage.zigbee.updateguide;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.evririo.melnovik.R;

public class UpdateGuideDialog extends DialogFragment {

    public View contentView;
    public Context context;
    public FrameLayout rootView;
    public TextView confirmView;
    public TextView tipsView;
    public ImageView iconView;

    public String iconUrl;
    public String tips;

    /**
     * Values are kept in fields and read later, when initView runs.
     */
    public UpdateGuideDialog(String iconUrl, String tips) {
        this.iconUrl = iconUrl;
        this.tips = tips;
    }


    private void initView(View rootView) {
        this.rootView = rootView.findViewById(R.id.root_view);
        confirmView = rootView.findViewById(R.id.tv_confirm);
        iconView = rootView.findViewById(R.id.iv_icon);
        tipsView = rootView.findViewById(R.id.tv_tips);

        // An empty or null URL skips loading, so the icon keeps whatever the layout defines. The
        // same applies to tips below.
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(getContext())
                    .load(this.iconUrl)
                    .into(iconView);
        }
        if (!TextUtils.isEmpty(tips)) {
            tipsView.setText(tips);
        }
        // Tapping either the confirm text or the background root view closes the dialog.
        confirmView.setOnClickListener(view -> {
            dismiss();
        });

        this.rootView.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is created so FullDialogStyle applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullDialogStyle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // Window attributes are modified and then written back with setAttributes. Without that
        // call, the gravity and size changes do not reach the window.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // 设置dialog 使用自定义的动画
        window.setWindowAnimations(R.style.dialogstyle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated against container without attaching, then bound in initView before being
        // returned.
        contentView = inflater.inflate(R.layout.layout_update_guide_dialog, container, false);
        initView(contentView);
        return contentView;
    }


}
