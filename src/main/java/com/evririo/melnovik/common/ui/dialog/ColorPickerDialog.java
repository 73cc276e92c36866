/*
 * Shows a full-width color picker in a dialog and reports the chosen color. The file also holds a
 * list-row binder and an item model for single-choice color options. ColorPickerDialogBuilder
 * collects the title, button texts, starting color, gravity and listener, and build() passes the
 * builder itself to the constructor. The constructor copies those values and then calls initView
 * to inflate and wire the layout. Cancel and confirm clicks go to ColorPickerListener when one is
 * set, and otherwise just dismiss the dialog. ColorChoiceAdapter binds ColorChoiceItem rows and
 * tags each row view with its item, so one shared click listener can tell rows apart;
 * countSelected tallies selected items.
 */
package com.evririo.melnovik.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.colorpicker.ColorPickerView;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class ColorPickerDialog extends Dialog {
    /**
     * Equals the platform's MATCH_PARENT value (-1); initView assigns it to the window width so
     * the dialog spans the full screen width.
     */
    public static final int MATCH_PARENT = -1;
    public TextView titleView;
    public String title;
    public String cancelText;
    public String confirmText;
    public TextView cancelView;
    public TextView confirmView;
    public ColorPickerView colorPickerView;
    public ColorPickerListener listener;
    /**
     * Becomes true in initView through enableConfirm, which also makes the confirm button fully
     * opaque.
     */
    public boolean confirmEnabled = false;
    /**
     * Starting color handed to the picker; the builder default is 0xFFFFFF unless setSelectedColor
     * is called.
     */
    public int selectedColor;
    /**
     * Window gravity applied in initView; the builder defaults it to Gravity.BOTTOM, so the dialog
     * sits at the bottom edge unless setGravity changes it.
     */
    public int gravity;

    /**
     * All builder values must be copied before initView runs, because initView reads the title,
     * button texts, selectedColor and gravity from these fields; calling it first would set null
     * texts and gravity 0.
     */
    public ColorPickerDialog(@NonNull Context context, ColorPickerDialogBuilder builder) {
        super(context, R.style.PickerDialog);
        this.title = builder.title;
        this.cancelText = builder.cancelText;
        this.confirmText = builder.confirmText;
        this.selectedColor = builder.selectedColor;
        this.listener = builder.listener;
        this.gravity = builder.gravity;
        initView(context);
    }

    /**
     * Counts items whose selected flag is true, and a null list yields 0. Example: three items
     * with selected true, false, true give 2.
     */
    public static int countSelected(List<ColorChoiceItem> items) {
        if (items == null) {
            return 0;
        }
        int count = 0;
        for (ColorChoiceItem item : items) {
            if (ColorChoiceItem.isSelected(item)) {
                count++;
            }
        }
        return count;
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_color_picker_dialog, null);
        titleView = view.findViewById(R.id.tv_title);
        cancelView = view.findViewById(R.id.btn_cancel);
        confirmView = view.findViewById(R.id.btn_confirm);
        colorPickerView = view.findViewById(R.id.picker_view);
        // These texts come from fields the constructor filled before calling this method.
        titleView.setText(title);
        cancelView.setText(cancelText);
        confirmView.setText(confirmText);
        // Method references route clicks to handleCancelClick and handleConfirmClick, which choose
        // between the listener and dismiss.
        cancelView.setOnClickListener(this::handleCancelClick);
        confirmView.setOnClickListener(this::handleConfirmClick);
        colorPickerView.setType(4);
        // Seeds the picker with the builder's color. handleConfirmClick later reads the picker's
        // current color, not this field, so the user's change is what gets reported.
        colorPickerView.setSelectedColor(selectedColor);
        colorPickerView.setOptionEnabled(false);
        // enableConfirm touches confirmView, so it must follow the findViewById calls above.
        enableConfirm();
        setContentView(view);
        // Window attributes are edited after setContentView: width fills the screen, height wraps
        // the content, and gravity places the dialog, e.g. Gravity.BOTTOM docks it at the bottom.
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = gravity;
        window.setAttributes(lp);
    }

    /**
     * With a listener set, only onCancel is called and the dialog stays open unless the listener
     * dismisses it; without one, the dialog simply closes.
     */
    public final void handleCancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
        } else {
            dismiss();
        }
    }

    /**
     * Reports the picker's current color through onColorSelected. As with cancel, a listener owns
     * dismissal, and with no listener the click only closes the dialog.
     */
    public final void handleConfirmClick(View view) {
        if (listener != null) {
            listener.onColorSelected(colorPickerView.getSelectedColor());
        } else {
            dismiss();
        }
    }

    public final void enableConfirm() {
        confirmEnabled = true;
        confirmView.setAlpha(1.0f);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * Callbacks for the two buttons; neither is called when no listener was set on the builder.
     */
    public interface ColorPickerListener {
        /**
         * 选择颜色后回调
         *
         * @param newColor 颜色
         */
        void onColorSelected(@ColorInt int newColor);

        void onCancel();
    }

    /**
     * Binder that renders ColorChoiceItem rows, showing a check icon picked from the two drawable
     * resources passed in.
     */
    public static class ColorChoiceAdapter extends ItemViewBinder<ColorChoiceItem, ColorChoiceAdapter.ColorChoiceViewHolder> {
        public int selectedIconRes;
        public int unselectedIconRes;
        /**
         * Shared by every row. Each row carries its item as the view tag (set in bind), so the
         * listener can read view.getTag() to find which item was clicked.
         */
        public View.OnClickListener itemClickListener;

        public ColorChoiceAdapter(@DrawableRes int selectedIconRes, @DrawableRes int unselectedIconRes,
                                  View.OnClickListener itemClickListener) {
            this.selectedIconRes = selectedIconRes;
            this.unselectedIconRes = unselectedIconRes;
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void onBindViewHolder(@NonNull ColorChoiceViewHolder holder, @NonNull ColorChoiceItem item) {
            holder.bind(item);
        }

        @NonNull
        @Override
        public ColorChoiceViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View view = inflater.inflate(R.layout.layout_single_choice_item, parent, false);
            // The listener is attached once per created view rather than on each bind; recycled
            // views keep it, and only their tag changes.
            view.setOnClickListener(itemClickListener);
            return new ColorChoiceViewHolder(view);
        }

        public class ColorChoiceViewHolder extends RecyclerView.ViewHolder {
            public ImageView checkIcon;
            public TextView titleView;
            public TextView subTitleView;
            public View dividerView;

            public ColorChoiceViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
                checkIcon = itemView.findViewById(R.id.iv_right);

                // Forces the check icon to a fixed px26 square, whatever size the layout itself
                // gives it.
                checkIcon.getLayoutParams().width = checkIcon.getResources().getDimensionPixelSize(R.dimen.px26);
                checkIcon.getLayoutParams().height = checkIcon.getResources().getDimensionPixelSize(R.dimen.px26);

                subTitleView = itemView.findViewById(R.id.tv_sub_title);
                subTitleView.setTextSize(12.0f);
                subTitleView.setTextColor(subTitleView.getResources().getColor(R.color.color_666666));
                dividerView = itemView.findViewById(R.id.iv_divide_line);
                // Every row shows its divider, including the last one.
                dividerView.setVisibility(View.VISIBLE);
            }

            public void bind(ColorChoiceItem item) {
                // The tag is refreshed on every bind, so a recycled row reports the item it
                // currently shows.
                itemView.setTag(item);
                titleView.setText(ColorChoiceItem.getTitle(item));
                // A null subtitle hides the line entirely; an empty string still shows it as an
                // empty view.
                if (ColorChoiceItem.getSubTitle(item) == null) {
                    subTitleView.setVisibility(View.GONE);
                } else {
                    subTitleView.setText(ColorChoiceItem.getSubTitle(item));
                    subTitleView.setVisibility(View.VISIBLE);
                }
                int resId = ColorChoiceItem.isSelected(item) ? selectedIconRes : unselectedIconRes;
                // Glide loads the chosen drawable resource into the icon, e.g. selectedIconRes
                // when item.selected is true.
                Glide.with(checkIcon.getContext()).load(resId).into(checkIcon);
            }
        }
    }

    /**
     * Plain model for one choice row; subTitle stays null and selected stays false when the
     * shorter constructors are used.
     */
    public static class ColorChoiceItem {
        public String title;
        public String subTitle;
        public String value;
        public boolean selected;


        public ColorChoiceItem(String title, String value) {
            this.title = title;
            this.value = value;
        }

        public ColorChoiceItem(String title, String value, boolean selected) {
            this.title = title;
            this.value = value;
            this.selected = selected;
        }

        public ColorChoiceItem(String title, String value, String subTitle, boolean selected) {
            this.title = title;
            this.value = value;
            this.subTitle = subTitle;
            this.selected = selected;
        }

        /**
         * Static accessors used by the binder and countSelected; they read the fields directly, so
         * they need a non-null item.
         */
        public static boolean isSelected(ColorChoiceItem item) {
            return item.selected;
        }

        public static String getTitle(ColorChoiceItem item) {
            return item.title;
        }

        public static String getSubTitle(ColorChoiceItem item) {
            return item.subTitle;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Fluent builder: every setter returns this, and build() hands the builder itself to the
     * dialog constructor, which reads its fields once.
     */
    public static final class ColorPickerDialogBuilder {
        public ColorPickerListener listener;
        public String title;
        public String cancelText;
        public String confirmText;
        public int selectedColor = 0xFFFFFF;
        public int gravity = Gravity.BOTTOM;
        public Context context;

        public ColorPickerDialogBuilder(Context context) {
            this.context = context;
        }

        public ColorPickerDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ColorPickerDialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public ColorPickerDialogBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public ColorPickerDialog build() {
            return new ColorPickerDialog(context, this);
        }

        public ColorPickerDialogBuilder setSelectedColor(@ColorInt int selectedColor) {
            this.selectedColor = selectedColor;
            return this;
        }

        public ColorPickerDialogBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public ColorPickerDialogBuilder setListener(ColorPickerListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
