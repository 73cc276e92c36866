/*
 * Builds a dialog that sits at the bottom of the screen with a title, an optional subtitle, a left
 * button that dismisses it and a right button that reports confirmation. The nested Builder
 * collects settings and an inflated custom view, and the constructor reads them back through the
 * Builder's static getters. initView then inflates the frame layout, places the custom view (and
 * optionally a colon) inside the center container, and sizes the window. The setters for title,
 * subtitle and confirm button look their views up by id in that frame, so the frame layout must
 * provide those ids.
 */
package app.picker2;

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

import com.drabevan.module.camera.R;

/**
 * des: base class of picker dialog
 */
public class BasePickerDialog extends Dialog implements View.OnClickListener {

    public BasePickerDialog(Builder builder) {
        super(Builder.getContext15(builder), R.style.lm_camera_PickerDialog);
        context = Builder.getContext15(builder);
        width = Builder.getWidth(builder);
        height = Builder.getHeight(builder);
        cancelOnTouchOutside = Builder.getCancelOnTouchOutside(builder);
        title = Builder.getTitle(builder);
        layoutId = Builder.getLayoutId(builder);
        // A non-positive id, such as the 0 that SinglePicker passes by default, falls back to the
        // stock frame layout.
        layoutId=layoutId>0?layoutId:R.layout.lm_camera_setting_layout_base_picker_dialog;
        customView = Builder.getCustomView(builder);

        showColon = Builder.getShowColon(builder);

        // Runs last so that every field it reads, including customView and showColon, is already
        // set.
        initView();
    }

    public boolean cancelOnTouchOutside;
    public int width;
    public int height;
    public String title;
    public int layoutId;
    public boolean showColon;
    public Context context;
    public View contentView;
    public OnConfirmListener confirmListener;
    public View customView;

    /**
     * Appends the colon after the custom view in the center container, so it must run after the
     * custom view is added; it reads contentView, which only initView sets.
     */
    public final void addColon() {
        TextView tvColon = new TextView(getContext());
        tvColon.setTextColor(Color.BLACK);
        tvColon.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp10));
        tvColon.setGravity(Gravity.CENTER);
        tvColon.setIncludeFontPadding(false);
        tvColon.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getContext().getResources().getDimensionPixelSize(R.dimen.px48), Gravity.CENTER));
        tvColon.setText(":");
        tvColon.setPadding(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.px3));

        ViewGroup splitView = contentView.findViewById(R.id.layout_center_view);
        splitView.addView(tvColon);
    }

    public TextView getSubTitleView() {
         return (TextView) findViewById( R.id.tv_dialog_sub_title );
    }

    public final void initView() {
        // Inflated without a parent, so the root's own layout parameters are not applied; the
        // window size is set below instead.
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        ViewGroup splitView = contentView.findViewById(R.id.layout_center_view);
        splitView.addView(customView);

        if (showColon) {
            addColon();
        }
        setContentView(contentView);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // A zero size means unset: height becomes wrap content and width becomes the full display
        // width, so a width of 0 on a 1080-pixel-wide screen gives 1080.
        lp.height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
        lp.width = width == 0 ? context.getResources().getDisplayMetrics().widthPixels : width;
        window.setAttributes(lp);

        TextView tvDialogTitle = (TextView) findViewById( R.id.tv_dialog_title );
        tvDialogTitle.setText(title);
        findViewById(R.id.tv_dialog_left).setOnClickListener(this);
        findViewById(R.id.tv_dialog_right).setOnClickListener(this);
    }

    public void setConfirmText(String confirmText) {
        TextView tvConfirm = (TextView) findViewById( R.id.tv_dialog_right );
        tvConfirm.setText(confirmText);
    }

    public void setConfirmEnabled(boolean enabled) {
        TextView tvConfirm = (TextView) findViewById( R.id.tv_dialog_right );
        tvConfirm.setEnabled(enabled);
        if (enabled) {
            tvConfirm.setAlpha(1);
        } else {
            // A disabled confirm button is also dimmed to 20% opacity so that its state is
            // visible.
            tvConfirm.setAlpha(0.2f);
        }
    }

    public void setSubTitle(String subTitle){
        TextView subTitleView = (TextView) findViewById(R.id.tv_dialog_sub_title);
        // An empty subtitle hides the view so it takes no space; any other text shows it.
        if(subTitle.isEmpty()){
            subTitleView.setVisibility(View.GONE);
        }else{
            subTitleView.setVisibility(View.VISIBLE);
        }
        subTitleView.setText(subTitle);
    }

    public void setDialogTitle(String title){
        TextView tvDialogTitle = (TextView) findViewById( R.id.tv_dialog_title );
        tvDialogTitle.setText(title);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The left button only dismisses; the right button calls the listener but does not
        // dismiss, which leaves that to the listener, and does nothing if no listener is set.
        int vId = v.getId();
        if (vId == R.id.tv_dialog_left) {
            dismiss();
        } else if (vId == R.id.tv_dialog_right) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }


    /**
     * Collects settings for one dialog; unset width and height stay 0 and the layout id defaults
     * to the stock frame.
     */
    public static final class Builder {
        public View customView;
        public int height;
        public int width;
        public Context context;
        public boolean cancelOnTouchOutside;
        public String title;

        public boolean showColon;

        public int layoutId=R.layout.lm_camera_setting_layout_base_picker_dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public BasePickerDialog create() {
            return new BasePickerDialog(this);
        }

        public Builder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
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

        /**
         * Inflates the view immediately with the builder's context, so the id must name a valid
         * layout; the view is later added to the center container.
         */
        public Builder setCustomLayout(int layoutId){
            customView=LayoutInflater.from(context).inflate(layoutId,null);
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setShowColon(boolean showColon) {
            this.showColon = showColon;
            return this;
        }

        /**
         * These static getters are how the dialog's constructor reads the builder's settings.
         */
        public static Context getContext15(Builder builder) {
            return builder.context;
        }

        public static boolean getCancelOnTouchOutside(Builder builder) {
            return builder.cancelOnTouchOutside;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static int getWidth(Builder builder) {
            return builder.width;
        }

        public static int getHeight(Builder builder) {
            return builder.height;
        }

        public static int getLayoutId(Builder builder) {
            return builder.layoutId;
        }

        public static boolean getShowColon(Builder builder) {
            return builder.showColon;
        }

        public static View getCustomView(Builder builder){
            return builder.customView;
        }
    }
}
