/*
 * Bottom-anchored dialog that wraps a caller-supplied content view in a shared frame with a title,
 * a cancel button and a confirm button. Builder collects the context, size, title, outside-touch
 * behaviour and content layout. create hands the builder to the constructor, which copies the
 * settings and builds the views at once. Cancel dismisses the dialog; confirm only calls the
 * listener and does not dismiss.
 */
package app.picker3;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drabevan.module.camera.R;

public class PickerDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public int width;
    public int height;
    public boolean cancelTouchOutside;
    public String title;
    public View contentView;
    public View dialogView;

    public ConfirmListener confirmListener;

    public PickerDialog(Builder builder) {
        super(builder.getContext(), R.style.lm_camera_PickerDialog);
        this.context = builder.getContext();
        this.width = builder.getWidth();
        this.height = builder.getHeight();
        this.cancelTouchOutside = builder.isCancelTouchOutside();
        this.title = builder.getTitle();
        this.contentView = builder.getContentView();
        // Settings are copied first because setupViews reads them.
        setupViews();
    }

    public final void setupViews() {
        dialogView = LayoutInflater.from(context).inflate(R.layout.lm_camera_layout_base_picker_dialog, null);
        ViewGroup centerContainer = dialogView.findViewById(R.id.layout_center_view);
        // The builder's content view must have been set, since a null child cannot be added to the
        // container.
        centerContainer.addView(contentView);
        setContentView(dialogView);

        setCanceledOnTouchOutside(cancelTouchOutside);
        Window window = this.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        // A size of 0, the builder's default, means wrap content for height and full screen width
        // in pixels for width. For example, width 0 on a 1080-pixel-wide screen gives 1080.
        wlp.height = (height == 0) ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
        wlp.width = width == 0 ? context.getResources().getDisplayMetrics().widthPixels : width;
        window.setAttributes(wlp);

        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        // These lookups find the frame's title and buttons only because setContentView ran above.
        findViewById(R.id.tv_dialog_left).setOnClickListener(this);
        findViewById(R.id.tv_dialog_right).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the two buttons are ignored.
        int id = v.getId();
        if (id == R.id.tv_dialog_left) {
            this.dismiss();
        } else if (id == R.id.tv_dialog_right) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        }

    }

    public void setConfirmText(String confirmText) {
        ((TextView) findViewById(R.id.tv_dialog_right)).setText(confirmText);
    }

    /**
     * Besides enabling the button, this recolours its text: the primary colour when enabled and
     * grey when disabled.
     */
    public void setConfirmEnabled(boolean enabled) {
        TextView tv_dialog_right = findViewById(R.id.tv_dialog_right);
        tv_dialog_right.setEnabled(enabled);
        if (enabled) {
            tv_dialog_right.setTextColor(getContext().getResources().getColor(R.color.lm_camera_colorPrimary));
        } else {
            tv_dialog_right.setTextColor(getContext().getResources().getColor(R.color.lm_camera_color_999999));
        }
    }

    public void setDialogTitle(String title) {
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public final static class Builder {

        /**
         * Unset fields keep Java defaults: size 0, outside-touch cancel off, and a null title and
         * content view.
         */
        public Context context;
        public int width;
        public int height;
        public boolean cancelTouchOutside;
        public String title;
        public View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call builds a new dialog from the builder's current settings.
         */
        public PickerDialog create() {
            return new PickerDialog(this);
        }


        public boolean isCancelTouchOutside() {
            return cancelTouchOutside;
        }

        /**
         * 设置Dialog取消
         */
        public Builder setCancelTouchOutside(boolean cancelTouchOutside) {
            this.cancelTouchOutside = cancelTouchOutside;
            return this;
        }

        public Context getContext() {
            return context;
        }

        public int getHeight() {
            return height;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public String getTitle() {
            return title;
        }

        /**
         * 设置Title
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public int getWidth() {
            return width;
        }

        /**
         * 设置宽度
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public View getContentView() {
            return contentView;
        }

        /**
         * 设置View
         */
        public Builder setContentView(int layoutResId) {
            // The layout is inflated at once without a parent; setupViews later adds it to the
            // dialog's centre container.
            this.contentView = LayoutInflater.from(context).inflate(layoutResId, null);
            return this;
        }
    }
}
