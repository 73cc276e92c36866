/*
 * Builds a configurable alert dialog: Builder collects title, message, button texts, colors,
 * listeners and an optional checkbox label, and create() hands itself to the constructor. The
 * constructor copies each value through Builder's static getters and then calls initViews, which
 * inflates the layout, picks either a single confirm button or a left/right pair, wires click
 * handlers and inflates the checkbox row when a label is given. Left and right clicks go to a
 * plain View.OnClickListener when one was given; otherwise they go to the dialog-aware interfaces,
 * which are looked up at click time and so can be replaced after creation.
 */
package dialog2;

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

import androidx.core.content.ContextCompat;

import com.drabevan.ota.R;

/**
 * Fields mirror Builder one for one; initViews reads them to build the views, so most later
 * changes to them do not reach the screen, while the listener fields are read again when a button
 * is clicked.
 */
public class CustomAlertDialog2 extends Dialog {
    public Context context;
    public String title;
    public String content;
    /**
     * Title size passed to TextView.setTextSize(float), so it is in scaled pixels; zero or less
     * keeps the size from the layout.
     */
    public float textSize;
    public boolean cancelable;
    public String okText;
    public String leftText;
    public String rightText;
    public int titleGravity;
    public int contentGravity;
    public View.OnClickListener okListener;
    public View.OnClickListener leftListener;
    public View.OnClickListener rightListener;
    public boolean highlight;
    public OnLeftClickListener leftClickListener;
    public OnLeftCheckClickListener leftCheckListener;
    public OnRightClickListener rightClickListener;

    public String checkboxText;
    /**
     * Boxed so null is allowed; null is treated as unchecked.
     */
    public Boolean checked;
    /**
     * Stays null unless checkboxText is non-empty, because only then is the checkbox stub
     * inflated.
     */
    public CheckBox checkBox;
    /**
     * Integer.MIN_VALUE means keep the layout's color; any other int is applied as an ARGB color.
     */
    public int okTextColor;
    public TextView titleView,okButton,rightButton;

    public CustomAlertDialog2(Builder builder) {
        // The style resource is used as the dialog theme; the same builder context also inflates
        // the layout.
        super(Builder.getContext(builder), R.style.LumiOTA_PickerDialog);
        this.context = Builder.getContext(builder);
        this.title = Builder.getTitle(builder);
        this.textSize = Builder.getTextSize(builder);
        this.content = Builder.getContent(builder);
        this.titleGravity = Builder.getTitleGravity(builder);
        this.contentGravity = Builder.getContentGravity(builder);
        this.okText = Builder.getOkText(builder);
        this.leftText = Builder.getLeftText(builder);
        this.rightText = Builder.getRightText(builder);
        this.okListener = Builder.getOkListener(builder);
        this.leftListener = Builder.getLeftListener(builder);
        this.rightListener = Builder.getRightListener(builder);
        this.cancelable = Builder.isCancelable(builder);
        this.leftClickListener = Builder.getLeftClickListener(builder);
        this.leftCheckListener = Builder.getLeftCheckListener(builder);
        this.rightClickListener = Builder.getRightClickListener(builder);
        this.highlight = Builder.isHighlight(builder);
        this.checkboxText = Builder.getCheckboxText(builder);
        this.checked = Builder.getChecked(builder);
        this.okTextColor = Builder.getOkTextColor(builder);
        setCancelable(cancelable);
        initViews();

    }

    /**
     * Static accessor used by the anonymous left handler, which calls it on every click so a
     * listener set after creation is still seen.
     */
    public static OnLeftClickListener getLeftClickListener(CustomAlertDialog2 dialog) {
        return dialog.leftClickListener;
    }

    public static OnRightClickListener getRightClickListener(CustomAlertDialog2 dialog) {
        return dialog.rightClickListener;
    }

    public TextView getOkButton() {
        return okButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    /**
     * Builds and binds the whole view tree from the copied fields, then installs it with
     * setContentView as the last step.
     */
    public final void initViews() {
        getWindow().setWindowAnimations(R.style.LumiOTA_dialogstyle);
        View viewLayout = LayoutInflater.from(context).inflate(R.layout.lumi_ota_layout_custom_alert_dialog, null);

        titleView = viewLayout.findViewById(R.id.tv_title);
        TextView contentView = viewLayout.findViewById(R.id.tv_content);
        okButton = viewLayout.findViewById(R.id.tv_dialog_ok);
        TextView leftButton = viewLayout.findViewById(R.id.tv_dialog_left);
        rightButton = viewLayout.findViewById(R.id.tv_dialog_right);
        View buttonsLayout = viewLayout.findViewById(R.id.layout_dialog_btn);

        titleView.setGravity(titleGravity);
        titleView.setText(title);
        // Builder leaves textSize at 0, so the title keeps its layout size unless a positive size
        // was set.
        if (textSize > 0) {
            titleView.setTextSize(textSize);
        }
        // A null or empty title hides the title view entirely.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        contentView.setGravity(contentGravity);
        contentView.setText(content);
        // Without a message the title gets equal px33 padding above and below and may wrap freely;
        // with a message it gets only px19 top padding and at most two lines.
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
            titleView.setPadding(0, getContext().getResources().getDimensionPixelSize(R.dimen.px33), 0, getContext().getResources().getDimensionPixelSize(R.dimen.px33));
            titleView.setSingleLine(false);
        } else {
            contentView.setVisibility(View.VISIBLE);
            titleView.setPadding(0, getContext().getResources().getDimensionPixelSize(R.dimen.px19), 0, 0);
            titleView.setMaxLines(2);
        }
        // The pair is shown only when okText is empty and both side texts are set: okText null,
        // left "No", right "Yes" shows the pair, but left "No" with an empty right text shows the
        // single confirm button, even if its own text is empty.
        if (TextUtils.isEmpty(okText) && !TextUtils.isEmpty(leftText) && !TextUtils.isEmpty(rightText)) {
            okButton.setVisibility(View.GONE);
            buttonsLayout.setVisibility(View.VISIBLE);
        } else {
            okButton.setVisibility(View.VISIBLE);
            buttonsLayout.setVisibility(View.GONE);
        }
        // All three texts are set whichever layout is visible, so hidden buttons still carry their
        // text.
        okButton.setText(okText);
        leftButton.setText(leftText);
        rightButton.setText(rightText);

        // Highlight recolors only the left/right pair, not the confirm button.
        if (highlight) {
            leftButton.setTextColor(ContextCompat.getColor(contentView.getContext(), R.color.lumi_ota_color_58aefc));
            rightButton.setTextColor(ContextCompat.getColor(contentView.getContext(), R.color.lumi_ota_color_666666));
        }
        // Any value other than the sentinel, including negative ARGB colors, is greater than
        // Integer.MIN_VALUE and is applied.
        if (okTextColor > Integer.MIN_VALUE) {
            okButton.setTextColor(okTextColor);
        }

        // Either way the confirm button dismisses the dialog; a supplied listener runs after the
        // dismiss.
        if (okListener != null) {
            okButton.setOnClickListener(this::onOkClick);
        } else {
            okButton.setOnClickListener(this::onDefaultOkClick);
        }
        // A plain View.OnClickListener takes precedence over OnLeftClickListener; the fallback
        // handler does nothing if neither is present.
        if (leftListener != null) {
            leftButton.setOnClickListener(leftListener);
        } else {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is fetched twice, so it must still be non-null at the second
                    // lookup within the same click.
                    if (CustomAlertDialog2.getLeftClickListener(CustomAlertDialog2.this) != null) {
                        CustomAlertDialog2.getLeftClickListener(CustomAlertDialog2.this).onDialogLeftClick(v, CustomAlertDialog2.this);
                    }
                }
            });
        }

        // Same precedence as the left button: View.OnClickListener first, OnRightClickListener
        // only as fallback.
        if (rightListener != null) {
            rightButton.setOnClickListener(rightListener);
        } else {
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CustomAlertDialog2.getRightClickListener(CustomAlertDialog2.this) != null) {
                        CustomAlertDialog2.getRightClickListener(CustomAlertDialog2.this).onDialogRightClick(v, CustomAlertDialog2.this);
                    }

                }
            });
        }
        // The checkbox row lives in a ViewStub and is inflated only for a non-empty label;
        // otherwise checkBox stays null.
        if (checkboxText != null && !checkboxText.isEmpty()) {
            ViewStub viewStub = viewLayout.findViewById(R.id.view_stub_checkbox);
            View inflate = viewStub.inflate();
            LinearLayout cbLL = inflate.findViewById(R.id.ll_checkbox);
            checkBox = inflate.findViewById(R.id.cb_dialog);
            TextView cb_content = inflate.findViewById(R.id.tv_cb_content);
            cbLL.setVisibility(View.VISIBLE);
            // Tapping anywhere on the row flips the checkbox, not only the box itself.
            cbLL.setOnClickListener(this::onCheckboxRowClick);
            cb_content.setText(checkboxText);
            // Boolean.TRUE.equals maps both null and FALSE to unchecked.
            checkBox.setChecked(Boolean.TRUE.equals(checked));
            // This replaces the left handler set above, so when a checkbox is shown and a check
            // listener exists, it wins over both other left listeners; without a checkbox the
            // check listener is never wired.
            if (leftCheckListener != null) {
                leftButton.setOnClickListener(this::onCheckedLeftClick);
            }
        }
        setContentView(viewLayout);
    }

    /**
     * Requires the checkbox row to have been inflated, that is a non-empty checkboxText at build
     * time, since checkBox is null otherwise.
     */
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * Dismiss runs before the caller's listener, so the listener sees the dialog already
     * dismissed.
     */
    public final void onOkClick(View view) {
        this.dismiss();
        okListener.onClick(view);
    }

    public final void onDefaultOkClick(View view) {
        this.dismiss();
    }

    public final void onCheckboxRowClick(View view) {
        checkBox.setChecked(!checkBox.isChecked());
    }

    /**
     * Passes the checkbox state at the moment of the click; unlike the confirm button, this path
     * does not dismiss the dialog.
     */
    public final void onCheckedLeftClick(View view) {
        leftCheckListener.onDialogLeftClick(view, checkBox.isChecked(), this);
    }

    /**
     * Only takes effect if initViews already routed the left button here, which needs a non-null
     * check listener and a non-empty checkbox label at build time.
     */
    public void setLeftCheckListener(OnLeftCheckClickListener listener) {
        this.leftCheckListener = listener;
    }

    /**
     * Read at click time, but only used when no View.OnClickListener was given for the left
     * button.
     */
    public void setLeftClickListener(OnLeftClickListener listener) {
        this.leftClickListener = listener;
    }

    public void setRightClickListener(OnRightClickListener listener) {
        this.rightClickListener = listener;
    }

    /**
     * Changes the text only; a title hidden at build time for being empty stays hidden.
     */
    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setTitleResId(int resId) {
        titleView.setText(resId);
    }

    /**
     * Only replaces the reference getOkButton returns; the inflated button and its handler stay as
     * initViews set them.
     */
    public void setOkButton(TextView okView) {
        this.okButton = okView;
    }

    public interface OnRightClickListener {
        void onDialogRightClick(View view, Dialog dialog);
    }

    public interface OnLeftCheckClickListener {
        /**
         * Receives the checkbox state alongside the clicked view and the dialog.
         */
        void onDialogLeftClick(View view, boolean isChecked, Dialog dialog);
    }

    public interface OnLeftClickListener {
        void onDialogLeftClick(View view, Dialog dialog);
    }

    /**
     * Defaults: centered title, left-aligned message, not cancelable, no highlight, and the
     * MIN_VALUE sentinel for the confirm color.
     */
    public static final class Builder {
        public Context context;
        public String title;
        public float textSize;
        public String content;
        public String okText;
        public String leftText;
        public String rightText;
        public View.OnClickListener okListener;
        public View.OnClickListener leftListener;
        public View.OnClickListener rightListener;
        public int titleGravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        public int contentGravity = Gravity.LEFT;
        public boolean cancelable;
        public boolean highlight = false;
        public OnLeftClickListener leftClickListener;
        public OnLeftCheckClickListener leftCheckListener;
        public OnRightClickListener rightClickListener;
        public String checkboxText;
        public Boolean checked;
        public int okTextColor = Integer.MIN_VALUE;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The static getters exist for the dialog constructor, which reads every field through
         * them.
         */
        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static View.OnClickListener getLeftListener(Builder builder) {
            return builder.leftListener;
        }

        public static View.OnClickListener getRightListener(Builder builder) {
            return builder.rightListener;
        }

        public static boolean isCancelable(Builder builder) {
            return builder.cancelable;
        }

        public static OnLeftClickListener getLeftClickListener(Builder builder) {
            return builder.leftClickListener;
        }

        public static OnLeftCheckClickListener getLeftCheckListener(Builder builder) {
            return builder.leftCheckListener;
        }

        public static OnRightClickListener getRightClickListener(Builder builder) {
            return builder.rightClickListener;
        }

        public static boolean isHighlight(Builder builder) {
            return builder.highlight;
        }

        public static String getCheckboxText(Builder builder) {
            return builder.checkboxText;
        }

        public static Boolean getChecked(Builder builder) {
            return builder.checked;
        }

        public static int getOkTextColor(Builder builder) {
            return builder.okTextColor;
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

        public static View.OnClickListener getOkListener(Builder builder) {
            return builder.okListener;
        }

        /**
         * Views are built inside the constructor, so Builder changes after create() do not affect
         * the returned dialog.
         */
        public CustomAlertDialog2 create() {
            return new CustomAlertDialog2(this);
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContentGravity(int contentGravity) {
            this.contentGravity = contentGravity;
            return this;
        }

        /**
         * Sets texts only; listeners set by the other side-button setters are kept.
         */
        public Builder setLeftRightText(String leftText, String rightText) {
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

        public Builder setChecked(Boolean checked) {
            this.checked = checked;
            return this;
        }

        public Builder setCheckboxText(String checkboxText) {
            this.checkboxText = checkboxText;
            return this;
        }

        public Builder setOkTextColor(int okTextColor) {
            this.okTextColor = okTextColor;
            return this;
        }

        public Builder setHighlight(boolean highlight) {
            this.highlight = highlight;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleGravity(int titleGravity) {
            this.titleGravity = titleGravity;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        /**
         * The three left setters all write leftText, so the last call decides the text while each
         * listener is kept separately and resolved by precedence in initViews.
         */
        public Builder setLeftCheckButton(String text, OnLeftCheckClickListener listener) {
            this.leftText = text;
            this.leftCheckListener = listener;
            return this;
        }

        public Builder setLeftButton(String text, View.OnClickListener listener) {
            this.leftText = text;
            this.leftListener = listener;
            return this;
        }

        public Builder setLeftClickButton(String text, OnLeftClickListener listener) {
            this.leftText = text;
            this.leftClickListener = listener;
            return this;
        }

        /**
         * A null listener leaves the confirm button on its default dismiss-only handler.
         */
        public Builder setOkButton(String text, View.OnClickListener listener) {
            this.okText = text;
            this.okListener = listener;
            return this;
        }

        public Builder setRightButton(String text, View.OnClickListener listener) {
            this.rightText = text;
            this.rightListener = listener;
            return this;
        }

        /**
         * Shares rightText with setRightButton; a View.OnClickListener set there would take
         * precedence over this listener.
         */
        public Builder setRightClickButton(String text, OnRightClickListener listener) {
            this.rightText = text;
            this.rightClickListener = listener;
            return this;
        }
    }
}
