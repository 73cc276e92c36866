/*
 * Shows a text-entry dialog with a title, an optional description, a clearable edit field and left
 * and right buttons, and decides when the right button is usable. InputDialogBuilder collects the
 * settings, and build() creates the dialog. The constructor copies the settings and calls
 * initView, which inflates the layout, installs a length filter, wires listeners and, when a regex
 * is given, adds a watcher that re-checks the button on every change. updateButtonState combines
 * the edit field's clear status, the regex and an optional numeric range to enable or grey out the
 * right button. Button clicks and the keyboard's Done action hand the trimmed text to the caller's
 * listeners, while show and dismiss open and hide the soft keyboard around the dialog.
 */
package com.evririo.melnovik.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.drabevan.module.foundation.R;
import com.evririo.melnovik.application.utils.NumberUtils2;
import com.drabevan.commonui.ClearableEditText;

import java.util.regex.Pattern;

import support.KeyboardHelper;

public class InputDialog extends Dialog implements TextView.OnEditorActionListener {
    public TextView titleView;
    public TextView descriptionView;
    public ClearableEditText editText;
    public TextView leftButton;
    public TextView rightButton;
    public Context context;
    public String title;
    public String description;
    public String leftText;
    public String rightText;
    public InputLeftClickListener leftClickListener;
    public InputRightClickListener rightClickListener;
    /**
     * Compiled from regor in initView only when regor is non-empty; while it is null,
     * updateButtonState skips the pattern check.
     */
    public Pattern validPattern;
    /**
     * Updated through setInputValid, which initView registers as the edit field's clear-status
     * listener.
     */
    public boolean inputValid;
    public String initialText;
    public String hint;
    /**
     * Written by updateButtonState on each pattern check; it stays true when there is no pattern.
     */
    public boolean patternMatched = true;//正则表达式是否匹配
    public final String regor;
    public TextWatcher textWatcher;
    /**
     * A value of 0 or less installs no length filter; the builder default is 40.
     */
    public int maxLength;
    public boolean countChineseAsTwo;
    /**
     * Keeps the right button enabled when no pattern is set, and lets a right click close the
     * dialog when no right listener exists.
     */
    public boolean dismissOnRight;
    public boolean useFloatRange;
    public boolean rangeEnabled;
    /**
     * 0 means no custom color, and enableRightButton then uses color_primary. A nonzero value also
     * makes updateButtonState skip its pattern check.
     */
    public int rightTextColor;
    /**
     * Numeric bounds used only when rangeEnabled is true. The int pair applies unless
     * useFloatRange selects the float pair, and both ends are inclusive.
     */
    public int maxInt = -1;
    public int minInt = -1;
    public float maxFloat = -1;
    public float minFloat = -1;
    public boolean cancelOnTouchOutside = false;

    public InputDialog(InputDialogBuilder builder) {
        super(builder.context, R.style.PickerDialog);
        this.context = builder.context;
        this.title = builder.title;
        this.description = builder.description;
        this.leftText = builder.leftText;
        this.rightText = builder.rightText;
        this.initialText = builder.initialText;
        this.hint = builder.hint;
        this.rightTextColor = builder.rightTextColor;
        this.regor = builder.regex;
        this.textWatcher = builder.textWatcher;
        this.maxLength = builder.maxLength;
        this.countChineseAsTwo = builder.countChineseAsTwo;
        this.dismissOnRight = builder.dismissOnRight;
        this.useFloatRange = builder.useFloatRange;
        this.rangeEnabled = builder.rangeEnabled;
        this.maxInt = builder.maxInt;
        this.minInt = builder.minInt;
        this.maxFloat = builder.maxFloat;
        this.minFloat = builder.minFloat;
        this.cancelOnTouchOutside = builder.cancelOnTouchOutside;
        // initView must run last, since it reads every field copied above.
        initView();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden through the edit field before the dialog itself closes.
        KeyboardHelper.hideKeyboard(editText);
        super.dismiss();
    }

    public EditText getEditText() {
        return editText;
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_clearable_edit_dialog, null);
        titleView = view.findViewById(R.id.tv_dialog_title);
        descriptionView = view.findViewById(R.id.tv_dialog_description);
        leftButton = view.findViewById(R.id.tv_dialog_left);
        rightButton = view.findViewById(R.id.tv_dialog_right);
        editText = view.findViewById(R.id.et_dialog);
        editText.setOnEditorActionListener(this);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        if (textWatcher != null) {
            editText.addTextChangedListener(textWatcher);
        }
        // setFilters replaces the field's filter array with this single filter. Example: maxLength
        // 10 with countChineseAsTwo false allows ten characters of any kind.
        if (maxLength > 0) {
            InputFilter inputFilter;
            if (countChineseAsTwo) {
                inputFilter = new InputLengthFilter(maxLength);
            } else {
                inputFilter = new InputFilter.LengthFilter(maxLength);
            }
            editText.setFilters(new InputFilter[]{inputFilter});
        }

        titleView.setText(title);
        if (TextUtils.isEmpty(description)) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(description);
        }
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        leftButton.setOnClickListener(this::handleLeftClick);
        rightButton.setOnClickListener(this::handleRightClick);
        editText.setOnClearStatusListener(this::setInputValid);
        editText.setHint(hint);
        // The initial text is set after the caller's textWatcher was added, so that watcher sees
        // it as a change; the pattern watcher, added below, does not.
        editText.setText(initialText);
        editText.requestFocus();
        if (!TextUtils.isEmpty(initialText)) {
            // Places the cursor at the trimmed text's length, which is the end when the initial
            // text has no surrounding spaces.
            editText.setSelection(getInputText().length());
        }
        if (!TextUtils.isEmpty(regor)) {
            validPattern = Pattern.compile(regor);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // 更新按钮状态
                    updateButtonState();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        setContentView(view);
    }

    /**
     * A left listener receives the trimmed text and owns dismissal; with none, the click just
     * closes the dialog.
     */
    public final void handleLeftClick(View view) {
        if (leftClickListener != null) {
            leftClickListener.onLeftClick(getInputText());
        } else {
            dismiss();
        }
    }

    /**
     * Unlike the left button, with no listener the dialog closes only when dismissOnRight is set;
     * otherwise the click does nothing.
     */
    public final void handleRightClick(View view) {
        if (rightClickListener != null) {
            rightClickListener.onRightClick(getInputText());
        } else if (dismissOnRight) {
            dismiss();
        }
    }

    /**
     * Stores the clear-status flag and immediately recomputes the right button state.
     */
    public final void setInputValid(boolean valid) {
        inputValid = valid;
        updateButtonState();
    }

    /**
     * Greyed state: unclickable, 30% alpha and color_333333 text.
     */
    public final void disableRightButton() {
        rightButton.setClickable(false);
        rightButton.setAlpha(0.3f);
        rightButton.setTextColor(getContext().getResources().getColor(R.color.color_333333));
    }

    /**
     * Restores clickability and full alpha, and uses rightTextColor when it is nonzero,
     * color_primary otherwise.
     */
    public final void enableRightButton() {
        rightButton.setClickable(true);
        rightButton.setAlpha(1f);

        if (rightTextColor != 0) {
            rightButton.setTextColor(rightTextColor);
        } else {
            rightButton.setTextColor(getContext().getResources().getColor(R.color.color_primary));
        }

    }

    /**
     * Never returns null: empty or null content gives an empty string, and anything else is
     * trimmed, e.g. "  42 " becomes "42".
     */
    public String getInputText() {
        if (!TextUtils.isEmpty(editText.getText())) {
            return editText.getText().toString().trim();
        } else {
            return "";
        }
    }

    public void setInputText(String inputText) {
        editText.setText(inputText);
    }

    /**
     * Guarded for null, although initView has already assigned editText by the time a built dialog
     * is returned.
     */
    public void setInputType(int inputType) {
        if (editText != null) {
            editText.setInputType(inputType);
        }
    }

    public void setLeftClickListener(InputLeftClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setRightClickListener(InputRightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }


    /**
     * The keyboard's Done action goes through the right button's click handler, so it follows the
     * same listener-or-dismiss path. Returning true consumes Done; other actions return false for
     * default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            rightButton.callOnClick();
            return true;
        }
        return false;
    }

    /**
     * The keyboard is requested after super.show, once the dialog is on screen. build() marks the
     * window's soft input state as always hidden, and this call then asks for the keyboard through
     * KeyboardHelper.
     */
    @Override
    public void show() {
        super.show();
        KeyboardHelper.showKeyboard(editText);
    }

    public interface InputLeftClickListener {
        void onLeftClick(String inputText);
    }

    public interface InputRightClickListener {
        void onRightClick(String inputText);
    }

    /**
     * Runs from setInputValid and from the regex watcher. It applies up to three stages: a
     * pattern-free check, a pattern check, and then a numeric range check that overrides the
     * earlier result when rangeEnabled is true.
     */
    public final void updateButtonState() {
        //判空
        if(editText == null){
            return;
        }

        // 如果没有正则表达式，直接根据输入框的状态判断
        if (validPattern == null) {
            // Without a pattern, dismissOnRight keeps the button enabled even when inputValid is
            // false.
            if (inputValid || dismissOnRight) {
                enableRightButton();
            } else {
                disableRightButton();
            }
        } else if (rightTextColor == 0) { // 如果有正则表达式，也需要判断输入框状态
            //判断文本是否匹配正则表达式
            patternMatched = validPattern.matcher(editText.getText().toString()).matches();
            // The button is enabled only when both a full-string match (matches(), not find()) and
            // inputValid hold. Example: pattern \d+ with text "12a" disables the button. When
            // rightTextColor is nonzero this whole pattern stage is skipped, and the button keeps
            // its previous state.
            if (patternMatched) {
                if (inputValid) {
                    enableRightButton();
                } else {
                    disableRightButton();
                }
            } else {
                disableRightButton();
            }
        }

        // Range stage: decimals are parsed as float and digit-only text as int, and the result is
        // compared inclusively with the float bounds. Example: with minFloat 0.5 and maxFloat 10,
        // "3.2" enables the button and "12" disables it. Text that is neither decimal nor digits
        // only disables the button and returns at once.
        if (rangeEnabled) {
            String text = editText.getText().toString();
            if (!TextUtils.isEmpty(text) && useFloatRange) {
                float number;
                if (NumberUtils2.isDecimal(text)) {
                    number = NumberUtils2.toFloatOrDefault(text, -1);
                } else if (TextUtils.isDigitsOnly(text)) {
                    number = NumberUtils2.toIntOrDefault(text, -1);
                } else {
                    disableRightButton();
                    return;
                }

                if (number >= minFloat && number <= maxFloat) {
                    enableRightButton();
                } else {
                    disableRightButton();
                }
            } else if (!TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text)) {
                int number = NumberUtils2.toIntOrDefault(text, -1);
                if (number < minInt || number > maxInt) {
                    disableRightButton();
                } else {
                    enableRightButton();
                }
            } else {
                disableRightButton();
            }
        }
    }

    /**
     * Fluent builder whose fields the dialog constructor copies once; button listeners are set on
     * the built dialog through setLeftClickListener and setRightClickListener.
     */
    public static final class InputDialogBuilder {
        public Context context;
        public String title;
        public String description;
        public String leftText;
        public String rightText;
        public View.OnClickListener leftClickListener;
        public View.OnClickListener rightClickListener;
        public String initialText;
        public String hint;
        public String regex;
        public TextWatcher textWatcher;
        /**
         * Default cap of 40; passing 0 or less to setMaxLength drops the length filter.
         */
        public int maxLength = 40;
        public boolean countChineseAsTwo;
        public boolean dismissOnRight;
        public int maxInt = -1;
        public int minInt = -1;
        public float maxFloat = -1;
        public float minFloat = -1;
        public boolean useFloatRange;
        public boolean rangeEnabled;
        public int rightTextColor;
        public boolean cancelOnTouchOutside = false;

        public InputDialogBuilder(Context context) {
            this.context = context;
        }

        public InputDialogBuilder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public InputDialogBuilder setTextWatcher(TextWatcher textWatcher) {
            this.textWatcher = textWatcher;
            return this;
        }

        public InputDialogBuilder setRegex(String regex) {
            this.regex = regex;
            return this;
        }

        public InputDialogBuilder setInitialText(String initialText) {
            this.initialText = initialText;
            return this;
        }

        public InputDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public InputDialogBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public InputDialogBuilder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public InputDialogBuilder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        /**
         * A nonzero color both tints the enabled right button and turns off the pattern stage in
         * updateButtonState.
         */
        public InputDialogBuilder setRightTextAndColor(String rightText, @ColorInt int color) {
            this.rightText = rightText;
            this.rightTextColor = color;
            return this;
        }

        public InputDialogBuilder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public InputDialogBuilder setDismissOnRight(boolean dismissOnRight) {
            this.dismissOnRight = dismissOnRight;
            return this;
        }

        public InputDialogBuilder setCountChineseAsTwo(boolean countChineseAsTwo) {
            this.countChineseAsTwo = countChineseAsTwo;
            return this;
        }

        public InputDialogBuilder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public InputDialogBuilder setMaxInt(int maxInt) {
            this.maxInt = maxInt;
            return this;
        }

        public InputDialogBuilder setMaxFloat(float maxFloat) {
            this.maxFloat = maxFloat;
            return this;
        }

        public InputDialogBuilder setMinInt(int minInt) {
            this.minInt = minInt;
            return this;
        }

        public InputDialogBuilder setMinFloat(float minFloat) {
            this.minFloat = minFloat;
            return this;
        }

        public InputDialogBuilder setUseFloatRange(boolean useFloatRange) {
            this.useFloatRange = useFloatRange;
            return this;
        }

        public InputDialogBuilder setRangeEnabled(boolean rangeEnabled) {
            this.rangeEnabled = rangeEnabled;
            return this;
        }

        /**
         * The constructor fully initialises the dialog; the window's soft input state is then set
         * to always hidden before the dialog is returned.
         */
        public InputDialog build() {
            InputDialog builder = new InputDialog(this);
            builder.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            return builder;
        }
    }

    // 中文字符按两个长度计算的输入长度限制
    public static class InputLengthFilter implements InputFilter {
        /**
         * Budget in weighted units, compared against the weighted length computed in filter.
         */
        public int maxLength;

        public InputLengthFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        public int getMaxLength() {
            return maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String destStr = dest.toString();
            String sourceStr = source.toString();
            String tempStr = destStr + sourceStr;
            int calculateLen = 0;
            for (int i = 0; i < tempStr.length(); i++) {
                String current = tempStr.substring(i, i + 1);
                if (current.matches("[\u4e00-\u9fa5]")) {
                    calculateLen += 2;
                } else {
                    calculateLen += 1;
                }
            }
            if (calculateLen > maxLength) {
                return "";
            }
            return null;
        }
    }
}
