/*
 * Builds a message dialog from the settings a Builder collects. The constructor copies them into
 * fields and inflates the layout once. It shows either a single confirm button or a left/right
 * button pair, depending on which labels are non-empty. Title and content visibility, padding and
 * line limits depend on whether each text is empty. The confirm button dismisses the dialog before
 * running its listener, while the left and right buttons run either a plain click listener or a
 * callback that receives the dialog and leaves dismissal to the caller.
 */
package com.drabevan.rm.ui.common.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;

/**
 * @description: 消息提示框
 */
public class CustomAlertDialog extends Dialog {
    private Context mContext;
    private String mTitle, mContent, mDialogOk, mDialogLeft, mDialogRight, checkBoxContent;
    private OnDialogLeftClickListener mOnDialogLeftClickListener;
    private OnCheckBoxDialogLeftClickListener mOnCheckBoxDialogLeftClickListener;
    private OnDialogRightClickListener mOnDialogRightClickListener;
    private View.OnClickListener mOkListener, mLeftListener, mRightListener;
    private TextView mTvTitle, tvDialogOk, tvDialogRight;
    /**
     * A Gravity value; the Builder defaults it to Gravity.CENTER, and contentGravity to
     * Gravity.LEFT.
     */
    private int titleGravity;
    private int contentGravity;
    private boolean mCancleable;
    private boolean tvColorReverse;
    private Boolean isCheck;
    private CheckBox cbDialog;
    /**
     * Integer.MIN_VALUE means no colour was chosen, so the layout's own colour is kept.
     */
    private int okBtnTextColor;
    /**
     * Zero or negative keeps the layout's text size; a positive value goes to
     * TextView.setTextSize(float), which reads it in sp.
     */
    private float mTitleTextSize;

    /**
     * 标题默认居中，内容默认居左
     *
     * @param builder
     */
    public CustomAlertDialog(Builder builder) {
        super(builder.context, R.style.LumiRM_PickerDialog);
        this.mContext = builder.context;
        this.mTitle = builder.title;
        this.mTitleTextSize = builder.titleTextSize;
        this.mContent = builder.content;
        this.titleGravity = builder.titleGravity;
        this.contentGravity = builder.contentGravity;
        this.mDialogOk = builder.dialogOk;
        this.mDialogLeft = builder.dialogLeft;
        this.mDialogRight = builder.dialogRight;
        this.mOkListener = builder.okListener;
        this.mLeftListener = builder.leftListener;
        this.mRightListener = builder.rightListener;
        this.mCancleable = builder.cancelable;
        this.mOnDialogLeftClickListener = builder.onDialogLeftClickListener;
        this.mOnCheckBoxDialogLeftClickListener = builder.onCheckBoxDialogLeftClickListener;
        this.mOnDialogRightClickListener = builder.onDialogRightClickListener;
        this.tvColorReverse = builder.tvColorReverse;
        this.checkBoxContent = builder.checkBoxContent;
        this.isCheck = builder.isCheck;
        this.okBtnTextColor = builder.okBtnTextColor;
        // Applied before the views are built; the Builder's default is false, so the dialog cannot
        // be cancelled unless setCancelable(true) was called.
        this.setCancelable(mCancleable);
        initView();
    }

    /**
     * Inflates the layout and applies all stored settings to it. Because it runs from the
     * constructor, every setting must already be in the fields copied from the Builder.
     */
    private void initView() {
        getWindow();
        View view = LayoutInflater.from(mContext).inflate(R.layout.lumi_rm_dialog_layout_custom_alert, null);
        mTvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvDialogOk = view.findViewById(R.id.tv_dialog_ok);
        TextView tvDialogLeft = view.findViewById(R.id.tv_dialog_left);
        tvDialogRight = view.findViewById(R.id.tv_dialog_right);
        View layoutDialogBtn = view.findViewById(R.id.layout_dialog_btn);
        //标题、水平居中
        mTvTitle.setGravity(titleGravity);
        mTvTitle.setText(mTitle);
        // The Builder leaves titleTextSize at 0 when it is not set, so only an explicit positive
        // size is applied.
        if (mTitleTextSize > 0) {
            mTvTitle.setTextSize(mTitleTextSize);
        }

        // A null or empty title removes the title view from the layout entirely.
        mTvTitle.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        //内容
        tvContent.setGravity(contentGravity);
        tvContent.setText(mContent);

        //内容为空时只显示标题
        if (TextUtils.isEmpty(mContent)) {
            tvContent.setVisibility(View.GONE);
            mTvTitle.setPadding(0, RMUIPixelUtil.dp2px(32), 0, RMUIPixelUtil.dp2px(32));
            mTvTitle.setSingleLine(false);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            mTvTitle.setPadding(0, RMUIPixelUtil.dp2px(18), 0, 0);
            mTvTitle.setMaxLines(2);
        }

        //按钮组
        if (!TextUtils.isEmpty(mDialogOk)) {
            tvDialogOk.setVisibility(View.VISIBLE);
            layoutDialogBtn.setVisibility(View.GONE);
        }else {
            tvDialogOk.setVisibility(View.GONE);
            layoutDialogBtn.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mDialogLeft) || TextUtils.isEmpty(mDialogRight)) {
                layoutDialogBtn.setVisibility(View.GONE);
                tvDialogOk.setVisibility(View.VISIBLE);
                mDialogOk = TextUtils.isEmpty(mDialogLeft) ? mDialogRight : mDialogLeft;
            }
        }
        // Runs after the branch because mDialogOk may have just been replaced by a side label.
        tvDialogOk.setText(mDialogOk);
        tvDialogLeft.setText(mDialogLeft);
        tvDialogRight.setText(mDialogRight);

        // 左右两个按钮颜色反显
        if (tvColorReverse) {
            // Swaps the two side buttons to the fixed colours given here, replacing whatever the
            // layout set.
            tvDialogLeft.setTextColor(Color.parseColor("#58aefc"));
            tvDialogRight.setTextColor(Color.parseColor("#666666"));
        }

        // 单个确定按钮文字颜色
        if (okBtnTextColor > Integer.MIN_VALUE) {
            tvDialogOk.setTextColor(okBtnTextColor);
        }

        //确定按钮事件处理
        if (mOkListener != null) {
            // The dialog is dismissed first, so the caller's listener runs after dismissal has
            // been requested.
            tvDialogOk.setOnClickListener(v -> {
                dismiss();
                mOkListener.onClick(v);
            });
        }else {
            tvDialogOk.setOnClickListener(v -> dismiss());
        }

        //左边按钮事件处理
        if (mLeftListener != null) {
            // A plain click listener takes precedence over an OnDialogLeftClickListener and does
            // not dismiss the dialog by itself.
            tvDialogLeft.setOnClickListener(mLeftListener);
        } else {
            tvDialogLeft.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The callback field is read at click time, so setOnDialogLeftClickListener
                    // called after build still takes effect when no plain listener was given.
                    if (mOnDialogLeftClickListener != null) {
                        mOnDialogLeftClickListener.onDialogLeftClick(v, CustomAlertDialog.this);
                    }
                }
            });
        }

        //右边按钮事情处理
        if (mRightListener != null) {
            // Same precedence as the left button: a plain listener replaces the dialog-aware
            // callback, and neither dismisses automatically.
            tvDialogRight.setOnClickListener(mRightListener);
        } else {
            tvDialogRight.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (mOnDialogRightClickListener != null) {
                        mOnDialogRightClickListener.onDialogRightClick(v, CustomAlertDialog.this);
                    }
                }
            });
        }

        if (checkBoxContent != null) {
            checkBoxContent.isEmpty();
        }

        // Set last, so the view is complete before the dialog displays it.
        setContentView(view);
    }

    public TextView getTvDialogOk() {
        return tvDialogOk;
    }

    public TextView getTvDialogRight() {
        return tvDialogRight;
    }

    public boolean isChecked() {
        return cbDialog != null && cbDialog.isChecked();
    }

    //设置左边checkBox按钮点击监听
    public void setOnCheckBoxDialogLeftClickListener(OnCheckBoxDialogLeftClickListener onCheckBoxDialogLeftClickListener) {
        this.mOnCheckBoxDialogLeftClickListener = onCheckBoxDialogLeftClickListener;
    }

    /**
     * Effective only when no View.OnClickListener was passed for the left button, because the
     * fallback listener reads this field on each click.
     */
    public void setOnDialogLeftClickListener(OnDialogLeftClickListener onDialogLeftClickListener) {
        this.mOnDialogLeftClickListener = onDialogLeftClickListener;
    }

    public void setOnDialogRightClickListener(OnDialogRightClickListener onDialogRightClickListener) {
        this.mOnDialogRightClickListener = onDialogRightClickListener;
    }

    /**
     * Writes to the custom title view rather than the window title and leaves its visibility
     * unchanged, so a title that was empty at build stays hidden.
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTitleText(int textRes) {
        mTvTitle.setText(textRes);
    }

    /**
     * Replaces only the field returned by getTvDialogOk; the view already in the inflated layout
     * and its click listener stay as they were.
     */
    public void setTvDialogOk(TextView tvDialogOk) {
        this.tvDialogOk = tvDialogOk;
    }

    /**
     * Collects settings through chained calls. Each build() creates a new dialog from the current
     * field values, so one Builder can produce several dialogs.
     */
    public static final class Builder {
        private Context context;
        private String title;
        private String content;
        private String dialogOk, dialogLeft, dialogRight, checkBoxContent;
        private Boolean isCheck;
        private OnDialogLeftClickListener onDialogLeftClickListener;
        private OnCheckBoxDialogLeftClickListener onCheckBoxDialogLeftClickListener;
        private OnDialogRightClickListener onDialogRightClickListener;
        private View.OnClickListener okListener, leftListener, rightListener;
        private int titleGravity = Gravity.CENTER;
        private int contentGravity = Gravity.LEFT;
        private boolean cancelable;
        private boolean tvColorReverse = false;
        private float titleTextSize;
        private int okBtnTextColor = Integer.MIN_VALUE;

        public Builder(Context context) {
            this.context = context;
        }

        public CustomAlertDialog build() {
            return new CustomAlertDialog(this);
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleTextSize(float size) {
            this.titleTextSize = size;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder titleGravity(int titleGravity) {
            this.titleGravity = titleGravity;
            return this;
        }

        public Builder contentGravity(int contentGravity) {
            this.contentGravity = contentGravity;
            return this;
        }

        /**
         * A non-empty label here takes precedence over any left/right labels, and the dialog then
         * shows only the confirm button.
         */
        public Builder dialogOk(String left) {
            this.dialogOk = left;
            return this;
        }

        public Builder dialogLeftAndRight(String left, String right) {
            this.dialogLeft = left;
            this.dialogRight = right;
            return this;
        }

        /**
         * Both addLeftListener overloads set the same label field; if both listener kinds are
         * given, the View.OnClickListener is the one that gets used.
         */
        public Builder addLeftListener(String left, View.OnClickListener onLeftClick) {
            this.dialogLeft = left;
            this.leftListener = onLeftClick;
            return this;
        }

        public Builder addRightListener(String right, View.OnClickListener onRightClick) {
            this.dialogRight = right;
            this.rightListener = onRightClick;
            return this;
        }

        public Builder addLeftListener(String left, OnDialogLeftClickListener onLeftClick) {
            this.dialogLeft = left;
            this.onDialogLeftClickListener = onLeftClick;
            return this;
        }

        public Builder addRightListener(String right, OnDialogRightClickListener onRightClick) {
            this.dialogRight = right;
            this.onDialogRightClickListener = onRightClick;
            return this;
        }

        /**
         * Stores the left label together with the checkbox-style callback.
         */
        public Builder addCheckBoxLeftListener(String left, OnCheckBoxDialogLeftClickListener onCheckBoxLeftClickListener) {
            this.dialogLeft = left;
            this.onCheckBoxDialogLeftClickListener = onCheckBoxLeftClickListener;
            return this;
        }

        public Builder setOkBtnTextColor(int color) {
            this.okBtnTextColor = color;
            return this;
        }

        public Builder addOkListener(String ok, View.OnClickListener listener) {
            this.dialogOk = ok;
            this.okListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTvColorReverse(boolean tvColorReverse) {
            this.tvColorReverse = tvColorReverse;
            return this;
        }

        public Builder setCheckboxContent(String content) {
            this.checkBoxContent = content;
            return this;
        }

        public Builder setCheckBoxState(Boolean isCheck) {
            this.isCheck = isCheck;
            return this;
        }
    }

    /**
     * Each callback receives the dialog, so the handler decides whether to dismiss it.
     */
    public interface OnCheckBoxDialogLeftClickListener {
        void onDialogLeftClick(View view, boolean isCheck, Dialog dialog);
    }

    public interface OnDialogLeftClickListener {
        void onDialogLeftClick(View view, Dialog dialog);
    }

    public interface OnDialogRightClickListener {
        void onDialogRightClick(View view, Dialog dialog);
    }

}
