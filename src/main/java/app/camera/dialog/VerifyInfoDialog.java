/*
 * Modal dialog that collects a username and a password. The nested Builder gathers settings, the
 * constructor copies them into fields, and initView inflates the layout and wires the views. The
 * left and right buttons hand the trimmed entries to the registered LeftClickListener or
 * RightClickListener. With no listener, the left button dismisses, and the right one dismisses
 * only when allowEmpty is set. Pressing the keyboard's Done action in either field acts like the
 * right button, and show() resizes the window to a share of the screen width. ChineseLengthFilter
 * is a separate InputFilter that limits text by a weighted character count.
 */
package app.camera.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.drabevan.external.utils.DeviceUtilsKt;
import com.drabevan.module.camera.R;

/**
 * Implements OnEditorActionListener itself so both edit fields share one handler, onEditorAction.
 */
public class VerifyInfoDialog extends Dialog implements TextView.OnEditorActionListener{
    public String hint;
    public String description;
    public String title;
    public TextView rightButton;
    public TextView leftButton;
    public String rightText;
    public String leftText;
    public String content;
    public TextView titleView;
    public Context context;
    /**
     * Final, so it is fixed from the Builder at construction and cannot change afterwards.
     */
    public final String confirmPattern;
    public EditText usernameEdit;
    public EditText passwordEdit;
    public LeftClickListener leftListener;
    public RightClickListener rightListener;
    public TextView descriptionView;
    public boolean chineseCount;
    public int maxLength;
    public TextWatcher textWatcher;
    public int colorId;
    public boolean enabled = true;
    public boolean allowEmpty;
    public boolean numberPattern;
    /**
     * Both bounds default to -1, the same defaults the Builder uses.
     */
    public int maxValue = -1;
    public int minValue = -1;
    public boolean cancelable;
    /**
     * Filled from the Builder's cancelable flag and applied in initView through
     * setCanceledOnTouchOutside.
     */
    public boolean cancelableOnTouchOutside = false;

    public EditText getPasswordEditText()
    {
        return this.passwordEdit;
    }

    /**
     * Returns the password text trimmed of surrounding whitespace, or an empty string when the
     * field has no text, so callers get no null; input of only spaces also ends up as an empty
     * string.
     */
    public String getPassword() {
        String result = "";
        if (!TextUtils.isEmpty(this.passwordEdit.getText())) {
            result = this.passwordEdit.getText().toString().trim();
        }
        return result;
    }

    public EditText getUsernameEditText() {
        return this.usernameEdit;
    }

    /**
     * Same rule as getPassword, applied to the username field.
     */
    public String getUsername() {
        String result = "";
        if (!TextUtils.isEmpty(this.usernameEdit.getText())) {
            result = this.usernameEdit.getText().toString().trim();
        }
        return result;
    }

    /**
     * Takes 30% of the screen width in pixels on a tablet and 90% otherwise, truncated to int; a
     * 1080-pixel-wide phone gives 972, and a 2000-pixel-wide tablet gives 600.
     */
    public final int getDialogWidth() {
        int dstWidth;


        if (DeviceUtilsKt.isTablet()) {
            dstWidth = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.3);
        } else {
            dstWidth = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
        }
        return dstWidth;
    }

    /**
     * Uses the PickerDialog style and copies every Builder setting into fields; initView runs last
     * because it reads title, description, the button texts and cancelableOnTouchOutside, which
     * must already be set.
     */
    public VerifyInfoDialog(Builder builder) {
        super(Builder.getContext(builder), R.style.PickerDialog);

        context = Builder.getContext(builder);
        title = Builder.getTitle(builder);
        description = Builder.getDescription(builder);
        leftText = Builder.getLeftText(builder);
        rightText = Builder.getRightText(builder);
        content = Builder.getContent(builder);
        hint = Builder.getHint(builder);
        colorId = Builder.getColorId(builder);
        confirmPattern = Builder.getConfirmPattern(builder);
        textWatcher = Builder.getTextWatcher(builder);
        maxLength = Builder.getMaxLength(builder);
        chineseCount = Builder.isChineseCount(builder);
        allowEmpty = Builder.isAllowEmpty(builder);
        numberPattern = Builder.isNumberPattern(builder);
        maxValue = Builder.getMaxValue(builder);
        minValue = Builder.getMinValue(builder);
        // The Builder's cancelable flag decides only whether a touch outside the window closes the
        // dialog.
        cancelableOnTouchOutside = Builder.isCancelable(builder);
        initView();
    }

    /**
     * Inflates the layout with no parent, looks up the six views and fills them from the fields;
     * setContentView comes at the end, after every view has been configured.
     */
    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.lm_camera_layout_vertify_info_dialog, null);
        titleView = view.findViewById(R.id.tv_dialog_title);
        descriptionView = view.findViewById(R.id.tv_dialog_description);
        leftButton = view.findViewById(R.id.tv_dialog_left);
        rightButton = view.findViewById(R.id.tv_dialog_right);
        usernameEdit = (EditText) view.findViewById(R.id.et_username);
        passwordEdit = (EditText) view.findViewById(R.id.et_pwd);
        // Both fields report keyboard actions to onEditorAction, so Done in either one confirms.
        usernameEdit.setOnEditorActionListener(this);
        passwordEdit.setOnEditorActionListener(this);
        setCanceledOnTouchOutside(cancelableOnTouchOutside);
        titleView.setText(title);
        // An empty or null description hides its view with GONE, so it takes no space in the
        // layout.
        if (!TextUtils.isEmpty(description)) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(description);
        } else {
            descriptionView.setVisibility(View.GONE);
        }
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        // Clicks go to onLeftClick and onRightClick, which choose between calling a listener and
        // dismissing.
        leftButton.setOnClickListener(view1 -> onLeftClick(view1));
        rightButton.setOnClickListener(view1 -> onRightClick(view1));
        // Focus starts in the username field; together with the visible soft-input state set in
        // Builder.create, this is where typing begins.
        usernameEdit.requestFocus();

        // Masks the password characters on screen only; getPassword still reads the plain text.
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());

        setContentView(view);
    }

    /**
     * With a listener set, the listener receives the current entries and the dialog stays open
     * unless the listener dismisses it; without one, the click just dismisses.
     */
    public final void onLeftClick(View view) {
        if (leftListener != null) {
            leftListener.onCancel(getUsername(), getPassword());
        } else {
            dismiss();
        }
    }

    /**
     * With a listener set, it receives the entries and the dialog stays open unless the listener
     * closes it; without one, the dialog closes only when allowEmpty is true, and otherwise the
     * click does nothing.
     */
    public final void onRightClick(View view) {
        if (rightListener != null) {
            rightListener.onConfirm(getUsername(), getPassword());
        } else {
            if (allowEmpty) {
                dismiss();
            }
        }
    }

    public void setOnLeftClickListener(LeftClickListener listener) {
        this.leftListener = listener;
    }

    public void setOnRightClickListener(RightClickListener listener) {
        this.rightListener = listener;
    }

    /**
     * Collects settings through chained setters that return this; create() passes the Builder to
     * the dialog constructor, which reads it through the static getters. Defaults are maxLength
     * 40, maxValue and minValue -1, and not cancelable.
     */
    public static final class Builder {
        public Context context;
        public String title;
        public String description;
        public String leftText;
        public String rightText;
        public String content;
        public String hint;
        public int colorId;
        public String confirmPattern;
        public View.OnClickListener leftListener;
        public View.OnClickListener rightListener;
        public boolean chineseCount;
        public int maxLength = 40;
        public TextWatcher textWatcher;
        public boolean allowEmpty;
        public boolean numberPattern;
        public int maxValue = -1;
        public int minValue = -1;
        public boolean cancelable = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * These static accessors take the Builder as an argument; the dialog constructor uses them
         * to copy each setting.
         */
        public static boolean isCancelable(Builder builder) {
            return builder.cancelable;
        }

        public static boolean isChineseCount(Builder builder) {
            return builder.chineseCount;
        }

        public static String getConfirmPattern(Builder builder) {
            return builder.confirmPattern;
        }

        public static String getContent(Builder builder) {
            return builder.content;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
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

        public static boolean isAllowEmpty(Builder builder) {
            return builder.allowEmpty;
        }

        public static int getMaxLength(Builder builder) {
            return builder.maxLength;
        }

        public static int getMaxValue(Builder builder) {
            return builder.maxValue;
        }

        public static int getMinValue(Builder builder) {
            return builder.minValue;
        }

        public static boolean isNumberPattern(Builder builder) {
            return builder.numberPattern;
        }

        public static int getColorId(Builder builder) {
            return builder.colorId;
        }

        public static TextWatcher getTextWatcher(Builder builder) {
            return builder.textWatcher;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }


        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setAllowEmpty(boolean allowEmpty) {
            this.allowEmpty = allowEmpty;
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

        public Builder setNumberPattern(boolean numberPattern) {
            this.numberPattern = numberPattern;
            return this;
        }

        public Builder setTextWatcher(TextWatcher textWatcher) {
            this.textWatcher = textWatcher;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Builds the dialog, then sets the window's soft-input state to visible so the keyboard is
         * requested when the dialog appears.
         */
        public VerifyInfoDialog create() {
            VerifyInfoDialog dialog = new VerifyInfoDialog(this);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            return dialog;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setChineseCount(boolean chineseCount) {
            this.chineseCount = chineseCount;
            return this;
        }

        public Builder setConfirmPattern(String pattern) {
            this.confirmPattern = pattern;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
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
         * Sets the right button text and colorId in one call; both are copied into the dialog by
         * its constructor.
         */
        public Builder setRightTextWithColor(String rightText, int colorId) {
            this.rightText = rightText;
            this.colorId = colorId;
            return this;
        }
    }

    public interface LeftClickListener {
        void onCancel(String username, String password);
    }

    public interface RightClickListener {
        void onConfirm(String username, String password);
    }

    /**
     * Done from either field fires the right button's click listener through callOnClick, which
     * runs onRightClick, and returns true to consume the action; any other action returns false
     * and is left to default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            rightButton.callOnClick();
        } else {
            return false;
        }
        return true;
    }

    /**
     * Replaces the field text; getPassword will return it trimmed.
     */
    public void setPassword(String pwd) {
        this.passwordEdit.setText(pwd);
    }

    public void setUsername(String username) {
        this.usernameEdit.setText(username);
    }

    /**
     * Does nothing when the field is null.
     */
    public void setUsernameInputType(int inputType) {
        if (this.usernameEdit != null)
            this.usernameEdit.setInputType(inputType);
    }

    public void setPasswordInputType(int inputType) {
        if (this.passwordEdit != null)
            this.passwordEdit.setInputType(inputType);
    }

    /**
     * The width is changed after super.show(), applying getDialogWidth to the window that has just
     * been displayed; the other window attributes keep the values they already hold.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        attributes.width = getDialogWidth();
        this.getWindow().setAttributes(attributes);
    }

    /**
     * Each instance keeps one limit, maxLength, counted in weighted units rather than characters.
     */
    public static class ChineseLengthFilter implements InputFilter {
        public int maxLength;

        public ChineseLengthFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        public int getMaxLength() {
            return this.maxLength;
        }

        // Counts CJK ideographs as two units and rejects input that would exceed maxLength.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The first loop weighs the existing text: characters in 0x4E00–0x9FA5 add 2 and all
            // others add 1. Both loops stop as soon as count passes maxLength, because the outcome
            // is then settled.
            int dindex = 0;
            int count = 0;
            while (count <= maxLength && dindex < dest.toString().length()){
                char c = dest.toString().charAt(dindex++);
                if (c >= 0x4E00 && c <= 0x9FA5) {
                    count = count + 2;
                } else {
                    count = count + 1;
                }
            }

            int sindex = 0;
            // The second loop adds the weight of the incoming source text on top of the existing
            // total.
            while (count <= maxLength && sindex < source.toString().length()) {
                char c = source.toString().charAt(sindex++);
                if (c >= 0x4E00 && c <= 0x9FA5) {
                    count = count + 2;
                } else {
                    count = count + 1;
                }
            }

            // Returning an empty string drops the whole insertion, while returning null accepts
            // the source unchanged. With maxLength 4 and existing text "ab" (count 2), one
            // ideograph brings the count to 4 and is accepted, while "abc" brings it to 5 and is
            // rejected.
            if (count > maxLength) {
                return "";
            }
            return null;
        }
    }
}
