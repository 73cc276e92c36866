/*
 * Provides a bottom-anchored dialog that wraps a caller's view with a title and left and right
 * buttons. DialogBuilder gathers the context, size, title, outer layout, inflated custom view and
 * a colon flag. create passes the builder to the constructor, which copies those values and builds
 * the whole view tree at once in initView. The left button dismisses the dialog, and the right one
 * forwards to the registered ConfirmListener without dismissing it.
 */
package app.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabevan.ir.R;

public class PickerDialog extends Dialog implements View.OnClickListener {

    public Context context;
    /**
     * Zero means unset: initView then uses wrap content for the height and the full display width
     * for the width.
     */
    public int width, height;
    public boolean cancelable;
    public String title;
    public int layoutId;
    public View customView;
    public boolean showColon;

    public View contentView;
    public ConfirmListener confirmListener;

    /**
     * Copies all builder values and runs initView right away, so later changes to the builder do
     * not affect this dialog.
     */
    public PickerDialog(DialogBuilder dialogBuilder) {
        super(DialogBuilder.getContext3(dialogBuilder), R.style.LumiIr_PickerDialog);
        context = DialogBuilder.getContext3(dialogBuilder);
        width = DialogBuilder.getWidth(dialogBuilder);
        height = DialogBuilder.getHeight(dialogBuilder);
        cancelable = DialogBuilder.isCancelable(dialogBuilder);
        title = DialogBuilder.getTitle(dialogBuilder);
        layoutId = DialogBuilder.getLayoutId(dialogBuilder);

        // A zero or negative id falls back to the default outer layout. This happens when a
        // subclass passes layoutRes 0 through BasePicker, as the shorter SinglePickerDialog2
        // constructors do.
        if (layoutId <= 0) {
            layoutId = R.layout.lumi_ir_layout_base_picker_dialog;
        }

        customView = DialogBuilder.getCustomView(dialogBuilder);
        showColon = DialogBuilder.isShowColon(dialogBuilder);

        initView();
    }

    /**
     * Adds a centered black colon text view to the same center container as the custom view, after
     * it, using dimension resources for its height and bottom padding. initView calls it after
     * adding the custom view and before setContentView.
     */
    public final void addColon() {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp10));
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getContext().getResources().getDimensionPixelSize(R.dimen.px48), Gravity.CENTER);
        textView.setLayoutParams(layoutParams);
        textView.setText(":");
        textView.setPadding(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.px3));
        ViewGroup layout_center_view = contentView.findViewById(R.id.layout_center_view);
        layout_center_view.addView(textView);
    }

    /**
     * Inflates the outer layout without a parent, puts the custom view into its layout_center_view
     * container, then sets it as content. The title and button lookups via findViewById only work
     * after setContentView. The outer layout must contain layout_center_view, tv_dialog_title,
     * tv_dialog_left and tv_dialog_right, and the builder must have a custom view.
     */
    public final void initView() {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        ViewGroup centerLayout = contentView.findViewById(R.id.layout_center_view);
        centerLayout.addView(customView);

        if (showColon) {
            addColon();
        }

        setContentView(contentView);
        setCanceledOnTouchOutside(cancelable);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // BasePicker never sets width or height, so its dialogs keep the builder's 0 and end up
        // wrapping their height and spanning the screen width.
        layoutParams.height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
        layoutParams.width = width == 0 ? context.getResources().getDisplayMetrics().widthPixels : width;
        window.setAttributes(layoutParams);

        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        findViewById(R.id.tv_dialog_left).setOnClickListener(this);
        findViewById(R.id.tv_dialog_right).setOnClickListener(this);
    }

    public void setRightText(String rightText) {
        ((TextView) findViewById(R.id.tv_dialog_right)).setText(rightText);
    }

    /**
     * Disabling both blocks clicks and greys the text; enabling restores the primary color.
     */
    public void setRightEnabled(boolean enabled) {
        TextView tvRight = findViewById(R.id.tv_dialog_right);
        tvRight.setEnabled(enabled);
        if (enabled) {
            tvRight.setTextColor(getContext().getResources().getColor(R.color.lumi_ir_colorPrimary));
        } else {
            tvRight.setTextColor(getContext().getResources().getColor(R.color.lumi_ir_color_999999));
        }
    }

    public void setDialogTitle(String dialogTitle) {
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(dialogTitle);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * The left button dismisses the dialog. The right one only calls onConfirm, leaving dismissal
     * to the listener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_dialog_left) {
            dismiss();
        } else if (id == R.id.tv_dialog_right) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }


    /**
     * Collects options for PickerDialog. layoutId starts at the default outer layout, width and
     * height at 0, and cancelable and showColon at false.
     */
    public static final class DialogBuilder {

        public Context context;
        public int width;
        public int height;
        public boolean cancelable;
        public String title;
        public int layoutId = R.layout.lumi_ir_layout_base_picker_dialog;
        public View customView;
        public boolean showColon;



        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public DialogBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }


        /**
         * Inflates immediately with the builder's context, which the constructor sets. Unlike
         * setLayoutId, this id names the inner view placed in the center container.
         */
        public DialogBuilder setCustomView(int layoutId) {
            customView = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public DialogBuilder setShowColon(boolean showColon) {
            this.showColon = showColon;
            return this;
        }

        public PickerDialog create() {
            return new PickerDialog(this);
        }

        /**
         * Static accessors the PickerDialog constructor uses to read the builder's fields.
         */
        public static Context getContext3(DialogBuilder dialogBuilder) {
            return dialogBuilder.context;
        }

        public static int getHeight(DialogBuilder dialogBuilder) {
            return dialogBuilder.height;
        }

        public static int getWidth(DialogBuilder dialogBuilder) {
            return dialogBuilder.width;
        }


        public static int getLayoutId(DialogBuilder dialogBuilder) {
            return dialogBuilder.layoutId;
        }


        public static boolean isCancelable(DialogBuilder dialogBuilder) {
            return dialogBuilder.cancelable;
        }


        public static String getTitle(DialogBuilder dialogBuilder) {
            return dialogBuilder.title;
        }


        public static View getCustomView(DialogBuilder dialogBuilder) {
            return dialogBuilder.customView;
        }


        public static boolean isShowColon(DialogBuilder dialogBuilder) {
            return dialogBuilder.showColon;
        }

    }
}
