/*
 * Builds a bottom action sheet whose content is assembled once, in the constructor, from an
 * ActionSheetBuilder: a list of rows, an optional title and an optional cancel button. Each row
 * gets either its own click listener or one listener shared by all rows, and carries its
 * ActionSheetItem as a view tag so that a listener can tell which row was clicked. The dialog
 * receives the builder's lists themselves, not copies, so the clearing done in dismiss also
 * empties them. ActionSheetItem holds a row's label, its value and an optional colour resource.
 */
package com.evririo.melnovik.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drabevan.module.foundation.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog extends Dialog {

    /**
     * When true, every row uses the first listener in itemClickListeners; addItems and
     * addStringItems set it, and nothing resets it.
     */
    public boolean useSingleListener;
    public Context context;
    public String title;
    public String cancelText;
    public int cancelTextColor;
    public List<ActionSheetItem> items;
    public List<View.OnClickListener> itemClickListeners;
    public View.OnClickListener cancelListener;

    public ActionSheetDialog(ActionSheetBuilder builder) {
        super(builder.context, R.style.PickerDialog);
        this.context = builder.context;
        this.title = builder.title;
        this.cancelText = builder.cancelText;
        this.cancelTextColor = builder.cancelTextColor;
        // The lists are assigned by reference, not copied; after dismiss clears them, building
        // again from the same builder gives a sheet with no rows.
        this.items = builder.items;
        this.itemClickListeners = builder.itemClickListeners;
        this.cancelListener = builder.cancelListener;
        this.useSingleListener = builder.useSingleListener;
        // All views are built here from the current field values, so later changes to these public
        // fields do not reach the screen.
        initContentView();
    }

    public final void initContentView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_action_sheets_dialog, null);
        ViewGroup parent = contentView.findViewById(R.id.layout_sheets);
        // With an empty item list, no rows are added and the sheet shows only the title and cancel
        // parts.
        for (int i = 0; i < items.size(); i++) {

            View itemView = LayoutInflater.from(context).inflate(R.layout.item_action_sheets_dialog, null);
            View viewLineBottom = itemView.findViewById(R.id.view_line_bottom);
            // Only the last row hides its bottom line; with three items, rows 0 and 1 show it and
            // row 2 hides it.
            if (i == items.size() - 1) {
                viewLineBottom.setVisibility(View.GONE);
            } else {
                viewLineBottom.setVisibility(View.VISIBLE);
            }
            TextView tvActionSheet = itemView.findViewById(R.id.tv_action_sheet);
            // The tag is the ActionSheetItem itself, so a shared listener can read the label or
            // value of the clicked row through getTag.
            itemView.setTag(items.get(i));
            tvActionSheet.setText(items.get(i).label);
            // A colour of 0 means none was set, so the layout's own text colour is kept.
            if (items.get(i).textColorRes != 0) {
                tvActionSheet.setTextColor(getContext().getResources().getColor(items.get(i).textColorRes));
            }
            // The shared mode applies to every row once any bulk add has been called: after
            // addItem("A", l1) and then addStringItems of "B" and "C" with l2, all three rows get
            // l1.
            if (useSingleListener){
                itemView.setOnClickListener(itemClickListeners.get(0));
            }else {
                // Per-row mode needs one listener per item, in the same order; addItem keeps the
                // two lists aligned by adding one of each.
                itemView.setOnClickListener(itemClickListeners.get(i));
            }
            parent.addView(itemView);
        }
        View layoutTitle = contentView.findViewById(R.id.layout_title);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // The whole title area is hidden when the title is null or empty.
        layoutTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        TextView tvCancel = contentView.findViewById(R.id.tv_action_sheets_bottom);
        // The cancel button is shown only when it has text, and is recoloured only when a non-zero
        // colour resource was given.
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText(cancelText);
            if (cancelTextColor != 0) {
                tvCancel.setTextColor(getContext().getResources().getColor(cancelTextColor));
            }
        } else {
            tvCancel.setVisibility(View.GONE);
        }

        // A supplied listener replaces the default dismissal, so the sheet stays open unless that
        // listener closes it; a null listener falls back to onCancelClick.
        if (cancelListener != null) {
            tvCancel.setOnClickListener(cancelListener);
        } else {
            tvCancel.setOnClickListener(view -> onCancelClick(view));
        }
        setContentView(contentView);
        // The window is set up after setContentView: full width, height wrapped to the content,
        // and anchored to the bottom of the screen.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    public final void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Removes a single ContextWrapper layer from the dialog's context; any other context is
     * returned as it is.
     */
    public Context unwrapContext() {
        return getContext() instanceof ContextWrapper ? ((ContextWrapper) getContext()).getBaseContext() : getContext();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The clearing runs after the window is dismissed and empties the same list objects that
        // the builder holds.
        if (items != null) {
            items.clear();
        }
        if (itemClickListeners != null) {
            itemClickListeners.clear();
        }
    }

    public static final class ActionSheetBuilder {
        public Context context;
        public String title;
        public String cancelText;
        public int cancelTextColor;
        public List<ActionSheetItem> items = new ArrayList<>();
        public boolean useSingleListener;
        public List<View.OnClickListener> itemClickListeners = new ArrayList<>();
        public View.OnClickListener cancelListener;

        public ActionSheetBuilder(Context context) {
            this.context = context;
        }

        public ActionSheetBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Uses the label as both the label and the value, and adds one listener per item so that
         * per-row indices stay matched.
         */
        public ActionSheetBuilder addItem(String label, View.OnClickListener listener) {
            this.items.add(new ActionSheetItem(label, label));
            this.itemClickListeners.add(listener);
            return this;
        }

        /**
         * Switches the sheet to shared-listener mode and appends this listener at the end of the
         * list, so if listeners were added earlier, the first of them serves all rows instead.
         */
        public ActionSheetBuilder addItems(List<ActionSheetItem> items, View.OnClickListener listener) {
            this.items.addAll(items);
            useSingleListener = true;
            this.itemClickListeners.add(listener);
            return this;
        }

        /**
         * Wraps each string as an item whose label and value are both that string, with the same
         * shared-listener behaviour as addItems.
         */
        public ActionSheetBuilder addStringItems(List<String> items, View.OnClickListener listener) {
            for (int i = 0;i<items.size();i++){
                this.items.add(new ActionSheetItem(items.get(i),items.get(i)));
            }
            useSingleListener = true;
            this.itemClickListeners.add(listener);
            return this;
        }

        /**
         * textColorRes is a colour resource id; 0 leaves the layout's colour unchanged.
         */
        public ActionSheetBuilder setCancelWithColor(String cancelText, int textColorRes, View.OnClickListener listener) {
            this.cancelText = cancelText;
            this.cancelTextColor = textColorRes;
            this.cancelListener = listener;

            return this;
        }

        /**
         * Leaves cancelTextColor as it was, so a colour set earlier through setCancelWithColor
         * still applies.
         */
        public ActionSheetBuilder setCancelButton(String cancelText, View.OnClickListener listener) {
            this.cancelText = cancelText;
            this.cancelListener = listener;
            return this;
        }

        public ActionSheetDialog build() {
            return new ActionSheetDialog(this);
        }
    }

    /**
     * value is kept apart from label so that a row can show one text and report another through
     * its tag.
     */
    public static class ActionSheetItem {
        public String label;
        public String value;
        public int textColorRes;

        public ActionSheetItem(String label, String value) {
            this.label = label;
            this.value = value;
        }

        public ActionSheetItem(String label, String value, int textColorRes) {
            this.label = label;
            this.value = value;
            this.textColorRes = textColorRes;
        }

        public int getTextColorRes() {
            return textColorRes;
        }

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public void setTextColorRes(int textColorRes) {
            this.textColorRes = textColorRes;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
