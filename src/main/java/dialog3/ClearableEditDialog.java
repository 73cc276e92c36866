/*
 * Shows a modal text-entry dialog with a title, an optional description, a clearable edit field
 * and two text buttons, configured through the nested Builder, whose create() constructs the
 * dialog and asks for the soft keyboard. The constructor copies the builder's settings into fields
 * and then inflates and wires the views once in initViews, so every setting must be made on the
 * Builder before create(). When a pattern is set, edits re-run updateButtonState, and a change in
 * clear status always does; together they enable or disable the right button from the pattern,
 * clear-status and numeric-range rules. The IME Done key goes through the right-button handler,
 * and button taps hand the trimmed input to the registered listeners or dismiss the dialog when
 * none is set.
 */
package dialog3;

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

import com.drabevan.ir.R;
import com.drabevan.ir.common.ui.textview.LumiIrClearableEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClearableEditDialog extends Dialog implements TextView.OnEditorActionListener {

    public TextView titleView;
    public TextView leftView;
    public LumiIrClearableEditText editText;
    public TextView rightView;
    public TextView descriptionView;
    public String leftText;
    public String rightText;
    public String hint;
    public int rightTextColor;
    /**
     * Compiled from patternText in initViews; it stays null when no pattern was given, which
     * selects the non-pattern branch of updateButtonState.
     */
    public Pattern inputPattern;
    public final String patternText;
    /**
     * Last value reported by the edit text's clear-status listener; updateButtonState reads it.
     */
    public boolean cleared;
    public RightClickListener rightListener;
    public LeftClickListener leftListener;
    public String text;
    /**
     * Result of the last full-pattern match; it is only updated when a pattern is set and
     * rightTextColor is 0.
     */
    public boolean valid = true;
    public int maxLength;
    public String title;
    public boolean chineseLength;
    public boolean rightDismissible;
    public boolean rangeCheck;
    /**
     * Inclusive bounds for rangeCheck; if both stay at -1, every digit string fails, because even
     * 0 is above maxValue -1.
     */
    public int maxValue = -1;
    public int minValue = -1;
    public boolean cancelable = false;
    public Context context;
    public String description;
    public TextWatcher textWatcher;
    /**
     * Reads each setting through the Builder's static accessors before initViews runs, because
     * initViews depends on these fields.
     */
    public ClearableEditDialog(Builder builder) {
        super(Builder.getContext(builder), R.style.LumiIr_PickerDialog);
        context = builder.context;
        title = Builder.getTitle(builder);
        description = Builder.getDescription(builder);
        leftText = Builder.getLeftText(builder);
        rightText = Builder.getRightText(builder);
        text = Builder.getText(builder);
        hint = Builder.getHint(builder);
        rightTextColor = Builder.getRightTextColor(builder);
        patternText = Builder.getPatternText(builder);
        textWatcher = Builder.getTextWatcher(builder);
        maxLength = Builder.getMaxLength(builder);
        chineseLength = Builder.isChineseLength(builder);
        rightDismissible = Builder.isRightDismissible(builder);
        rangeCheck = Builder.isRangeCheck(builder);
        maxValue = Builder.getMaxValue(builder);
        minValue = Builder.getMinValue(builder);
        cancelable = Builder.isCancelable(builder);
        initViews();
    }

    /**
     * Static entry point used by the pattern TextWatcher so the anonymous class can re-evaluate
     * the button state.
     */
    public static void refreshButtons(ClearableEditDialog dialog) {
        dialog.updateButtonState();
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Returns the trimmed field text, or an empty string when the field is empty, so callers never
     * get null; for example "  42 " gives "42".
     */
    public String getInputText() {
        String text = null;
        if (!TextUtils.isEmpty(editText.getText())) {
            text = editText.getText().toString().trim();
        }
        return text == null ? "" : text;
    }

    public final void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.lumi_ir_layout_clearable_edit_dialog, null);
        titleView = view.findViewById(R.id.tv_dialog_title);

        descriptionView = view.findViewById(R.id.tv_dialog_description);
        leftView = view.findViewById(R.id.tv_dialog_left);
        rightView = view.findViewById(R.id.tv_dialog_right);
        editText = view.findViewById(R.id.et_dialog);
        // The dialog itself handles editor actions, so the IME Done key is routed through
        // onEditorAction.
        editText.setOnEditorActionListener(this);
        setCanceledOnTouchOutside(cancelable);

        // The caller's watcher is attached before the initial setText, so it is also told about
        // the starting text.
        if (textWatcher != null){
            editText.addTextChangedListener(textWatcher);
        }

        // A maxLength of 0 or less leaves the field without these filters; otherwise the array
        // replaces any filters the layout declared, and because it is installed before setText,
        // the initial text is filtered too.
        if (maxLength > 0) {
            InputFilter filter = null;
            if (chineseLength) {
                filter = new ChineseLengthFilter(maxLength);
            } else {
                filter = new InputFilter.LengthFilter(maxLength);
            }
            editText.setFilters(new InputFilter[]{filter});

        }
        titleView.setText(title);
        if (!TextUtils.isEmpty(description)){
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(description);
        }else{
            descriptionView.setVisibility(View.GONE);
        }
        leftView.setText(leftText);
        rightView.setText(rightText);
        // Both buttons delegate to the handlers below, which pass getInputText() to the listeners.
        leftView.setOnClickListener(this::handleLeftClick);
        rightView.setOnClickListener(this::handleRightClick);

        editText.setOnClearStatusListener(this::onClearStatusChanged);

        editText.setHint(hint);
        editText.setText(text);
        editText.requestFocus();
        // The caret goes at the trimmed length, so for " abc" it lands at index 3, between b and
        // c, not at the end.
        if (!TextUtils.isEmpty(text)) {
            editText.setSelection(getInputText().length());
        }

        // The pattern watcher is added after the initial setText, so the starting text does not
        // trigger a button refresh; only later edits do.
        if (!TextUtils.isEmpty(patternText)) {
            inputPattern = Pattern.compile(patternText);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ClearableEditDialog.refreshButtons(ClearableEditDialog.this);

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        setContentView(view);
    }

    /**
     * With a listener set, the dialog stays open and the listener receives the trimmed input;
     * without one, the left button simply dismisses.
     */
    public final void handleLeftClick(View v) {
        if (leftListener != null) {
            leftListener.onLeftClick(getInputText());
        } else {
            dismiss();
        }
    }

    /**
     * A listener takes over completely and the dialog is not dismissed here; without a listener,
     * the button closes the dialog only when rightDismissible is set.
     */
    public final void handleRightClick(View v) {
        if (rightListener != null) {
            rightListener.onRightClick(getInputText());
        } else {
            if (rightDismissible) {
                dismiss();
            }
        }
    }

    public final void onClearStatusChanged(boolean cleared) {
        this.cleared = cleared;
        updateButtonState();
    }

    /**
     * Greys out the right button: it becomes unclickable, drops to 30% alpha and takes the fixed
     * dark text colour.
     */
    public final void disableRightButton() {
        rightView.setClickable(false);
        rightView.setAlpha(0.3f);
        rightView.setTextColor(getContext().getResources().getColor(R.color.lumi_ir_color_333333));
    }


    /**
     * A rightTextColor of 0 means no custom colour was given, so the primary colour resource is
     * used instead.
     */
    public final void enableRightButton() {
        rightView.setClickable(true);
        rightView.setAlpha(1f);
        if (rightTextColor != 0) {
            rightView.setTextColor(rightTextColor);
        } else {
            rightView.setTextColor(getContext().getResources().getColor(R.color.lumi_ir_colorPrimary));
        }
    }

    public void setInputText(String text) {
        editText.setText(text);
    }

    public void setInputType(int type) {
        if (editText != null) {
            editText.setInputType(type);
        }
    }

    public void setLeftClickListener(LeftClickListener leftListener) {
        this.leftListener = leftListener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done acts like pressing the right button; returning true consumes the action, while
        // other actions return false and keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            rightView.callOnClick();
            return true;
        }
        return false;
    }

    public void setRightClickListener(RightClickListener rightListener) {
        this.rightListener = rightListener;
    }

    /**
     * The rules run in order and later ones override earlier ones: the pattern or clear-status
     * rule sets a state, and then rangeCheck, if on, decides again from the numeric value.
     */
    public final void updateButtonState() {
        if (editText == null) {
            return;
        }
        if (inputPattern == null) {
            // Without a pattern, the button is enabled when cleared is true or the dialog is
            // rightDismissible; with cleared false and rightDismissible false, it is disabled.
            if (!cleared && !rightDismissible) {
                disableRightButton();
            } else {
                enableRightButton();
            }
        } else {

            // With a pattern and a custom right colour, this block is skipped entirely, so the
            // button keeps its current state unless rangeCheck changes it.
            if (rightTextColor == 0) {
                // matches() requires the whole text to match; for example, the pattern \d{4}
                // accepts "1234" but not "12345".
                Matcher matcher = inputPattern.matcher(editText.getText().toString());
                valid = matcher.matches();
                if (!valid) {
                    disableRightButton();
                } else {
                    // Even matching text leaves the button disabled until cleared is true.
                    if (!cleared) {
                        disableRightButton();

                    } else {
                        enableRightButton();
                    }
                }
            }
        }
        if (rangeCheck) {
            String result = editText.getText().toString();
            // isDigitsOnly rejects signs and decimal points, so "-5" or "3.0" disable the button.
            if (TextUtils.isEmpty(result) || !TextUtils.isDigitsOnly(result)) {
                disableRightButton();
            } else {
                int number;
                try {
                    // A digit string beyond int range, such as "99999999999", throws and is
                    // treated as out of range.
                    number = Integer.parseInt(result);
                } catch (NumberFormatException e) {
                    // too many digits to fit an int, so out of range
                    disableRightButton();
                    return;
                }
                // The bounds are inclusive: with minValue 1 and maxValue 100, "100" enables the
                // button, while "0150" parses to 150 and disables it.
                if (number < minValue || number > maxValue) {
                    disableRightButton();
                } else {
                    enableRightButton();
                }
            }
        }
    }


    public interface RightClickListener {
        void onRightClick(String text);
    }

    public interface LeftClickListener {
        void onLeftClick(String text);
    }


    public static class ChineseLengthFilter implements InputFilter {
        public int maxLength;

        public int getMaxLength() {
            return maxLength;
        }

        public ChineseLengthFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Compares the weighted length of the entire current text plus the entire incoming
            // text against maxLength; returning "" drops the insertion and null keeps it
            // unchanged. With maxLength 40 and 19 CJK characters present (38), "ab" makes 40 and
            // is accepted, while "abc" makes 41 and is rejected.
            int destLen = getChineseLength(dest.toString());
            int sourceLen = getChineseLength(source.toString());
            int newLen = destLen + sourceLen;
            if (newLen > maxLength) {
                return "";
            }

            return null;
        }

        private int getChineseLength(String oldText) {
            int len = 0;
            String chinese = "[\u4e00-\u9fa5]";
            // Each UTF-16 unit is tested on its own, so a surrogate pair counts as 2.
            for (int i = 0; i < oldText.length(); i++) {
                String temp = oldText.substring(i, i + 1);
                if (temp.matches(chinese)) {
                    // 中文字符长度为2
                    len = len + 2;
                } else {
                    // 其他字符长度为1
                    len = len + 1;
                }
            }
            return len;
        }
    }

    public static final class Builder {
        public Context context;
        public String title;
        public String description;
        public String leftText;
        public String rightText;
        public String hint;
        public int rightTextColor;
        public String patternText;
        public String text;
        public TextWatcher textWatcher;
        /**
         * Default limit of 40 weighted or plain characters; setMaxLength(0) turns length filtering
         * off.
         */
        public int maxLength = 40;
        public boolean chineseLength;
        public boolean rightDismissible;
        public boolean rangeCheck;
        public int maxValue = -1;
        public int minValue = -1;
        public View.OnClickListener leftClickListener;
        public View.OnClickListener rightClickListener;
        public boolean cancelable = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Static accessors that the dialog constructor uses to read builder state.
         */
        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static int getMaxLength(Builder builder) {
            return builder.maxLength;
        }

        public static boolean isChineseLength(Builder builder) {
            return builder.chineseLength;
        }

        public static boolean isRightDismissible(Builder builder) {
            return builder.rightDismissible;
        }

        public static boolean isRangeCheck(Builder builder) {
            return builder.rangeCheck;
        }

        public static int getMaxValue(Builder builder) {
            return builder.maxValue;
        }

        public static int getMinValue(Builder builder) {
            return builder.minValue;
        }

        public static boolean isCancelable(Builder builder) {
            return builder.cancelable;
        }

        public static String getDescription(Builder builder) {
            return builder.description;
        }

        public static String getLeftText(Builder builder) {
            return builder.leftText;
        }

        public static String getRightText(Builder builder) {
            return builder.rightText;
        }

        public static String getHint(Builder builder) {
            return builder.hint;
        }

        public static String getText(Builder builder) {
            return builder.text;
        }

        public static int getRightTextColor(Builder builder) {
            return builder.rightTextColor;
        }

        public static String getPatternText(Builder builder) {
            return builder.patternText;
        }

        public static TextWatcher getTextWatcher(Builder builder) {
            return builder.textWatcher;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }


        public Builder setRightDismissible(boolean rightDismissible) {
            this.rightDismissible = rightDismissible;
            return this;
        }

        public Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public Builder setMaxValue(int maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public Builder setMinValue(int minValue) {
            this.minValue = minValue;
            return this;
        }

        public Builder setRangeCheck(boolean rangeCheck) {
            this.rangeCheck = rangeCheck;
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
         * Builds the dialog, which inflates its views right away, and asks its window to show the
         * soft keyboard when it gains focus.
         */
        public ClearableEditDialog create() {
            Dialog dialog = new ClearableEditDialog(this);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            return (ClearableEditDialog) dialog;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setChineseLength(boolean chineseLength) {
            this.chineseLength = chineseLength;
            return this;
        }

        public Builder setPatternText(String patternText) {
            this.patternText = patternText;
            return this;
        }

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

        /**
         * A non-zero colour here also changes updateButtonState, since the pattern is then no
         * longer checked.
         */
        public Builder setRightTextWithColor(String rightText, int rightColor) {
            this.rightText = rightText;
            this.rightTextColor = rightColor;
            return this;
        }


    }
}
