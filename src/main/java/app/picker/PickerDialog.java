/*
 * Shows a bottom-anchored dialog whose frame layout holds a title, a subtitle, left and right
 * buttons, and a center container that receives a caller-inflated custom view. Builder collects
 * the options, and the constructor copies them and immediately calls setUpViews, so every view
 * lookup below works from construction on. The left button dismisses the dialog. The right button
 * only forwards to OnConfirmListener and leaves dismissal to the listener.
 */
package app.picker;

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

import com.drabevan.commonui.R;

/**
 * Picker dialog
 */

public class PickerDialog extends Dialog implements View.OnClickListener {

    /**
     * Each setter returns the builder for chaining, and create hands the builder to the dialog
     * constructor, which reads its fields once.
     */
    public static final class Builder {

        public boolean canceledOnTouchOutside;
        public View customView;
        public int height;
        /**
         * Starts at the shared frame layout; the constructor also maps a zero or negative value
         * from setLayoutRes back to it.
         */
        public int layoutRes = R.layout.public_layout_base_picker_dialog;
        public boolean showSeparator;
        public String title;
        public int width;
        public Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public PickerDialog create() {
            return new PickerDialog(this);
        }


        public Builder setCanceledOnTouchOutside(boolean canceled) {
            canceledOnTouchOutside = canceled;
            return this;
        }

        public Builder setCustomView(int res) {
            // Inflates at call time using the context given to the constructor, and a later call
            // replaces the earlier view.
            customView = LayoutInflater.from(context).inflate(res, null);
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setLayoutRes(int res) {
            layoutRes = res;
            return this;
        }

        public Builder setShowSeparator(boolean showSeparator) {
            this.showSeparator = showSeparator;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public View contentView;
    public Context context;
    public OnConfirmListener confirmListener;

    public String title;
    public int width, height;

    public boolean canceledOnTouchOutside;

    public int layoutRes;
    public View customView;

    public boolean showSeparator;


    public PickerDialog(Builder builder) {
        super(builder.context, R.style.PickerDialog);
        context = builder.context;
        width = builder.width;
        height = builder.height;
        canceledOnTouchOutside = builder.canceledOnTouchOutside;
        title = builder.title;
        // Resource ids are positive, so zero, as passed down by pickers that chain a layout
        // argument of 0, falls back to the default frame.
        layoutRes = builder.layoutRes <= 0 ? R.layout.public_layout_base_picker_dialog : builder.layoutRes;
        customView = builder.customView;
        showSeparator = builder.showSeparator;
        setUpViews();
    }

    public final void addSeparator() {
        // 时间选择器显示 ： 分隔符
        TextView separatorView = new TextView(getContext());
        separatorView.setTextColor(Color.BLACK);
        separatorView.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp10));
        separatorView.setGravity(Gravity.CENTER);
        separatorView.setIncludeFontPadding(false);
        separatorView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                getContext().getResources().getDimensionPixelSize(R.dimen.px48), Gravity.CENTER));
        separatorView.setText(":");
        separatorView.setPadding(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.px3));
        // Added after the custom view in the same center container, so the colon follows the
        // picker body in that container's child order.
        ViewGroup layout = contentView.findViewById(R.id.layout_center_view);
        layout.addView(separatorView);
    }

    public TextView getSubTitleView() {
        TextView textView = findViewById(R.id.tv_dialog_sub_title);
        return textView;
    }

    public final void setUpViews() {
        // Inflated with no parent and filled in before it is installed as content.
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        ViewGroup layout = contentView.findViewById(R.id.layout_center_view);
        layout.addView(customView);
        // The separator is appended only after the custom view is in place, which keeps their
        // order.
        if (showSeparator) {
            addSeparator();
        }
        // Must come before the findViewById calls below, which search the installed content.
        setContentView(contentView);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // Zero means unset: the height wraps its content and the width takes the full display
        // width in pixels, for example 1080 on a display 1080 pixels wide.
        lp.height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
        lp.width = width == 0 ? context.getResources().getDisplayMetrics().widthPixels : width;
        window.setAttributes(lp);

        TextView tv = findViewById(R.id.tv_dialog_title);
        tv.setText(title);


        findViewById(R.id.tv_dialog_left).setOnClickListener(this);
        findViewById(R.id.tv_dialog_right).setOnClickListener(this);
    }

    public void setRightText(String text) {
        TextView tv = findViewById(R.id.tv_dialog_right);
        tv.setText(text);
    }

    public void setRightEnabled(boolean enabled) {
        TextView tv = findViewById(R.id.tv_dialog_right);
        tv.setEnabled(enabled);
        if (enabled) {
            tv.setAlpha(1f);
        } else {
            // A disabled right button is drawn at 20% opacity and receives no clicks.
            tv.setAlpha(.2f);
        }
    }

    public void setSubTitle(String text) {
        TextView subTitle = findViewById(R.id.tv_dialog_sub_title);
        // An empty string hides the subtitle row entirely, and any other text shows it.
        if (text.isEmpty()) {
            subTitle.setVisibility(View.GONE);
        } else {
            subTitle.setVisibility(View.VISIBLE);
        }
        subTitle.setText(text);
    }


    public void setDialogTitle(String text) {
        TextView titleTV = findViewById(R.id.tv_dialog_title);
        titleTV.setText(text);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_dialog_left) {
            dismiss();
        } else if (id == R.id.tv_dialog_right) {
            // An exception from the listener is printed and swallowed, so the dialog stays open
            // and the click handler does not throw.
            if (confirmListener != null) {
                try {
                    confirmListener.onConfirm();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
