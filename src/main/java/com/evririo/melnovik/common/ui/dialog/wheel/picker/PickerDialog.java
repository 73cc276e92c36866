/*
 * A bottom-anchored Android Dialog that wraps a caller-supplied view between a title and two
 * buttons, configured through a nested Builder. The private constructor copies the Builder's
 * values, and setupDialog inflates the layout, inserts the custom view and optional colon into
 * layout_center_view, installs the layout as content and sizes the window. The left button
 * dismisses and the right one only calls the ConfirmCallback. The title, subtitle and confirm
 * helpers find views by id in the installed content, which exists once the constructor returns.
 */
package com.evririo.melnovik.common.ui.dialog.wheel.picker;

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

import com.drabevan.module.foundation.R;

public class PickerDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private int width;
    private int height;
    private boolean cancelOutside;
    private View contentView;
    private String title;
    private int layoutId;
    /**
     * Inflated by Builder.setCustomView and added to layout_center_view ahead of any colon.
     */
    private View customView;
    private ConfirmCallback confirmListener;
    private boolean showColon;

    private PickerDialog(Builder builder) {
        // Uses the PickerDialog style resource as the dialog theme.
        super(builder.context, R.style.PickerDialog);
        this.context = builder.context;
        this.width = builder.width;
        this.height = builder.height;
        this.cancelOutside = builder.cancelOutside;
        this.title = builder.title;
        // A Builder layout id of zero or below falls back to layout_base_picker_dialog.
        this.layoutId = builder.layoutId > 0 ?
                builder.layoutId : R.layout.layout_base_picker_dialog;
        this.customView = builder.customView;
        this.showColon = builder.showColon;
        setupDialog();
    }

    /**
     * Reads the contentView field, so it can run only after setupDialog has inflated the layout,
     * which setupDialog ensures by calling it there.
     */
    private void addColonSeparator() {
        TextView colonText = new TextView(getContext());
        colonText.setTextColor(Color.BLACK);
        colonText.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp10));
        colonText.setGravity(Gravity.CENTER);
        colonText.setIncludeFontPadding(false);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        getContext().getResources().getDimensionPixelSize(R.dimen.px48),
                        Gravity.CENTER);
        colonText.setLayoutParams(layoutParams);
        colonText.setText(":");
        colonText.setPadding(0, 0, 0,
                getContext().getResources().getDimensionPixelSize(R.dimen.px3));
        ViewGroup centerView = contentView.findViewById(R.id.layout_center_view);
        centerView.addView(colonText);

    }




    /**
     * Returns null when the chosen layout has no tv_dialog_sub_title view.
     */
    public TextView getSubTitleView() {
        return findViewById(R.id.tv_dialog_sub_title);
    }

    private void setupDialog() {
        // 获取布局文件
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        ViewGroup centerView = contentView.findViewById(R.id.layout_center_view);
        // The custom view is added first so the colon, when requested, lands after it in the
        // center container.
        centerView.addView(customView);
        if (showColon) {
            addColonSeparator();
        }
        // 设置对话框的主视图
        setContentView(contentView);
        setCanceledOnTouchOutside(cancelOutside);


        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;

        // Zero means unset: height wraps content and width becomes the screen width in pixels,
        // e.g. 1080 on a 1080-pixel-wide display. Other values are used as pixel sizes or as the
        // MATCH_PARENT and WRAP_CONTENT constants.
        lp.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
        lp.width = width == 0 ? context.getResources().getDisplayMetrics().widthPixels : width;
        window.setAttributes(lp);

        TextView titleView = findViewById(R.id.tv_dialog_title);
        titleView.setText(title);

        findViewById(R.id.tv_dialog_left).setOnClickListener(this);
        findViewById(R.id.tv_dialog_right).setOnClickListener(this);
    }

    public void setConfirmText(String text) {
        TextView dialogTitle = findViewById(R.id.tv_dialog_right);
        dialogTitle.setText(text);
    }
    /**
     * A disabled button is also drawn at 20% opacity; enabling restores full opacity.
     */
    public void setConfirmEnabled(boolean enabled) {
        TextView confirmButton = findViewById(R.id.tv_dialog_right);
        confirmButton.setEnabled(enabled);
        if (enabled) {
            confirmButton.setAlpha(1.0f);
        } else {
            confirmButton.setAlpha(0.2f);
        }
    }

    /**
     * subTitle must not be null, since isEmpty on null throws NullPointerException; an empty
     * string hides the view with GONE so it takes no space.
     */
    public void setSubTitle(String subTitle) {
        TextView subTitleView = findViewById(R.id.tv_dialog_sub_title);
        if (subTitle.isEmpty()) {
            subTitleView.setVisibility(View.GONE);
        } else {
            subTitleView.setVisibility(View.VISIBLE);
        }
        subTitleView.setText(subTitle);
    }

    public void setDialogTitle(String title) {
        TextView dialogTitle = findViewById(R.id.tv_dialog_title);
        dialogTitle.setText(title);
    }

    public void setConfirmListener(ConfirmCallback confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The left button closes the dialog without calling the callback; the right one leaves it
        // open.
        if (id == R.id.tv_dialog_left) {
            dismiss();
        } else if (id == R.id.tv_dialog_right) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        }
    }

    /**
     * Collects options before the dialog exists; each setter returns the same Builder and build()
     * hands it to the private constructor.
     */
    public static final class Builder {
        private int width;
        private int height;
        private Context context;
        private boolean cancelOutside;
        private String title;
        private int layoutId = R.layout.layout_base_picker_dialog;
        private View customView;
        private boolean showColon;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * The parameter is named width but the value is stored as the height.
         */
        public Builder setHeight(int width) {
            this.height = width;
            return this;
        }


        public Builder setCancelOutside(boolean isCancelOutside) {
            this.cancelOutside = isCancelOutside;
            return this;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setShowColon(boolean isShowColon) {
            this.showColon = isShowColon;
            return this;
        }

        /**
         * Inflated at call time with the Builder's context and no parent; this is the view
         * setupDialog inserts into the center container.
         */
        public Builder setCustomView(int layoutId) {
            this.customView = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public PickerDialog build() {
            return new PickerDialog(this);
        }
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
