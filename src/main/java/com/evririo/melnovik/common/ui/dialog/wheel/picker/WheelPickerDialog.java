/*
 * A picker dialog on BaseDialogPicker showing up to three wheels, each bound to a string list from
 * the nested Builder. The constructor copies the Builder's values and at once runs initWheels,
 * which hides every wheel whose list is empty, then sets labels, adapters, cyclic mode and
 * starting indexes. Confirm hands the strings at the three current positions to
 * OnItemPickListener. The lists are the caller's own objects, passed through the Builder without
 * copying, and dismiss3 clears the first two.
 */
package com.evririo.melnovik.common.ui.dialog.wheel.picker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

import wheelpicker.ListWheelAdapter;

public class WheelPickerDialog extends BaseDialogPicker {
    private static final int MODE_NONE = 0x0000;
    private static final int MODE_SINGLE = 0x0001;
    private static final int MODE_DOUBLE = 0x0002;
    private static final int MODE_TRIPLE = 0x0003;
    /**
     * These empty defaults are replaced by the Builder's lists in the constructor.
     */
    private List<String> firstItems = new ArrayList<>();
    private List<String> secondItems = new ArrayList<>();
    private List<String> thirdItems = new ArrayList<>();
    private String pickerTitle, labelFirst, labelSecond, labelThird;
    /**
     * Starting positions applied once by initWheels; nothing here checks them against the list
     * sizes.
     */
    private int curIndexFirst, curIndexSecond, curIndexThird;
    private OnItemPickListener listener;
    private boolean cycleEnable;
    private WheelView wheelFirst;
    private WheelView wheelSecond;
    private WheelView wheelThird;

    /**
     * initWheels runs last, after every field it reads is assigned; it finds the wheels in the
     * inherited dialog.
     */
    public WheelPickerDialog(Builder builder) {
        this.context = builder.context;
        this.title = pickerTitle;
        this.pickerTitle = builder.title;
        this.firstItems = builder.firstItems;
        this.secondItems = builder.secondItems;
        this.thirdItems = builder.thirdItems;
        this.labelFirst = builder.labelFirst;
        this.labelSecond = builder.labelSecond;
        this.labelThird = builder.labelThird;
        this.curIndexFirst = builder.curIndexFirst;
        this.curIndexSecond = builder.curIndexSecond;
        this.curIndexThird = builder.curIndexThird;
        this.listener = builder.listener;
        this.cycleEnable = builder.cycleEnable;
        initWheels();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_common_item_picker;
    }

    /**
     * After the superclass step, empties the first and second lists; as they are the lists the
     * caller gave the Builder, the caller sees them emptied too.
     */
    @Override
    public void dismiss3() {
        super.dismiss3();
        if (firstItems != null) {
            firstItems.clear();
        }
        if (secondItems != null) {
            secondItems.clear();
        }
    }

    private void initWheels() {
        wheelFirst = ((WheelView) dialog.findViewById(R.id.wheel_view_first));
        wheelSecond = ((WheelView) dialog.findViewById(R.id.wheel_view_second));
        wheelThird = ((WheelView) dialog.findViewById(R.id.wheel_view_third));
        // A wheel is shown only when its list has items; e.g. lists of 3, 2 and 0 items show the
        // first two wheels and hide the third.
        boolean isSingle = firstItems.size() > 0;
        boolean isDouble = secondItems.size() > 0;
        boolean isTriple = thirdItems.size() > 0;
        wheelFirst.setVisibility(isSingle ? View.VISIBLE : View.GONE);
        wheelSecond.setVisibility(isDouble ? View.VISIBLE : View.GONE);
        wheelThird.setVisibility(isTriple ? View.VISIBLE : View.GONE);
        wheelFirst.setLabel(labelFirst);
        wheelSecond.setLabel(labelSecond);
        wheelThird.setLabel(labelThird);
        // Right gravity is applied only when all three wheels are visible.
        if (isSingle && isDouble && isTriple) {
            wheelFirst.setGravity(Gravity.RIGHT);
            wheelSecond.setGravity(Gravity.RIGHT);
            wheelThird.setGravity(Gravity.RIGHT);
        }
        wheelFirst.setAdapter(new ListWheelAdapter<>(firstItems));
        wheelSecond.setAdapter(new ListWheelAdapter<>(secondItems));
        wheelThird.setAdapter(new ListWheelAdapter<>(thirdItems));
        // Cyclic mode is set before the starting indexes are applied.
        setCycleEnable(cycleEnable);
        wheelFirst.setCurrentItem(curIndexFirst);
        wheelSecond.setCurrentItem(curIndexSecond);
        wheelThird.setCurrentItem(curIndexThird);
    }

    /**
     * Public, so wrapping can be switched after construction; it applies to all three wheels,
     * hidden ones included.
     */
    public void setCycleEnable(boolean isCycle) {
        wheelFirst.setCyclic(isCycle);
        wheelSecond.setCyclic(isCycle);
        wheelThird.setCyclic(isCycle);
    }

    /**
     * Reads all three lists, hidden wheels included; List.get throws IndexOutOfBoundsException for
     * an index outside a list, such as any index on an empty list.
     */
    @Override
    public void onConfirm() {
        if (listener != null) {
            listener.onItemPicked(firstItems.get(wheelFirst.getCurrentItem()),
                    secondItems.get(wheelSecond.getCurrentItem()),
                    thirdItems.get(wheelThird.getCurrentItem()));
        }
    }

    public interface OnItemPickListener {
        void onItemPicked(String firstObject, String secondObject, String thirdObject);
    }

    /**
     * Each setter returns the same Builder; list and index values go to the dialog unchanged.
     */
    public static class Builder {
        private Context context;
        private List<String> firstItems = new ArrayList<>();
        private List<String> secondItems = new ArrayList<>();
        private List<String> thirdItems = new ArrayList<>();
        private String labelFirst, labelSecond, labelThird;
        private String title;
        private int curIndexFirst, curIndexSecond, curIndexThird;
        private OnItemPickListener listener;
        private boolean cycleEnable;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCurIndexFirst(int curIndexFirst) {
            this.curIndexFirst = curIndexFirst;
            return this;
        }

        public Builder setCurIndexSecond(int curIndexSecond) {
            this.curIndexSecond = curIndexSecond;
            return this;
        }

        public Builder setCurIndexThird(int curIndexThird) {
            this.curIndexThird = curIndexThird;
            return this;
        }

        public Builder setLabelFirst(String labelFirst) {
            this.labelFirst = labelFirst;
            return this;
        }

        public Builder setLabelSecond(String labelSecond) {
            this.labelSecond = labelSecond;
            return this;
        }

        public Builder setLabelThird(String labelThird) {
            this.labelThird = labelThird;
            return this;
        }

        /**
         * A null list is ignored, so the empty default stays and that wheel is hidden.
         */
        public Builder setFirstItems(List<String> firstList) {
            if (firstList != null) {
                this.firstItems = firstList;
            }
            return this;
        }

        public Builder setSecondItems(List<String> secondList) {
            if (secondList != null) {
                this.secondItems = secondList;
            }
            return this;
        }

        public Builder setThirdItems(List<String> thirdList) {
            if (thirdList != null) {
                this.thirdItems = thirdList;
            }
            return this;
        }

        public Builder setCycleEnable(boolean cycleEnable) {
            this.cycleEnable = cycleEnable;
            return this;
        }

        public Builder setListener(OnItemPickListener listener) {
            this.listener = listener;
            return this;
        }


        public WheelPickerDialog build() {
            return new WheelPickerDialog(this);
        }
    }
}
