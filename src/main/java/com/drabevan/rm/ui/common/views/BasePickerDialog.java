/*
 * Builds a bottom-anchored picker dialog. A Builder collects the context, size, title, frame
 * layout and an already inflated center view. The private constructor copies those values,
 * inflates the frame, puts the center view inside it and sizes the window. The left text button
 * closes the dialog, while the right one only reports confirmation to a listener, so the caller
 * decides when to close. The title, confirm text and confirm enabled state can be changed later
 * through lookups in the same layout.
 */
package com.drabevan.rm.ui.common.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.drabevan.rm.ui.R;

public class BasePickerDialog extends Dialog implements View.OnClickListener {

    private String mTitle;
    private Context mContext;
    private View mContentView;
    private boolean mCancelTouchOutside;
    private int mWidth;
    private int mHeight;
    private int mParentViewId;
    private View mCenterView;
    private OnConfirmListener onConfirmListener;

    private BasePickerDialog(Builder builder) {
        super(builder.context, R.style.LumiRM_PickerDialog);
        mContext = builder.context;
        mWidth = builder.width;
        mHeight = builder.height;
        mCancelTouchOutside = builder.cancelTouchOutside;
        mTitle = builder.title;
        // A custom frame layout must contain the ids layout_center_view, tv_dialog_title,
        // tv_dialog_left and tv_dialog_right, because initView and the setters look them up by
        // these ids.
        mParentViewId = builder.parentViewId;
        // 如果没有设置布局则使用默认布局
        if (mParentViewId <= 0) {
            mParentViewId = R.layout.lumi_rm_dialog_layout_base_picker;
        }
        mCenterView = builder.centerView;
        initView();
    }

    private void initView() {
        mContentView = LayoutInflater.from(mContext).inflate(mParentViewId, null);
        ViewGroup ltCenterView = mContentView.findViewById(R.id.layout_center_view);
        // The builder inflates the center view without a parent, so it is attached here and takes
        // the container's default layout params.
        ltCenterView.addView(mCenterView);
        setContentView(mContentView);
        // 设置点击外面是否可以取消
        setCanceledOnTouchOutside(mCancelTouchOutside);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // 设置高度
        lp.height = (mHeight == 0) ? WindowManager.LayoutParams.WRAP_CONTENT : mHeight;
        // 设置宽度，未设置时充满屏幕
        lp.width = (mWidth == 0) ? mContext.getResources().getDisplayMetrics().widthPixels : mWidth;
        // Explicit sizes are raw pixels; for example, width 0 on a display 1080 pixels wide gives
        // lp.width = 1080.
        dialogWindow.setAttributes(lp);
        TextView tvDialogTitle = findViewById(R.id.tv_dialog_title);
        tvDialogTitle.setText(mTitle);
        findViewById(R.id.tv_dialog_left).setOnClickListener(this);
        findViewById(R.id.tv_dialog_right).setOnClickListener(this);
    }

    /**
     * Confirming does not dismiss the dialog, so the listener must call dismiss itself if the
     * dialog should close. Clicks from any other view are ignored, and with no listener set the
     * confirm click does nothing.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_dialog_left) {
            // 关闭
            dismiss();
        } else if (viewId == R.id.tv_dialog_right) {
            // 确定
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
        }
    }

    public void setDialogConfirm(String text) {
        TextView tvDialogRight = findViewById(R.id.tv_dialog_right);
        tvDialogRight.setText(text);
    }

    /**
     * setEnabled stops clicks on the confirm text, and the text color is switched in step so the
     * state is visible; both colors are fixed hex strings, not resources.
     */
    public void setDialogConfirmEnable(boolean enabled) {
        TextView tvDialogRight = findViewById(R.id.tv_dialog_right);
        tvDialogRight.setEnabled(enabled);
        if (enabled) {
            tvDialogRight.setTextColor(Color.parseColor("#7096E5"));
        } else {
            tvDialogRight.setTextColor(Color.parseColor("#999999"));
        }

    }

    public void setDialogTitle(String text) {
        TextView tvDialogTitle = findViewById(R.id.tv_dialog_title);
        tvDialogTitle.setText(text);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Width and height default to 0, which initView treats as unset, and cancelTouchOutside
     * defaults to false.
     */
    public static final class Builder {

        private Context context;
        private String title;
        private int width;
        private int height;
        private int parentViewId = R.layout.lumi_rm_dialog_layout_base_picker;
        private boolean cancelTouchOutside;
        private View centerView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder parentViewId(int parentViewId) {
            this.parentViewId = parentViewId;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder cancelTouchOutside(boolean cancelTouchOutside) {
            this.cancelTouchOutside = cancelTouchOutside;
            return this;
        }

        /**
         * Inflates at once with the builder's context and no parent, so the view exists before
         * build(); a second call replaces the earlier view.
         */
        public Builder centerView(@LayoutRes int viewRes) {
            this.centerView = LayoutInflater.from(context).inflate(viewRes, null);
            return this;
        }

        public BasePickerDialog build() {
            return new BasePickerDialog(this);
        }
    }
}
