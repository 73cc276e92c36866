/*
 * Shows a styled alert with an optional title and message, then either one OK button or a
 * left/right button pair, plus an optional checkbox row. The nested Builder collects text,
 * gravity, colors and listeners, and create() hands it to the constructor. The constructor copies
 * the values and builds the whole view at once in initView, so changing the builder after create()
 * does not affect the dialog. Buttons take either plain View.OnClickListener callbacks set at
 * build time or the dialog-aware interfaces at the bottom. The left and right interfaces can also
 * be replaced later through the setters, because their click handlers read the fields only when a
 * click happens.
 */
package com.evririo.melnovik.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.drabevan.module.foundation.R;

public class CommonAlertDialog extends Dialog {


    private String title;
    private String content;
    private Context context;
    private String okText;
    private String leftText;
    private String rightText;
    private String checkBoxText;
    private TextView okButton;
    private View.OnClickListener okClickListener;
    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;
    /**
     * Passed to Dialog.setCancelable in the constructor. The builder default is false, so the back
     * key and outside taps leave the dialog open unless setCancelable2(true) was called.
     */
    private boolean cancelable;
    private TextView titleView;
    private TextView rightButton;
    /**
     * Assigned only in initView, and only when checkBoxText is non-empty. isCheckBoxChecked and
     * the two checkbox click handlers use this reference.
     */
    private CheckBox checkBox;
    private CommonAlertDialog.OnLeftClickListener leftListener;
    /**
     * Initial checked state, applied only when the checkbox row is inflated.
     */
    private Boolean checkBoxChecked;
    private OnRightClickListener rightListener;
    private OnLeftCheckClickListener checkListener;
    private boolean highlightButtons;
    /**
     * A value of 0 (the builder default) keeps the text size from the layout. Any positive value
     * is applied with TextView.setTextSize, which reads it as sp.
     */
    private float titleSize;
    int contentGravity;
    int titleGravity;
    /**
     * Integer.MIN_VALUE means no color was set. Any other value is applied to the OK button text.
     */
    private int okTextColor;

    /**
     * Fluent builder: each setter stores one value and returns this. Later calls overwrite earlier
     * ones that share a field, e.g. setLeftButton and setLeftChoiceListener both write leftText.
     */
    public static final class Builder {

        private Context context;
        private int contentGravity = Gravity.LEFT;
        private boolean highlightButtons = false;
        private String title;
        private String content;
        private String okText;
        private String leftText;
        private String rightText;
        private String checkBoxText;
        private View.OnClickListener okClickListener;
        private View.OnClickListener leftClickListener;
        private View.OnClickListener rightClickListener;
        private boolean cancelable;
        private CommonAlertDialog.OnLeftClickListener leftListener;
        private OnRightClickListener rightListener;
        private OnLeftCheckClickListener checkListener;
        private Boolean checkBoxChecked;
        private float titleSize;
        private int titleGravity = Gravity.CENTER;
        /**
         * Sentinel that initView checks with a greater-than test. A real ARGB color such as opaque
         * black, 0xFF000000 (that is -16777216), is still greater than MIN_VALUE, so it gets
         * applied.
         */
        private int okTextColor = Integer.MIN_VALUE;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitleGravity(int titleGravity) {
            this.titleGravity = titleGravity;
            return this;
        }

        public Builder setTitleSize(float titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }


        public Builder setContentGravity(int contentGravity) {
            this.contentGravity = contentGravity;
            return this;
        }

        public Builder setLeftAndRightText(String leftText, String rightText) {
            this.leftText = leftText;
            this.rightText = rightText;
            return this;
        }

        public Builder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        /**
         * Sets the left text and a listener that also receives the checkbox state. It only takes
         * effect when setCheckBoxText gives non-empty text; in that case it replaces any other
         * left-button listener.
         */
        public Builder setLeftCheckButton(String okText, OnLeftCheckClickListener leftListener) {
            this.leftText = okText;
            checkListener = leftListener;
            return this;

        }

        public Builder setLeftButton(String leftText, View.OnClickListener leftClickListener) {
            this.leftText = leftText;
            this.leftClickListener = leftClickListener;
            return this;
        }

        /**
         * The listener is used only when no plain leftClickListener was given through
         * setLeftButton.
         */
        public Builder setLeftChoiceListener(String okText, OnLeftClickListener leftListener) {
            this.leftText = okText;
            this.leftListener = leftListener;
            return this;
        }

        public Builder setOkButton(String okText, View.OnClickListener okClickListener) {
            this.okText = okText;
            this.okClickListener = okClickListener;
            return this;
        }

        public Builder setRightButton(String rightText, View.OnClickListener rightClickListener) {
            this.rightText = rightText;
            this.rightClickListener = rightClickListener;
            return this;
        }

        public Builder setRightChoiceListener(String rightText, OnRightClickListener rightListener) {
            this.rightText = rightText;
            this.rightListener = rightListener;
            return this;
        }

        /**
         * The view is built inside the constructor, so all settings must be made before this call.
         */
        public CommonAlertDialog create() {
            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(this);
            return commonAlertDialog;
        }


        public Builder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
            return this;
        }

        /**
         * Read only when setCheckBoxText has supplied non-empty text.
         */
        public Builder setCheckBoxChecked(Boolean checkBoxChecked) {
            this.checkBoxChecked = checkBoxChecked;
            return this;
        }

        public Builder setHighlightButtons(boolean highlightButtons) {
            this.highlightButtons = highlightButtons;
            return this;
        }

        /**
         * Overrides the OK button text color. Passing Integer.MIN_VALUE leaves the layout color in
         * place.
         */
        public Builder setOkTextColor(@ColorInt int color) {
            this.okTextColor = color;
            return this;
        }
    }

    /**
     * setCancelable runs before initView. getWindow() inside initView already returns a window,
     * because the Dialog super constructor creates it.
     */
    public CommonAlertDialog(Builder builder) {
        super(builder.context, R.style.PickerDialog);
        context = builder.context;
        title = builder.title;
        titleSize = builder.titleSize;
        content = builder.content;
        titleGravity = builder.titleGravity;
        contentGravity = builder.contentGravity;
        okText = builder.okText;
        leftText = builder.leftText;
        rightText = builder.rightText;
        okClickListener = builder.okClickListener;
        leftClickListener = builder.leftClickListener;
        rightClickListener = builder.rightClickListener;
        cancelable = builder.cancelable;
        leftListener = builder.leftListener;
        checkListener = builder.checkListener;
        rightListener = builder.rightListener;
        highlightButtons = builder.highlightButtons;
        checkBoxText = builder.checkBoxText;
        checkBoxChecked = builder.checkBoxChecked;
        okTextColor = builder.okTextColor;

        setCancelable(cancelable);
        initView();
    }

    private void initView() {
        getWindow().setWindowAnimations(R.style.dialogstyle);
        // Inflated with a null parent, and then installed as the whole window content by
        // setContentView at the end of this method.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_custom_alert_dialog, null);
        titleView = contentView.findViewById(R.id.tv_title);
        TextView contentTextView = contentView.findViewById(R.id.tv_content);
        okButton = contentView.findViewById(R.id.tv_dialog_ok);
        TextView leftButton = contentView.findViewById(R.id.tv_dialog_left);
        rightButton = contentView.findViewById(R.id.tv_dialog_right);
        View buttonLayout = contentView.findViewById(R.id.layout_dialog_btn);

        titleView.setGravity(titleGravity);
        titleView.setText(title);
        if (titleSize > 0) {
            titleView.setTextSize(titleSize);
        }
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentTextView.setGravity(contentGravity);
        contentTextView.setText(content);
        // With no message, the title is the only text. It gets equal px33 padding above and below
        // and may wrap freely. With a message, the title gets only px19 top padding and at most
        // two lines.
        if (TextUtils.isEmpty(content)) {
            contentTextView.setVisibility(View.GONE);
            titleView.setPadding(0, getContext().getResources().getDimensionPixelSize(R.dimen.px33), 0, getContext().getResources().getDimensionPixelSize(R.dimen.px33));
            titleView.setSingleLine(false);
        } else {
            contentTextView.setVisibility(View.VISIBLE);
            titleView.setPadding(0, getContext().getResources().getDimensionPixelSize(R.dimen.px19), 0, 0);
            titleView.setMaxLines(2);
        }
        // The button pair appears only when okText is empty and both side texts are set. Example:
        // okText null, left "Cancel", right "Delete" gives two buttons. Adding okText "Got it"
        // switches to the single OK button and hides the pair.
        if (TextUtils.isEmpty(okText) && !TextUtils.isEmpty(leftText) && !TextUtils.isEmpty(rightText)) {
            okButton.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.VISIBLE);
        } else {
            okButton.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
        }

        okButton.setText(okText);
        leftButton.setText(leftText);
        rightButton.setText(rightText);

        // Recolors only the left and right buttons. The single OK button is handled by okTextColor
        // below.
        if (highlightButtons) {
            leftButton.setTextColor(ContextCompat.getColor(contentTextView.getContext(), R.color.color_58aefc));
            rightButton.setTextColor(ContextCompat.getColor(contentTextView.getContext(), R.color.public_color_666666));
        }

        if (okTextColor > Integer.MIN_VALUE) {
            okButton.setTextColor(okTextColor);
        }

        // Without an OK listener, the OK button still works and just dismisses the dialog.
        if (okClickListener != null) {
            okButton.setOnClickListener(v -> onOkClick(v));
        } else {
            okButton.setOnClickListener(v ->
                    onCancelClick(v));
        }
        // A plain leftClickListener takes precedence. Otherwise the wrapper reads leftListener at
        // click time, so setLeftListener called after construction still takes effect. Neither
        // path dismisses the dialog.
        if (leftClickListener != null) {
            leftButton.setOnClickListener(leftClickListener);
        } else {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (leftListener != null) {
                        leftListener.onDialogLeftClick(v, CommonAlertDialog.this);
                    }
                }
            });
        }

        // Same precedence as the left button: rightClickListener first, otherwise rightListener is
        // looked up at click time. The dialog is not dismissed.
        if (rightClickListener != null) {
            rightButton.setOnClickListener(rightClickListener);
        } else {
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightListener != null) {
                        rightListener.onDialogRightClick(v, CommonAlertDialog.this);
                    }
                }
            });
        }

        // The ViewStub is inflated only when checkbox text is non-empty, so without text the
        // checkbox never exists.
        if (checkBoxText != null && !checkBoxText.isEmpty()) {
            ViewStub vs = contentView.findViewById(R.id.view_stub_checkbox);
            View temp = vs.inflate();
            LinearLayout llCheckBox = temp.findViewById(R.id.ll_checkbox);
            checkBox = temp.findViewById(R.id.cb_dialog);
            TextView tvCbContent = temp.findViewById(R.id.tv_cb_content);
            llCheckBox.setVisibility(View.VISIBLE);
            // Tapping anywhere on the row, not just the box, flips the checked state.
            llCheckBox.setOnClickListener((v) -> {
                onCheckBoxLayoutClick(v);
            });
            tvCbContent.setText(checkBoxText);
            checkBox.setChecked(checkBoxChecked);
            // Replaces whichever left-button listener was installed above, so the left click
            // reports the checkbox state.
            if (checkListener != null) {
                leftButton.setOnClickListener((v) -> {
                    onCheckLeftClick(v);
                });
            }
        }
        setContentView(contentView);
    }

    /**
     * Returns the live state of the checkbox, which exists only when the dialog was built with
     * checkbox text.
     */
    public boolean isCheckBoxChecked() {
        return checkBox.isChecked();
    }

    /**
     * 点击OK的回调
     *
     * @param v
     */
    private void onOkClick(View v) {
        // The dialog is dismissed first, then the caller's listener runs with the clicked view.
        dismiss();
        okClickListener.onClick(v);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onCheckBoxLayoutClick(View v) {
        checkBox.setChecked(!checkBox.isChecked());
    }

    private void onCheckLeftClick(View v) {
        // Passes the checkbox state at the moment of the click. The dialog stays open; the
        // callback gets the dialog to dismiss it.
        checkListener.onDialogLeftClick(v, checkBox.isChecked(), this);
    }

    /**
     * The checkbox-aware left handler is installed only if a check listener existed when the view
     * was built. Calling this later swaps the callback that handler reads, but does not install
     * one.
     */
    public void setCheckListener(OnLeftCheckClickListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setLeftListener(OnLeftClickListener leftListener) {
        this.leftListener = leftListener;
    }

    public void setRightListener(OnRightClickListener rightListener) {
        this.rightListener = rightListener;
    }

    /**
     * Changes only the text. Title visibility was decided in initView, so a dialog built without a
     * title keeps the title view GONE.
     */
    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setTitleResId(int resId) {
        titleView.setText(resId);
    }

    public TextView getOkButton() {
        return okButton;
    }


    public void setOkButton(TextView okButton) {
        this.okButton = okButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }


    /**
     * 回调接口
     */
    public interface OnLeftClickListener {
        /**
         * Receives the dialog so the callback can decide whether to dismiss it.
         */
        public void onDialogLeftClick(View v, Dialog dialog);
    }

    public interface OnLeftCheckClickListener {
        /**
         * Receives the checkbox state read at click time, together with the dialog.
         */
        public void onDialogLeftClick(View v, boolean checked, Dialog dialog);
    }

    public interface OnRightClickListener {
        /**
         * Receives the dialog so the callback can decide whether to dismiss it.
         */
        public void onDialogRightClick(View v, Dialog dialog);
    }
}
