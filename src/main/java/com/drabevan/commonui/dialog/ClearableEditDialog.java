/*
 * Builds a modal dialog with a title, an optional description, a clearable text field, an error
 * line and left and right buttons. Builder collects the settings and create() builds the dialog
 * with the keyboard shown. The constructor copies the settings into fields and then calls
 * initView, which inflates the layout and attaches the watchers. validate enables or disables the
 * right button. It tries, in order, the InputValidator, then either the clear status or the regex,
 * and finally the integer range check. Button presses pass the trimmed text to the registered
 * listener. With no listener registered, the dialog dismisses itself.
 */
package com.drabevan.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatEditText;

import com.drabevan.commonui.ClearableEditText;
import com.drabevan.commonui.R;

import java.util.regex.Pattern;

public class ClearableEditDialog extends Dialog implements TextView.OnEditorActionListener {

    public Context context;
    public String title;
    public String description;
    public String leftText;
    public String rightText;
    public String content;
    public int rightTextColor;
    public final String regex;
    public String hint;
    public TextWatcher textWatcher;
    public int maxLength;

    public int maxValue;
    public int minValue;

    public boolean rangeMode;
    public boolean valid;
    public boolean dismissable;

    public int inputType;

    public String errorMessage;
    public InputValidator validator;

    public Pattern pattern;
    /**
     * Last value reported by the edit text's clear-status listener. validate reads it when no
     * validator is set.
     */
    public boolean clearStatus;

    public TextView tvTitle;
    public TextView tvDescription;
    public ClearableEditText editText;
    public TextView leftButton;
    public TextView rightButton;

    public TextView errorView;

    public LeftClickListener leftClickListener;
    public RightClickListener rightClickListener;

    /**
     * All settings must be copied before initView runs, because initView reads title, content,
     * regex, maxLength, textWatcher and inputType.
     */
    public ClearableEditDialog(Builder builder) {
        super(builder.context, R.style.publicPickerDialog);
        valid = true;
        maxValue = -1;
        minValue = -1;
        context = builder.context;
        title = builder.title;
        description = builder.description;
        leftText = builder.leftText;
        rightText = builder.rightText;
        content = builder.content;
        hint = builder.hint;
        rightTextColor = builder.rightTextColor;
        regex = builder.regex;
        textWatcher = builder.textWatcher;
        maxLength = builder.maxLength;
        dismissable = builder.dismissable;
        rangeMode = builder.rangeMode;
        maxValue = builder.maxValue;
        minValue = builder.minValue;
        inputType = builder.inputType;
        errorMessage = builder.errorMessage;
        validator = builder.validator;
        initView();
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Returns the trimmed text, or an empty string when the field is empty.
     */
    public String getText() {
        if (!TextUtils.isEmpty(editText.getText())) {
            return editText.getText().toString().trim();
        }

        return "";
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.public_layout_clearable_edit_dialog, null);
        tvTitle = view.findViewById(R.id.tv_dialog_title);
        tvDescription = view.findViewById(R.id.tv_dialog_description);
        leftButton = view.findViewById(R.id.tv_dialog_left);
        rightButton = view.findViewById(R.id.tv_dialog_right);
        errorView = view.findViewById(R.id.tv_error);
        editText = view.findViewById(R.id.et_dialog);
        editText.setOnEditorActionListener(this);

        if(textWatcher != null){
            editText.addTextChangedListener(textWatcher);
        }
        // Builder defaults maxLength to 40, so this limit applies unless it is set to 0 or less.
        // onTextChanged records the new length. If that length exceeds the limit, afterTextChanged
        // deletes from one before the caret to the selection end. For example, typing a 41st
        // character at the end gives caret 41, which removes range 40..41. setText then fires the
        // watchers again, but the length is now 40, so nothing more is deleted.
        if(maxLength > 0){
            editText.addTextChangedListener(new TextWatcher() {
                private int previousLength;
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    previousLength = s.length();
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int selectionStart = editText.getSelectionStart();
                    int selectionEnd = editText.getSelectionEnd();
                    if(previousLength > maxLength){
                        // The decremented caret must be above 0, so an overflow typed at the very
                        // start is not trimmed here.
                        if(--selectionStart > 0){
                            s.delete(selectionStart, selectionEnd);
                            editText.setText(s);
                        }
                    }

                }
            });
        }

        tvTitle.setText(this.title);
        if (!TextUtils.isEmpty(description)) {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(description);
        } else {
            tvDescription.setVisibility(View.GONE);
        }
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        leftButton.setOnClickListener(this::onLeftClick2);
        rightButton.setOnClickListener(this::onRightClick2);

        editText.setOnClearStatusListener(this::onClearStatusChanged);
        editText.setHint(hint);
        editText.setText(content);
        editText.requestFocus();
        // The caret goes to the trimmed text's length. That is the end only when content has no
        // surrounding whitespace.
        if (!TextUtils.isEmpty(content)) {
            editText.setSelection(getText().length());
        }
        // With no regex, validate runs only from the clear-status listener, not on every
        // keystroke.
        if (!TextUtils.isEmpty(regex)) {
            pattern = Pattern.compile(regex);
            editText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ClearableEditDialog.this.validate();
                }

                public void afterTextChanged(Editable s) {
                }
            });
        }

        editText.applyInputType(inputType);
        this.setContentView(view);
    }

    /**
     * With no left listener, the left button always dismisses the dialog.
     */
    public final void onLeftClick2(View v) {
        if (leftClickListener != null) {
            leftClickListener.onLeftClick(getText());
        } else {
            dismiss();
        }
    }

    /**
     * A registered right listener decides for itself whether to dismiss. Without one, the dialog
     * closes only when dismissable is set.
     */
    public final void onRightClick2(View v) {
        if (rightClickListener != null) {
            rightClickListener.onRightClick(getText());
        } else {
            if (dismissable){
                dismiss();
            }
        }
    }

    public final void onClearStatusChanged(boolean status) {
        clearStatus = status;
        validate();
    }

    /**
     * Grays out the right button and shows errorMessage under the rules in showError.
     */
    public void disableRightButton() {
        rightButton.setClickable(false);
        rightButton.setAlpha(0.3F);
        showError(errorMessage);
    }

    /**
     * Restores the normal field background and hides the error line. The text colour changes only
     * when a non-zero rightTextColor was given.
     */
    public void enableRightButton() {
        rightButton.setClickable(true);
        rightButton.setAlpha(1F);
        if (rightTextColor != 0) {
            rightButton.setTextColor(rightTextColor);
        }
        editText.setBackgroundDrawable(context.getDrawable(R.drawable.public_shape_edittext_bg));
        errorView.setVisibility(View.GONE);
    }

    public void setText2(String text) {
        editText.setText(text);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Pressing Done on the keyboard runs the same path as tapping the right button, and
        // returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            rightButton.callOnClick();
            return true;
        }
        return false;
    }

    public void setInputType(int inputType) {
        if (editText != null) {
            editText.setInputType(inputType);
        }
    }

    /**
     * Does nothing before initView has assigned the field.
     */
    public final void validate() {
        AppCompatEditText editText1 = editText;
        if (editText1 == null) {
            return;
        }
        // A validator overrides every other rule, including rangeMode, because this branch returns
        // right away.
        if (validator != null) {
            if (validator.isValid(editText1.getText().toString())) {
                enableRightButton();
            } else {
                disableRightButton();
            }

            return;
        }

        // Without a pattern, the button is enabled when clearStatus is true or the dialog is
        // dismissable.
        if (pattern == null) {
            if (!clearStatus && !dismissable) {
                disableRightButton();
            } else {
                enableRightButton();
            }
        } else if (rightTextColor == 0) {
            // The regex is checked only when no rightTextColor was set. A match still needs
            // clearStatus true to enable the button.
            valid = pattern.matcher(editText1.getText().toString()).matches();
            if (valid) {
                if (!clearStatus) {
                    disableRightButton();
                } else {
                    enableRightButton();
                }
            } else {
                disableRightButton();
            }
        }
        // Range mode runs after the earlier checks and overrides their result.
        if (rangeMode) {
            String inputText = editText.getText().toString();
            // isDigitsOnly rejects a minus sign, so negative numbers never pass.
            if (TextUtils.isEmpty(inputText) || !TextUtils.isDigitsOnly(inputText)) {
                disableRightButton();
                return;
            }
            int num;
            try {
                num = Integer.parseInt(inputText);
            } catch (NumberFormatException e) {
                // 超出整型范围的数值视为不合法
                disableRightButton();
                return;
            }
            // Both bounds are inclusive. With the default -1/-1 bounds, any parsed number is at
            // least 0 and above maxValue, so the button stays disabled until both bounds are set.
            if (num < minValue || num > maxValue) {
                disableRightButton();
            } else {
                enableRightButton();
            }
        }

    }

    public void setLeftClickListener(LeftClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setRightClickListener(RightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    /**
     * The error is skipped when no message is set. It is also skipped when the field is empty on a
     * non-dismissable dialog, so an empty field is not flagged there.
     */
    public void showError(String errorMsg){
        if(TextUtils.isEmpty(errorMsg)){
            return;
        }
        if(TextUtils.isEmpty(editText.getText()) && !dismissable){
            return;
        }
        editText.setBackgroundDrawable(context.getDrawable(R.drawable.public_shape_edittext_bg_error));
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(errorMsg);
    }

    public static final class Builder {
        public Context context;
        public String title;
        public String description;
        public String leftText;
        public String rightText;
        public String content;
        public int rightTextColor;
        public String regex;
        public String hint;
        public TextWatcher textWatcher;
        /**
         * Default character limit applied by the length watcher in initView.
         */
        public int maxLength = 40;
        public int maxValue = -1;
        public int minValue = -1;
        public boolean rangeMode;
        public boolean dismissable;
        public int inputType;
        public String errorMessage;
        public InputValidator validator;
        public View.OnClickListener leftClickListener;
        public View.OnClickListener rightClickListener;
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置校验失败显示的异常信息
         */
        public Builder setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
            return this;
        }

        /**
         * 设置Hint信息提示
         */
        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setDismissable(boolean dismissable) {
            this.dismissable = dismissable;
            return this;
        }

        /**
         * 设置允许输入的最大字数
         */
        public Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        /**
         * 设置合法的最大数值的整型数值
         */
        public Builder setMaxValue(int maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        /**
         * 设置合法的最小数值的整型数值
         */
        public Builder setMinValue(int minValue) {
            this.minValue = minValue;
            return this;
        }

        public Builder setRangeMode(boolean rangeMode) {
            this.rangeMode = rangeMode;
            return this;
        }

        public Builder setValidator(InputValidator validator) {
            this.validator = validator;
            return this;
        }

        public Builder setTextWatcher(TextWatcher textWatcher){
            this.textWatcher = textWatcher;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The soft input mode set here shows the keyboard as soon as the dialog window appears.
         */
        public ClearableEditDialog create() {
            ClearableEditDialog dialog = new ClearableEditDialog(this);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            return dialog;
        }

        public Builder setRegex(String regex) {
            this.regex = regex;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setInputType(@DrawableRes int type) {
            this.inputType = type;
            return this;
        }

        /**
         * 设置描述
         */
        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setRightTextAndColor(String rightText, int textColor) {
            this.rightText = rightText;
            this.rightTextColor = textColor;
            return this;
        }

    }

    public interface LeftClickListener {
        void onLeftClick(String text);
    }

    public interface RightClickListener {
        void onRightClick(String text);
    }

}
