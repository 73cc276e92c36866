/*
 * Builds a titled alert dialog from a Builder. The Builder collects texts, gravities, a color, a
 * size and listeners. The constructor copies them into fields, applies cancelability and calls
 * initView. initView inflates the layout, shows either a single OK button or a left/right pair,
 * and wires the click handlers. It also inflates a checkbox row when checkbox text is given.
 * Side-button clicks go to a plain View.OnClickListener when one was supplied. Otherwise they go
 * to the typed listener interfaces, which also receive the dialog.
 */
package dialog3;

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
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.drabevan.ir.R;

public class CustomAlertDialog2 extends Dialog {
    public Context context;
    public TextView titleView;
    public TextView okButton;
    public TextView rightButton;
    public String title;
    public String content;
    public int titleGravity;
    public int contentGravity;
    public String okText;
    public String leftText;
    public String rightText;
    public float textSize;
    public View.OnClickListener okClickListener;
    public View.OnClickListener leftClickListener;
    public View.OnClickListener rightClickListener;
    public LeftCheckClickListener leftCheckListener;
    public LeftClickListener leftListener;
    public RightClickListener rightListener;
    public boolean cancelable;
    public boolean highlight;
    public String checkBoxText;
    /**
     * Must hold a value whenever checkBoxText is non-empty, because initView unboxes it into
     * setChecked.
     */
    public Boolean checkedByDefault;
    public CheckBox checkBox;
    /**
     * Integer.MIN_VALUE, the Builder default, means the layout's OK text color is kept; any other
     * value is applied.
     */
    public int okTextColor;

    /**
     * Every field is copied before initView runs, because initView reads only these fields and
     * never the Builder.
     */
    public CustomAlertDialog2(Builder builder) {
        super(Builder.getContext(builder), R.style.LumiIr_PickerDialog);
        this.context = Builder.getContext(builder);
        this.title = Builder.getTitle(builder);
        this.textSize = Builder.getTextSize(builder);
        this.content = Builder.getContent(builder);
        this.titleGravity = Builder.getTitleGravity(builder);
        this.contentGravity = Builder.getContentGravity(builder);
        this.okText = Builder.getOkText(builder);
        this.leftText = Builder.getLeftText(builder);
        this.rightText = Builder.getRightText(builder);
        this.okClickListener = Builder.getOkClickListener(builder);
        this.leftClickListener = Builder.getLeftClickListener(builder);
        this.rightClickListener = Builder.getRightClickListener(builder);
        this.cancelable = Builder.isCancelable(builder);
        this.leftListener = Builder.getLeftListener(builder);
        this.leftCheckListener = Builder.getLeftCheckListener(builder);
        this.rightListener = Builder.getRightListener(builder);
        this.highlight = Builder.isHighlight(builder);
        this.checkBoxText = Builder.getCheckBoxText(builder);
        this.checkedByDefault = Builder.getCheckedByDefault(builder);
        this.okTextColor = Builder.getTextColor(builder);
        setCancelable(cancelable);
        initView();
    }

    public static LeftClickListener getLeftListener(CustomAlertDialog2 dialog) {
        return dialog.leftListener;
    }

    public static RightClickListener getRightListener(CustomAlertDialog2 dialog) {
        return dialog.rightListener;
    }

    /**
     * Runs once, from the constructor, so the views exist as soon as create returns.
     */
    public final void initView() {
        View layout = LayoutInflater.from(context).inflate(R.layout.lumi_ir_layout_custom_alert_dialog, null);
        titleView = layout.findViewById(R.id.tv_title);
        TextView contentView = layout.findViewById(R.id.tv_content);
        okButton = layout.findViewById(R.id.tv_dialog_ok);
        TextView leftButton = layout.findViewById(R.id.tv_dialog_left);
        rightButton = layout.findViewById(R.id.tv_dialog_right);
        View btnLayout = layout.findViewById(R.id.layout_dialog_btn);
        titleView.setGravity(titleGravity);
        titleView.setText(title);
        // A size of 0, the Builder default, keeps the layout's title size; other values go to
        // setTextSize, which reads them as sp.
        if (textSize > 0) {
            titleView.setTextSize(textSize);
        }
        // A null or empty title hides the title view entirely.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView.setGravity(contentGravity);
        contentView.setText(content);
        // Without content, the title stands alone with equal px33 top and bottom padding and may
        // wrap freely. With content, it gets only px19 top padding and is capped at two lines.
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
            titleView.setPadding(0, getContext()
                    .getResources().getDimensionPixelSize(R.dimen.px33), 0
                    , getContext().getResources()
                            .getDimensionPixelSize(R.dimen.px33));
            titleView.setSingleLine(false);
        } else {
            contentView.setVisibility(View.VISIBLE);
            titleView.setPadding(0, getContext().getResources().getDimensionPixelSize(R.dimen.px19), 0, 0);
            titleView.setMaxLines(2);
        }
        // The left/right pair is shown only when there is no OK text and both side texts are set
        if (!TextUtils.isEmpty(okText) || TextUtils.isEmpty(leftText) || TextUtils.isEmpty(rightText)) {
            // For example, okText null with "Cancel"/"Delete" shows the pair. okText "OK" shows
            // the single button even when both sides are set. leftText "Cancel" with rightText
            // null also shows the single button, and its text is empty if okText is unset.
            okButton.setVisibility(View.VISIBLE);
            btnLayout.setVisibility(View.GONE);
        } else {
            okButton.setVisibility(View.GONE);
            btnLayout.setVisibility(View.VISIBLE);
        }
        // All three buttons get their text whether or not they are visible.
        okButton.setText(okText);
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        // Without highlight, the side buttons keep the layout's colors.
        if (highlight) {
            leftButton.setTextColor(ContextCompat.getColor(contentView.getContext(), R.color.lumi_ir_color_58aefc));
            rightButton.setTextColor(ContextCompat.getColor(contentView.getContext(), R.color.lumi_ir_color_666666));
        }
        if (okTextColor > Integer.MIN_VALUE) {
            okButton.setTextColor(okTextColor);
        }
        // The OK button always dismisses the dialog; a supplied listener runs only after that
        // dismiss.
        if (okClickListener != null) {
            okButton.setOnClickListener(this::onOkClick);
        } else {
            okButton.setOnClickListener(this::onDefaultOkClick);
        }
        // A View.OnClickListener takes precedence over a LeftClickListener. The typed listener is
        // read through getLeftListener at click time, so one set later by setLeftListener is still
        // used. If neither is set, a tap does nothing and the dialog stays open.
        if (leftClickListener != null) {
            leftButton.setOnClickListener(leftClickListener);
        } else {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getLeftListener(CustomAlertDialog2.this) != null) {
                        getLeftListener(CustomAlertDialog2.this).onDialogLeftClick(v, CustomAlertDialog2.this);
                    }
                }
            });
        }
        // Same rule as the left button: a View.OnClickListener wins, otherwise the
        // RightClickListener is read at click time and a null one makes the tap a no-op.
        if (rightClickListener != null) {
            rightButton.setOnClickListener(rightClickListener);
        } else {
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getRightListener(CustomAlertDialog2.this) != null) {
                        getRightListener(CustomAlertDialog2.this).onDialogRightClick(v, CustomAlertDialog2.this);
                    }
                }
            });
        }

        // The ViewStub is inflated only here. Without checkbox text, checkBox stays null and the
        // row is never created.
        if (checkBoxText != null && !checkBoxText.isEmpty()) {
            View layCheckBox = ((ViewStub) layout.findViewById(R.id.view_stub_checkbox)).inflate();
            LinearLayout linearLayout = layCheckBox.findViewById(R.id.ll_checkbox);
            checkBox = layCheckBox.findViewById(R.id.cb_dialog);
            TextView checkbox = layCheckBox.findViewById(R.id.tv_cb_content);
            linearLayout.setVisibility(View.VISIBLE);
            // Tapping anywhere on the row, not only the box, flips the checked state.
            linearLayout.setOnClickListener(this::onCheckBoxRowClick);
            checkbox.setText(checkBoxText);
            checkBox.setChecked(checkedByDefault);
            // When present, this replaces the left handler set above, so leftCheckListener takes
            // precedence over both other left listeners. It is installed only when the checkbox
            // row exists and the listener was non-null at creation.
            if (leftCheckListener != null) {
                leftButton.setOnClickListener(this::onCheckBoxLeftClick);
            }
        }
        // Called last, after all views are configured.
        setContentView(layout);
    }

    public TextView getOkButton() {
        return okButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    /**
     * Needs a dialog created with non-empty checkbox text; otherwise checkBox is null.
     */
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * Dismisses first, so the listener runs with the dialog already dismissed.
     */
    public final void onOkClick(View view) {
        dismiss();
        okClickListener.onClick(view);
    }

    public final void onDefaultOkClick(View view) {
        dismiss();
    }

    public final void onCheckBoxRowClick(View v) {
        checkBox.setChecked(!checkBox.isChecked());
    }
    public final void onCheckBoxLeftClick(View v) {
        // Passes the checked state at tap time and does not dismiss; the listener receives the
        // dialog for that.
        leftCheckListener.onDialogLeftClick(v, checkBox.isChecked(), this);
    }

    /**
     * Replacing a listener after create works, because onCheckBoxLeftClick reads the field on each
     * tap. Setting one when none existed at creation changes no click handler.
     */
    public void setLeftCheckListener(LeftCheckClickListener leftCheckListener) {
        this.leftCheckListener = leftCheckListener;
    }

    /**
     * Used at click time only when no View.OnClickListener was given for the left button and no
     * checkbox handler replaced it.
     */
    public void setLeftListener(LeftClickListener leftListener) {
        this.leftListener = leftListener;
    }

    /**
     * Used at click time only when no View.OnClickListener was given for the right button.
     */
    public void setRightListener(RightClickListener rightListener) {
        this.rightListener = rightListener;
    }

    /**
     * Changes only the text. Visibility is not recomputed, so a title hidden at creation for being
     * empty stays hidden.
     */
    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setTitleResId(@StringRes int title) {
        titleView.setText(title);
    }

    /**
     * Only the reference changes. The new view gets none of the text, color or click handler set
     * in initView, and the old view keeps them.
     */
    public void setOkView(TextView okView) {
        this.okButton = okView;
    }

    public interface LeftCheckClickListener {
        void onDialogLeftClick(View view, boolean isChecked, Dialog dialog);
    }

    public interface LeftClickListener {
        void onDialogLeftClick(View view, Dialog dialog);
    }

    public interface RightClickListener {
        void onDialogRightClick(View view, Dialog dialog);
    }

    /**
     * Defaults: centered title, left-aligned content, textSize 0 and textColor Integer.MIN_VALUE
     * meaning no override. cancelable and highlight default to false.
     */
    public static final class Builder {
        public Context context;
        public String title;
        public float textSize;
        public String content;
        public int titleGravity = Gravity.CENTER;
        public int contentGravity = Gravity.LEFT;
        public String okText;
        public String leftText;
        public String rightText;
        public View.OnClickListener okClickListener;
        public View.OnClickListener leftClickListener;
        public View.OnClickListener rightClickListener;
        public boolean cancelable;
        public LeftCheckClickListener leftCheckListener;
        public LeftClickListener leftListener;
        public RightClickListener rightListener;
        public boolean highlight = false;
        public String checkBoxText;
        public Boolean checkedByDefault;
        public int textColor = Integer.MIN_VALUE;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The static getters below exist for the dialog constructor, which reads every setting
         * through them.
         */
        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static float getTextSize(Builder builder) {
            return builder.textSize;
        }

        public static String getContent(Builder builder) {
            return builder.content;
        }

        public static int getTitleGravity(Builder builder) {
            return builder.titleGravity;
        }

        public static int getContentGravity(Builder builder) {
            return builder.contentGravity;
        }

        public static String getOkText(Builder builder) {
            return builder.okText;
        }

        public static String getLeftText(Builder builder) {
            return builder.leftText;
        }

        public static String getRightText(Builder builder) {
            return builder.rightText;
        }

        public static View.OnClickListener getOkClickListener(Builder builder) {
            return builder.okClickListener;
        }

        public static View.OnClickListener getLeftClickListener(Builder builder) {
            return builder.leftClickListener;
        }

        public static View.OnClickListener getRightClickListener(Builder builder) {
            return builder.rightClickListener;
        }

        public static boolean isCancelable(Builder builder) {
            return builder.cancelable;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContentGravity(int gravity) {
            this.contentGravity = gravity;
            return this;
        }

        /**
         * Sets only the texts; clicks then fall to whatever left or right listeners are set, or do
         * nothing.
         */
        public Builder setLeftAndRightText(String leftText, String rightText) {
            this.leftText = leftText;
            this.rightText = rightText;
            return this;
        }

        public Builder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCheckedByDefault(Boolean checkedByDefault) {
            this.checkedByDefault = checkedByDefault;
            return this;
        }

        public Builder setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
            return this;
        }

        public static LeftCheckClickListener getLeftCheckListener(Builder builder) {
            return builder.leftCheckListener;
        }

        public static LeftClickListener getLeftListener(Builder builder) {
            return builder.leftListener;
        }

        public static RightClickListener getRightListener(Builder builder) {
            return builder.rightListener;
        }

        public static boolean isHighlight(Builder builder) {
            return builder.highlight;
        }

        public static String getCheckBoxText(Builder builder) {
            return builder.checkBoxText;
        }

        public static Boolean getCheckedByDefault(Builder builder) {
            return builder.checkedByDefault;
        }

        public static int getTextColor(Builder builder) {
            return builder.textColor;
        }

        public Builder setTextColor(@ColorInt int color) {
            this.textColor = color;
            return this;
        }

        public Builder setHighlight(boolean highlight) {
            this.highlight = highlight;
            return this;
        }

        public Builder setTitle(String s) {
            this.title = s;
            return this;
        }

        public Builder setTitleGravity(int gravity) {
            this.titleGravity = gravity;
            return this;
        }

        public Builder setTextSize(float dimension) {
            this.textSize = dimension;
            return this;
        }

        /**
         * setLeftCheckButton, setLeftButton and setLeftListenerButton all overwrite leftText, so
         * the last call decides the text. Their listeners accumulate, though. In initView the
         * check listener wins when a checkbox row exists, then the View listener, then the
         * LeftClickListener.
         */
        public Builder setLeftCheckButton(String s, LeftCheckClickListener listener) {
            this.leftText = s;
            this.leftCheckListener = listener;
            return this;
        }

        public Builder setLeftButton(String s, View.OnClickListener listener) {
            this.leftText = s;
            this.leftClickListener = listener;
            return this;
        }

        public Builder setLeftListenerButton(String s, LeftClickListener listener) {
            this.leftText = s;
            this.leftListener = listener;
            return this;
        }

        public Builder setOkButton(String s, View.OnClickListener listener) {
            this.okText = s;
            this.okClickListener = listener;
            return this;
        }

        public Builder setRightButton(String s, View.OnClickListener listener) {
            this.rightText = s;
            this.rightClickListener = listener;
            return this;
        }

        /**
         * Like the left setters, this and setRightButton share rightText, while both listeners are
         * kept; the View listener wins.
         */
        public Builder setRightListenerButton(String s, RightClickListener listener) {
            this.rightText = s;
            this.rightListener = listener;
            return this;
        }

        /**
         * Builds the views immediately but does not show the dialog.
         */
        public CustomAlertDialog2 create() {
            return new CustomAlertDialog2(this);
        }
    }
}
