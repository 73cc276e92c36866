/*
 * Settings must be given before the sheet is created: onCreate reads the picker config and sorted
 * columns once to build the title, one wheel per column and two buttons, and later setter calls do
 * not rebuild them. The wheels list lines up with the columns list by position, which
 * getColumnsValue relies on. Both buttons only report to the listener; the dialog does not dismiss
 * itself, so the caller reads getColumnsValue and closes it.
 */
package com.drabevan.rm.ui.common.views.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;
import com.drabevan.rm.ui.common.views.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

import wheelpicker.WheelAdapter2;

/**
 * A bottom sheet of wheels side by side, one a column: column i offers min, min+step .. max, and
 * the value picked is the sum over the columns of the number shown times its coefficient (e.g.
 * hours x 3600 plus minutes x 60 gives seconds).
 */
public final class RMColumnsEnumPickerDialog extends BottomSheetDialog {

    /**
     * Text for the title and buttons as the page config gives it; type is not read in this class.
     */
    public static final class ColumnsPickerConfig {
        public String title;
        public String type;
        public String cancelBtnTitle;
        public String confirmBtnTitle;
    }

    /**
     * A step of 0 or less is treated as 1 everywhere. defaultValue is a column value, not a wheel
     * position; text becomes the wheel's label.
     */
    public static final class ColumnConfig {
        public int index;
        public int min;
        public int max;
        public int step = 1;
        public double coefficient = 1;
        public String text;
        public int defaultValue;
    }

    public interface OnColumnsEnumPickerDialogListener {
        void onLeftActionClick(DialogInterface dialog);

        void onRightActionClick(DialogInterface dialog);
    }

    /**
     * Swapped for an empty config on null, so onCreate reads its fields without a null check.
     */
    private ColumnsPickerConfig pickerConfig = new ColumnsPickerConfig();
    private final List<ColumnConfig> columns = new ArrayList<>();
    private final List<WheelView> wheels = new ArrayList<>();
    private OnColumnsEnumPickerDialogListener listener;

    public RMColumnsEnumPickerDialog(@NonNull Context context) {
        super(context);
    }

    public void setColumnsPickerConfig(ColumnsPickerConfig config) {
        this.pickerConfig = config == null ? new ColumnsPickerConfig() : config;
    }

    /**
     * The columns, shown in the order of their index.
     */
    public void setColumnConfigList(List<ColumnConfig> list) {
        // Copies the caller's list, so later changes to that list do not reach the dialog;
        // List.sort is stable, so columns with equal index keep their given order.
        columns.clear();
        if (list != null) {
            columns.addAll(list);
            columns.sort((a, b) -> Integer.compare(a.index, b.index));
        }
    }

    public void setDialogListener(OnColumnsEnumPickerDialogListener listener) {
        this.listener = listener;
    }

    /**
     * The value of the wheels as they stand (or of each column's default before the dialog shows).
     */
    public double getColumnsValue() {
        double sum = 0;
        // Trace: hours (min 0, step 1, coefficient 3600) at item 2 and minutes (min 0, step 5,
        // coefficient 60) at item 3 give 2x3600 + 15x60 = 8100. Before onCreate the wheels list is
        // empty and each default is used as given, not snapped to its step.
        for (int i = 0; i < columns.size(); i++) {
            ColumnConfig column = columns.get(i);
            int number = i < wheels.size()
                    ? column.min + wheels.get(i).getCurrentItem() * Math.max(1, column.step)
                    : column.defaultValue;
            sum += number * column.coefficient;
        }
        return sum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = RMUIPixelUtil.dp2px(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText(pickerConfig.title);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        root.addView(title);

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        // Clearing keeps wheels aligned with columns if onCreate runs again.
        wheels.clear();
        for (ColumnConfig column : columns) {
            WheelView wheel = new WheelView(context);
            wheel.setAdapter(new ColumnAdapter(column));
            wheel.setCyclic(false);
            wheel.setLabel(column.text);
            // Position is (default - min) / step, rounded toward zero: default 17, min 0, step 5
            // gives item 3, showing 15. A default below min gives a negative position, clamped to
            // 0.
            wheel.setCurrentItem(Math.max(0, (column.defaultValue - column.min) / Math.max(1, column.step)));
            wheels.add(wheel);
            // Width 0 with weight 1 gives every wheel an equal share of the row.
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, RMUIPixelUtil.dp2px(180), 1f));
        }
        root.addView(wheelRow);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Cancel sits on the left and confirm on the right; each callback gets this dialog as its
        // DialogInterface.
        TextView cancel = button(context, pickerConfig.cancelBtnTitle, Color.BLACK);
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftActionClick(this);
            }
        });
        TextView confirm = button(context, pickerConfig.confirmBtnTitle, 0xFF7096E5);
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightActionClick(this);
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, RMUIPixelUtil.dp2px(48), 1f));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, RMUIPixelUtil.dp2px(48), 1f));
        root.addView(buttons);
        setContentView(root);
    }

    private static TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private static final class ColumnAdapter implements WheelAdapter2<Object> {
        private final ColumnConfig column;

        ColumnAdapter(ColumnConfig column) {
            this.column = column;
        }

        @Override
        public int getItemsCount() {
            // Count of values from min to max by step: min 0, max 59, step 5 gives 59/5 + 1 = 12
            // items, 0 to 55, so max is left out when it is off the step.
            return (column.max - column.min) / Math.max(1, column.step) + 1;
        }

        @Override
        public Object getItem(int index) {
            // Items are Integer values, which indexOf checks for.
            return column.min + index * Math.max(1, column.step);
        }

        @Override
        public int indexOf(Object o) {
            // The inverse of getItem: 15 gives (15 - 0) / 5 = 3; a value between steps rounds
            // toward zero, and anything not an Integer gives -1.
            return o instanceof Integer ? ((Integer) o - column.min) / Math.max(1, column.step) : -1;
        }
    }
}
