/*
 * Shows a full-width dialog at the bottom of the screen with a title and two text buttons.
 * SimpleDialogBuilder collects the texts and cancel flags, and create passes the builder to the
 * constructor, which copies the values and builds the views at once. A tap on a button calls the
 * left or right method of ButtonClickListener, unless NumberUtils.isFastClick drops it. The dialog
 * never dismisses itself on a tap, so the listener decides what happens next.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.NumberUtils;

public class SimpleDialog extends Dialog{

    public String title;
    public String leftText;
    public String rightText;
    /**
     * These defaults are overwritten by the builder's values in the constructor.
     */
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;

    /**
     * Can be set after create, because the click handlers read it at tap time; taps made before it
     * is set are ignored.
     */
    public ButtonClickListener listener;
    public TextView leftButton;
    public TextView rightButton;
    public TextView titleView;

    /**
     * Copies the builder's values before initViews, which reads these fields; builder setters
     * called after create do not affect this dialog.
     */
    public SimpleDialog(SimpleDialogBuilder builder) {
        super(builder.context, R.style.PickerDialog);
        title = builder.title;
        leftText = builder.leftText;
        rightText = builder.rightText;
        canceledOnTouchOutside = builder.cancelableTouchOut;
        cancelable = builder.cancelable;
        initViews();
    }
    public final void initViews() {
        // The content is inflated without a parent, so the window attributes set at the end of
        // this method decide its size.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_simple_dialog, null);
        titleView = contentView.findViewById(R.id.tv_title);
        leftButton = contentView.findViewById(R.id.tv_dialog_btn_left);
        rightButton = contentView.findViewById(R.id.tv_dialog_btn_right);
        titleView.setText(title);
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that NumberUtils.isFastClick reports for this dialog is dropped before the
                // listener is checked.
                if (NumberUtils.isFastClick(SimpleDialog.this)) {
                    return;
                }
                if (listener != null) {
                    listener.onLeftClick();
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NumberUtils.isFastClick(SimpleDialog.this)) {
                    return;
                }
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
        setContentView(contentView);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Full width, content height and bottom gravity place the dialog along the bottom edge, as
        // in CheckableDialog.
        Window window = this.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attrs.gravity = Gravity.BOTTOM;
        window.setAttributes(attrs);
    }

    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    public interface ButtonClickListener {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * By default both ways of cancelling stay enabled, and the texts stay null unless set.
     */
    public static final class SimpleDialogBuilder {
        public String title;

        public String leftText;

        public String rightText;

        public boolean cancelableTouchOut = true;

        public boolean cancelable = true;

        public Context context;

        public SimpleDialogBuilder(Context context) {
            this.context = context;
        }

        public SimpleDialogBuilder setCancelableTouchOut(boolean cancelableTouchOut) {
            this.cancelableTouchOut = cancelableTouchOut;
            return this;
        }

        public SimpleDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Builds the views at once; call show on the result to display it.
         */
        public SimpleDialog create() {
            return new SimpleDialog(this);
        }

        public SimpleDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public SimpleDialogBuilder setLeftText(String btnLeftStr) {
            this.leftText = btnLeftStr;
            return this;
        }

        public SimpleDialogBuilder setRightText(String btnRightStr) {
            this.rightText = btnRightStr;
            return this;
        }
    }
}
