/*
 * Builds a bottom sheet with a title, subtitle, description and two buttons, all taken from values
 * stored by its setters. Those values are read only in initView, which runs from onCreate when the
 * dialog is first created. They must therefore be set before the dialog is shown, and later calls
 * change nothing on screen. Each text is hidden when empty, and each button is set up only when
 * its config is given. onStart then expands the sheet and clears the background of its frame every
 * time the dialog starts.
 */
package com.drabevan.rm.ui.common.views.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.utils.RMUIColorUtils;

/**
 * 底部弹出一个标题、描述、以及左右两个操作按钮的dialog
 */
public final class RMBottomLeftAndRightDialog extends BottomSheetDialog {

    private String title;
    private String subTitle;
    private String desc;
    private DialogButtonConfig cancelButtonConfig;
    private DialogButtonConfig confirmButtonConfig;
    private OnDialogClickListener onDialogClickListener;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCancelBtnConfig(DialogButtonConfig cancelButtonConfig) {
        this.cancelButtonConfig = cancelButtonConfig;
    }

    public void setConfirmBtnConfig(DialogButtonConfig confirmButtonConfig) {
        this.confirmButtonConfig = confirmButtonConfig;
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public RMBottomLeftAndRightDialog(@NonNull Context context) {
        super(context);
    }

    private void initView() {
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        getWindow().setLayout(-1, -1);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvSubTitle = findViewById(R.id.tv_subTitle);
        TextView tvDesc = findViewById(R.id.tv_desc);
        TextView tvLeft = findViewById(R.id.tv_left);
        TextView tvRight = findViewById(R.id.tv_right);

        // The null checks let a layout leave out any of these views without a crash.
        if (tvTitle != null) {
            tvTitle.setText(this.title);
            tvTitle.setVisibility(TextUtils.isEmpty(this.title) ? View.GONE : View.VISIBLE);
        }
        if (tvSubTitle != null) {
            tvSubTitle.setText(this.subTitle);
            tvSubTitle.setVisibility(TextUtils.isEmpty(this.subTitle) ? View.GONE : View.VISIBLE);
        }
        if (tvDesc != null) {
            tvDesc.setText(this.desc);
            tvDesc.setVisibility(TextUtils.isEmpty(this.desc) ? View.GONE : View.VISIBLE);
        }
        // Without a config, the left button keeps its layout defaults and gets no click listener.
        // Empty colour strings fall back to the given defaults. The fill is applied as a SRC_ATOP
        // colour filter, so it tints the existing background drawable and keeps its shape. The
        // button is hidden when its text is empty.
        if (cancelButtonConfig != null && tvLeft != null) {
            tvLeft.setText(cancelButtonConfig.text);
            tvLeft.setTextColor(RMUIColorUtils.string2IntColor(TextUtils.isEmpty(cancelButtonConfig.textColor) ? "#000000" : cancelButtonConfig.textColor));
            tvLeft.getBackground().setColorFilter(RMUIColorUtils.string2IntColor(TextUtils.isEmpty(cancelButtonConfig.backgroundColor) ? "#F9F9F9" : cancelButtonConfig.backgroundColor), PorterDuff.Mode.SRC_ATOP);
            tvLeft.setVisibility(TextUtils.isEmpty(cancelButtonConfig.text) ? View.GONE : View.VISIBLE);
            // The listener field is read at click time, so it may be set after showing. It
            // receives this dialog, and the handler decides whether to dismiss, because a click
            // does not close it.
            tvLeft.setOnClickListener(v -> {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onLeftActionClick(this);
                }
            });
        }
        // Set up the same way as the left button, with its own fallback colours.
        if (confirmButtonConfig != null && tvRight != null) {
            tvRight.setText(confirmButtonConfig.text);
            tvRight.setTextColor(RMUIColorUtils.string2IntColor(TextUtils.isEmpty(confirmButtonConfig.textColor) ? "#FFFFFF" : confirmButtonConfig.textColor));
            tvRight.getBackground().setColorFilter(RMUIColorUtils.string2IntColor(TextUtils.isEmpty(confirmButtonConfig.backgroundColor) ? "#7096E5" : confirmButtonConfig.backgroundColor), PorterDuff.Mode.SRC_ATOP);
            tvRight.setVisibility(TextUtils.isEmpty(confirmButtonConfig.text) ? View.GONE : View.VISIBLE);
            tvRight.setOnClickListener(v -> {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onRightActionClick(this);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_rm_dialog_layout_bottom_left_and_right_dialog);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A missing frame skips both the expand and the background change.
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            //下面这两个，第一个是设置让BottomSheetDialog默认弹出的时候就是全屏，
            // 第二个是将弹出层的背景设置为透明，否则会有默认的背景
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        }
    }

    /**
     * Both callbacks receive the dialog as a DialogInterface, so the handler can dismiss or cancel
     * it.
     */
    public interface OnDialogClickListener {

        void onLeftActionClick(DialogInterface dialog);

        void onRightActionClick(DialogInterface dialog);

    }
}
