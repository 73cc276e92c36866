/*
 * Builds a bottom-sliding picker popup on top of XPopup's BottomPopupView, configured through a
 * nested Builder whose values the private constructor copies before handing this view to XPopup's
 * builder. When XPopup adds the inner content, the layout is inflated into the bottom container,
 * the title is set, the optional colon is added, and both buttons send their clicks to onClick.
 * The left button dismisses the popup, while the right one only notifies the OnConfirmListener set
 * afterwards. The title, confirm-text and enable helpers look views up by id, so they only find
 * them once the content has been inflated.
 */
package com.evririo.melnovik.common.ui.dialog.wheel.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evririo.melnovik.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import popup.callbacks.PopupLifecycleListener;

public class BasePopPickerDialog extends BottomPopupView implements View.OnClickListener {
    private Context context;
    private int width;
    private int height;
    private boolean cancelTouchOutside;
    private View contentView;
    private String title;
    /**
     * Layout inflated in addInnerContent; the constructor replaces a Builder value of zero or
     * below with layout_base_picker_dialog.
     */
    private int layoutId;
    private View customView;
    private OnConfirmListener confirmListener;
    /**
     * When true, a ':' TextView is appended to layout_center_view while the freshly inflated
     * content is bound.
     */
    private boolean showColon;
    private Fragment fragment;

    @Override
    protected int getImplLayoutId() {
        // Returns the id chosen in the constructor, so addInnerContent inflates the same layout
        // that XPopup is told about.
        return layoutId;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
    }

    @Override
    protected void addInnerContent() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with attachToRoot false so the container's layout params are used but the view
        // is not yet attached; binding runs on the detached view and addView attaches it
        // afterwards.
        View contentView = inflater.inflate(getImplLayoutId(), bottomPopupContainer, false);
        bindDialogViews(contentView);
        bottomPopupContainer.addView(contentView);
    }


    /**
     * Prepares the inflated content: the optional colon, the title text, and this object as click
     * listener for both buttons, which is how onClick receives their clicks.
     */
    private void bindDialogViews(View contentView) {
        if (showColon) {
            addColonSeparator();
        }
        ((TextView) (contentView.findViewById(R.id.tv_dialog_title))).setText(title);
        contentView.findViewById(R.id.tv_dialog_left).setOnClickListener(this);
        contentView.findViewById(R.id.tv_dialog_right).setOnClickListener(this);
    }

    /**
     * Creates a black, centered ':' label with wrap-content width, a height from the px48
     * dimension and bottom padding from px3, and adds it as the last child of layout_center_view.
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
        // Looked up through this popup view's own hierarchy rather than through the contentView
        // argument of bindDialogViews.
        ViewGroup centerView = findViewById(R.id.layout_center_view);
        centerView.addView(colonText);

    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The left button closes the popup without calling the listener.
        if (id == R.id.tv_dialog_left) {
            dismiss();
        } else if (id == R.id.tv_dialog_right) {
            // Confirm does not dismiss; the popup stays open after the listener returns unless
            // something else closes it.
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Copies every Builder value, then runs the Builder's options through XPopup so outside-touch
     * dismissal, fragment binding and the lifecycle callback come from the Builder.
     */
    private BasePopPickerDialog(Builder builder) {
        super(builder.context);
        this.context = builder.context;
        this.width = builder.width;
        this.height = builder.height;
        this.fragment = builder.fragment;
        this.cancelTouchOutside = builder.cancelTouchOutside;
        this.title = builder.title;
        // setLayoutId(0) or a negative id falls back to the default layout, which the Builder also
        // starts with.
        this.layoutId = builder.layoutId > 0 ?
                builder.layoutId : R.layout.layout_base_picker_dialog;
        this.customView = builder.customView;
        this.showColon = builder.showColon;

        // asCustom(this) applies the collected XPopup options to this same view, so the returned
        // reference is not kept.
        new XPopup.Builder(context)
                .dismissOnTouchOutside(cancelTouchOutside)
                .bindFragment(fragment)
                .setPopupCallback(builder.callback)
                .asCustom(this);

    }

    /**
     * Works only after addInnerContent has run; before that findViewById returns null and setText
     * throws NullPointerException.
     */
    public void setDialogTitle(String title) {
        TextView titleView = findViewById(R.id.tv_dialog_title);
        titleView.setText(title);
    }

    public void setDialogConfirm(String buttonText) {
        TextView titleView = findViewById(R.id.tv_dialog_right);
        titleView.setText(buttonText);
    }
    /**
     * Besides toggling clicks, recolors the button: colorPrimary when enabled, the color_999999
     * resource when disabled.
     */
    public void setDialogConfirmEnable(boolean enable) {
        TextView titleView = findViewById(R.id.tv_dialog_right);
        titleView.setEnabled(enable);
        if (enable) {
            titleView.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            titleView.setTextColor(getContext().getResources().getColor(R.color.color_999999));

        }
    }

    /**
     * Collects options before the popup exists; each setter returns the same Builder for chaining,
     * and build() passes it to the private constructor.
     */
    public static final class Builder {
        private Context context;
        private int width;
        private int height;
        private Fragment fragment;
        private boolean cancelTouchOutside;
        private String title;
        private int layoutId = R.layout.layout_base_picker_dialog;
        private View customView;
        private boolean showColon;
        private PopupLifecycleListener callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }


        public Builder setCancelTouchOutside(boolean isCancelTouchOutside) {
            this.cancelTouchOutside = isCancelTouchOutside;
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

        /**
         * Inflates at call time with the Builder's context and no parent, so layout_ attributes on
         * the inflated root are not applied.
         */
        public Builder setCustomView(int layoutId) {
            this.customView = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public Builder setShowColon(boolean isShowColon) {
            this.showColon = isShowColon;
            return this;
        }

        /**
         * Passed to XPopup's setPopupCallback in the constructor.
         */
        public Builder setCallback(PopupLifecycleListener callback) {
            this.callback = callback;
            return this;
        }

        public BasePopPickerDialog build() {
            return new BasePopPickerDialog(this);
        }
    }

}
