/*
 * Shows a dialog with a title, an optional description, a clearable text field and two text
 * buttons, configured through a Builder whose values the constructor copies before initView
 * inflates the layout and wires the listeners. Input length is capped either by plain character
 * count or by a count in which CJK ideographs weigh two. updateDialogRight recomputes the right
 * button's look and clickability from the pattern, number range and minimum length rules. It runs
 * whenever the clear button's visibility changes and, when a confirm pattern is set, on every text
 * change. Button clicks pass the trimmed text to optional listeners, and the keyboard's done
 * action acts like pressing the right button.
 */
package com.drabevan.rm.ui.common.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

import com.drabevan.rm.ui.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClearAbleEditDialog extends Dialog implements TextView.OnEditorActionListener {

    /**
     * Compiled only when confirmPatternStr is non-empty; while it is null, updateDialogRight takes
     * its simpler branch.
     */
    Pattern pattern;
    private TextView mTvDialogTitle;
    private TextView mTvDescription;
    private TextView mTvDialogLeft;
    private TextView mTvDialogRight;
    private ClearAbleEditText mEditText;

    private boolean numberPattern;
    private boolean isMatch = true;
    private int maxValue = -1;
    private int minValue = -1;
    private boolean cancelable = false;
    private String mDialogTitle;
    private String mDialogDesc;
    private String mDialogLeft;
    private String mDialogRight;
    private String mHintContent;
    private String mContent;
    private final String confirmPatternStr;
    private int maxLength;
    private int minLength;
    private boolean chineseCount;
    private Context mContext;
    /**
     * Holds the clear button's visibility as last reported by the edit text's clear-status
     * listener; it is false until the first report.
     */
    private boolean mClearVisible;
    private boolean mIsAllowEmpty;
    private TextWatcher mTextWather;
    private OnLeftClickListener onLeftClickListener;
    private OnRightClickListener onRightClickListener;
    /**
     * Passed straight to setTextColor as a color value; 0 selects the default confirm color and
     * also makes updateDialogRight skip the pattern check.
     */
    private int rightViewColorId;

    public ClearAbleEditDialog(Builder builder) {
        super(builder.context, R.style.LumiRM_PickerDialog);
        this.mContext = builder.context;
        this.mDialogTitle = builder.title;
        this.mDialogDesc = builder.description;
        this.mDialogLeft = builder.dialogLeft;
        this.mDialogRight = builder.dialogRight;
        this.mContent = builder.content;
        this.mHintContent = builder.hintContent;
        this.rightViewColorId = builder.rightViewColorId;
        this.confirmPatternStr = builder.confirmPattern;
        this.mTextWather = builder.textWhather;
        this.maxLength = builder.maxLength;
        this.minLength = builder.minLength;
        this.chineseCount = builder.chineseCount;
        this.mIsAllowEmpty = builder.isAllowEmpty;
        this.numberPattern = builder.numberPattern;
        this.maxValue = builder.maxValue;
        this.minValue = builder.minValue;
        this.cancelable = builder.cancelable;
        initView();
    }

    /**
     * Views are looked up on the inflated view, not on the dialog, because setContentView is only
     * called at the end of this method.
     */
    private void initView() {
        View mContentView = LayoutInflater.from(mContext).inflate(R.layout.lumi_rm_dialog_layout_clearable_edit,
                null);
        mTvDialogTitle = mContentView.findViewById(R.id.tv_dialog_title);
        mTvDescription = mContentView.findViewById(R.id.tv_dialog_description);
        mTvDialogLeft = mContentView.findViewById(R.id.tv_dialog_left);
        mTvDialogRight = mContentView.findViewById(R.id.tv_dialog_right);
        mEditText = mContentView.findViewById(R.id.et_dialog);
        mEditText.setOnEditorActionListener(this);
        // 设置点击外面是否可以取消
        setCanceledOnTouchOutside(cancelable);
        // 自定义监听修改
        if (mTextWather != null) {
            mEditText.addTextChangedListener(mTextWather);
        }
        // 最大长度
        if (maxLength > 0) {
            InputFilter maxLengthFilter = null;
            if (chineseCount) {
                maxLengthFilter = new ClearAbleEditDialog.ChineseLengthFilter(maxLength);
            } else {
                maxLengthFilter = new InputFilter.LengthFilter(maxLength);
            }
            // setFilters replaces any filters declared in the layout; a maxLength of 0 or less
            // leaves those filters in place.
            mEditText.setFilters(new InputFilter[]{maxLengthFilter});
        }
        mTvDialogTitle.setText(mDialogTitle);
        if (!TextUtils.isEmpty(mDialogDesc)) {
            mTvDescription.setVisibility(View.VISIBLE);
            mTvDescription.setText(mDialogDesc);
        } else {
            mTvDescription.setVisibility(View.GONE);
        }
        mTvDialogLeft.setText(mDialogLeft);
        mTvDialogRight.setText(mDialogRight);

        // With no left listener the left button simply dismisses; with one, the listener gets the
        // trimmed text and must dismiss the dialog itself.
        mTvDialogLeft.setOnClickListener(v -> {
            if (onLeftClickListener != null) {
                onLeftClickListener.onLeftClick(getEditTextContent());
            } else {
                dismiss();
            }
        });
        // With no right listener the dialog closes only when empty input is allowed; otherwise the
        // click does nothing.
        mTvDialogRight.setOnClickListener(v -> {
            if (onRightClickListener != null) {
                onRightClickListener.onRightClick(getEditTextContent());
            } else {
                if (mIsAllowEmpty) {
                    dismiss();
                }
            }
        });
        // Lets the right button update when the clear button shows or hides, even when no confirm
        // pattern watcher is installed.
        mEditText.setOnClearStatusListener(visible -> {
            // 监听清除按钮的显示状态
            mClearVisible = visible;
            updateDialogRight();
        });
        mEditText.setHint(mHintContent);
        // The custom watcher was added above, so it also sees this initial text; the pattern
        // watcher is added further down and does not.
        mEditText.setText(mContent);
        mEditText.requestFocus();
        // The cursor goes to the length of the trimmed text, so for the content "ab  " it lands at
        // position 2.
        if (!TextUtils.isEmpty(mContent)) {
            mEditText.setSelection(getEditTextContent().length());
        }

        if (!TextUtils.isEmpty(confirmPatternStr)) {
            pattern = Pattern.compile(confirmPatternStr);
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateDialogRight();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        setContentView(mContentView);
    }

    private void setDialogRightColorInvalid() {
        // 右侧按钮置灰
        mTvDialogRight.setClickable(false);
        mTvDialogRight.setAlpha(0.3f);
        mTvDialogRight.setTextColor(Color.parseColor("#333333"));
    }

    private void setDialogRightColorValid() {
        mTvDialogRight.setClickable(true);
        mTvDialogRight.setAlpha(1f);
        if (rightViewColorId != 0) {
            mTvDialogRight.setTextColor(rightViewColorId);
        } else {
            mTvDialogRight.setTextColor(Color.parseColor("#7096E5"));
        }
    }

    /**
     * The checks run in sequence and each may mark the button valid or invalid, so a later check's
     * result replaces an earlier one's. The minimum-length check runs last whenever the text is
     * non-null: with minLength 3, "ab" ends invalid and "abc" ends valid, whatever the earlier
     * checks set.
     */
    private void updateDialogRight() {
        if (mEditText == null) {
            return;
        }

        // Without a pattern, the button is greyed only when the clear button is hidden and empty
        // input is not allowed.
        if (pattern == null) {
            if (!mClearVisible && !mIsAllowEmpty) {
                // 右侧按钮置灰
                setDialogRightColorInvalid();
            } else {
                setDialogRightColorValid();
            }
        } else {
            // The pattern is evaluated only while no custom right color is set, and matches()
            // requires the whole text to match. A match becomes valid only if the clear button is
            // visible.
            if (rightViewColorId == 0) {
                Matcher matcher = pattern.matcher(mEditText.getText().toString());
                isMatch = matcher.matches();
                if (isMatch) {
                    if (!mClearVisible) {
                        // 右侧按钮置灰
                        setDialogRightColorInvalid();
                    } else {
                        setDialogRightColorValid();
                    }
                } else {
                    // 右侧按钮置灰
                    setDialogRightColorInvalid();
                }
            }
        }
        // Requires a non-empty string of digits within minValue to maxValue inclusive; with bounds
        // 1 and 99, "42" is valid, "0" and "100" are not, and "4a" fails the digit test.
        if (numberPattern) {
            String s = mEditText.getText().toString();
            if (TextUtils.isEmpty(s) || !TextUtils.isDigitsOnly(s)) {
                // 右侧按钮置灰
                setDialogRightColorInvalid();
            } else {
                int i = Integer.parseInt(s);
                if (i < minValue || i > maxValue) {
                    // 右侧按钮置灰
                    setDialogRightColorInvalid();
                } else {
                    setDialogRightColorValid();
                }
            }
        }
        if (mEditText.getText() != null) {
            if (mEditText.getText().toString().length() < minLength) {
                // 右侧按钮置灰
                setDialogRightColorInvalid();
            } else {
                setDialogRightColorValid();
            }
        }

    }

    public EditText getEditText() {
        return mEditText;
    }

    /**
     * 获取输入的内容
     *
     * @return 去掉首尾空格的字符串
     */
    public String getEditTextContent() {
        // TextUtils.isEmpty covers both null and zero-length text, and the result is trimmed, so
        // the input "  a b " yields "a b".
        if (!TextUtils.isEmpty(mEditText.getText())) {
            return mEditText.getText().toString().trim();
        }
        return "";
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the done action is consumed; any other action returns false so the default editor
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // 模拟点击"确定"
            mTvDialogRight.callOnClick();
            return true;
        }
        return false;
    }

    /**
     * 设置编辑框的内容
     */
    public void setEditTextContent(String content) {
        mEditText.setText(content);
    }

    /**
     * 设置输入框的样式
     *
     * @param inputType    输入样式
     */
    public void setInputType(int inputType) {
        if (mEditText != null) {
            mEditText.setInputType(inputType);
        }
    }

    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    /**
     * A length filter that counts each character in the range U+4E00 to U+9FA5 as two units and
     * any other char as one.
     */
    public static class ChineseLengthFilter implements InputFilter {

        private int mMax;

        public ChineseLengthFilter(int mMax) {
            this.mMax = mMax;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The count covers the whole existing text followed by the whole inserted source, and
            // the insertion is either kept whole (null) or dropped whole (""), never cut short.
            // With a max of 4, dest "ab" plus source "中" counts 2+2=4 and is kept, while source
            // "中文" counts 6 and is rejected.
            String destStr = dest.toString() + source;
            int i = 0;
            int count = 0;
            // substring(i, ++i) takes one char and advances i, so each char is visited once; the
            // two chars of a surrogate pair count one unit each.
            while (i < destStr.length()) {
                if (destStr.substring(i, ++i).matches("[\u4E00-\u9FA5]")) {
                    count = count + 2;
                } else {
                    count = count + 1;
                }
            }
            // 大于最大长度
            if (count > mMax) {
                return "";
            } else {
                return null;
            }
        }


        public int getMax() {
            return mMax;
        }

    }

    public interface OnLeftClickListener {
        void onLeftClick(String content);
    }

    public interface OnRightClickListener {
        void onRightClick(String content);
    }

    /**
     * The defaults are maxLength 50, minLength 0, value bounds of -1, no cancel on outside touch
     * and no empty input allowed.
     */
    public static final class Builder {

        private boolean chineseCount;
        private Context context;
        private String title;
        private String description;
        private String dialogLeft;
        private String dialogRight;
        private String hintContent;
        private String content;
        private TextWatcher textWhather;
        private boolean isAllowEmpty;
        private int maxLength = 50;
        private int minLength = 0;
        private int minValue = -1;
        private int maxValue = -1;
        private boolean numberPattern;
        private boolean cancelable = false;
        private View.OnClickListener onLeftClickListener;
        private View.OnClickListener onRightClickListener;
        private String confirmPattern;
        private int rightViewColorId;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The soft keyboard mode is set after the constructor has already asked the edit text for
         * focus, so the keyboard opens when the dialog shows.
         */
        public ClearAbleEditDialog build() {
            ClearAbleEditDialog dialog = new ClearAbleEditDialog(this);
            // 弹出软键盘
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            return dialog;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder chineseCount(boolean chineseCount) {
            this.chineseCount = chineseCount;
            return this;
        }

        /**
         * initView compiles this with Pattern.compile, so invalid regex syntax throws
         * PatternSyntaxException while the dialog is being constructed.
         */
        public Builder confirmPattern(String confirmPattern) {
            this.confirmPattern = confirmPattern;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder dialogLeft(String dialogLeft) {
            this.dialogLeft = dialogLeft;
            return this;
        }

        public Builder dialogRight(String dialogRight) {
            this.dialogRight = dialogRight;
            return this;
        }

        /**
         * colorId is used as a color value by setTextColor, and a non-zero value also turns off
         * the confirm pattern check.
         */
        public Builder dialogRight(String dialogRight, int colorId) {
            this.dialogRight = dialogRight;
            this.rightViewColorId = colorId;
            return this;
        }

        public Builder hintContent(String hintContent) {
            this.hintContent = hintContent;
            return this;
        }

        public Builder isAllowEmpty(boolean isAllowEmpty) {
            this.isAllowEmpty = isAllowEmpty;
            return this;
        }

        public Builder maxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public Builder maxValue(int maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public Builder minLength(int minLength) {
            this.minLength = minLength;
            return this;
        }

        public Builder minValue(int minValue) {
            this.minValue = minValue;
            return this;
        }

        /**
         * Turns on the digit and range check in updateDialogRight; set minValue and maxValue along
         * with it, since both default to -1.
         */
        public Builder numberPattern(boolean numberPattern) {
            this.numberPattern = numberPattern;
            return this;
        }

        public Builder textWhather(TextWatcher textWhather) {
            this.textWhather = textWhather;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }
    }
}
