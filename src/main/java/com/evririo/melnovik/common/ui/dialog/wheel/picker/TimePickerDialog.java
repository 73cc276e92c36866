/*
 * Shows a picker dialog of up to three scroll wheels whose items are zero-padded number strings,
 * laid out by pickerType. Each constructor stores the type and fills firstList, secondList and
 * thirdList in populateWheelItems. It then calls initWheelViews, which looks up the three wheels
 * in the dialog, labels them and wraps each list in an adapter. Callers can then narrow ranges,
 * swap lists or preselect values; each of these edits the same list objects or moves a wheel's
 * current index. On confirm, each wheel's current index is mapped back through its list and sent
 * to every listener that is set.
 */
package com.evririo.melnovik.common.ui.dialog.wheel.picker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

import wheelpicker.ListWheelAdapter;
import wheelpicker.OnItemSelectedListener2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 时间类选择器
 */
public class TimePickerDialog extends BaseDialogPicker {
    /**
     * 分秒
     */
    public static final int TYPE_MINUTE_SECOND = 0;
    /**
     * 时分
     */
    public static final int TYPE_HOUR_MINUTE = 1;


    /**
     * 分秒毫秒
     */
    public static final int TYPE_MINUTE_SECOND_MILLIS = 2;

    /**
     * 秒-毫秒
     */
    public static final int TYPE_SECOND_MILLIS = 3;

    /**
     * Hours, minutes and seconds. Besides TYPE_MINUTE_SECOND_MILLIS, this is the only type whose
     * layout code makes the third wheel visible.
     */
    public static final int TYPE_HOUR_MINUTE_SECOND = 4;


    public OnTimePickListener timePickListener;
    /**
     * No setter is defined for this listener, so callers assign the field directly; onConfirm
     * passes it the wheels' current indexes rather than their strings.
     */
    public OnWheelIndexPickListener wheelIndexPickListener;
    public OnMillisecondPickListener millisecondPickListener;
    /**
     * Constructors without a type parameter leave this at 0 (TYPE_MINUTE_SECOND).
     * populateWheelItems has no branch for TYPE_SECOND_MILLIS, so that type gets 00–59 on both
     * wheels; only its labels differ.
     */
    public int pickerType;
    /**
     * Only read for TYPE_HOUR_MINUTE. When it is true, the hour and minute labels are not set.
     */
    public boolean showColon;

    public WheelView firstWheelView;
    public WheelView secondWheelView;
    public WheelView thirdWheelView;

    /**
     * The adapters are built from these list instances. Every range or list setter clears and
     * refills them in place instead of assigning new lists.
     */
    public List<String> firstList = new ArrayList<>();
    public List<String> secondList = new ArrayList<>();
    public List<String> thirdList = new ArrayList<>();

    public ListWheelAdapter<String> firstAdapter;
    public ListWheelAdapter<String> secondAdapter;
    public ListWheelAdapter<String> thirdAdapter;

    public TimePickerDialog(Context context) {
        this(context, "");
    }

    public TimePickerDialog(Context context, int pickerType) {
        this(context, "", true, pickerType, 0);
    }

    public TimePickerDialog(Context context, String title, int pickerType) {
        this(context, title, true, pickerType, 0);
    }

    public TimePickerDialog(Context context, String title) {
        this(context, title, true);
    }

    /**
     * Does not assign pickerType, so populateWheelItems and initWheelViews see 0 and build two
     * minute/second wheels.
     */
    public TimePickerDialog(Context context, String title, boolean canCancel) {
        super(context, title, canCancel);

        populateWheelItems();
        initWheelViews();
    }

    /**
     * @param pickerType 选择类型
     *                   <p>
     *                   0: 分秒
     *                   1: 时分
     *                   2: 分秒毫秒
     *                   3: 秒毫秒
     *                   4: 时分秒
     */
    public TimePickerDialog(Context context, String title, boolean canCancel, int pickerType, int dialog_layout_id) {
        super(context, title, canCancel, dialog_layout_id);
        // Set after super returns but before populateWheelItems, which branches on it.
        this.pickerType = pickerType;

        populateWheelItems();
        initWheelViews();
    }

    public TimePickerDialog(Context context, String title, boolean canCancel, int pickerType, int dialog_layout_id, boolean showColon) {
        super(context, title, canCancel, dialog_layout_id, showColon);
        this.pickerType = pickerType;
        // Must be set before initWheelViews, which reads it to decide whether to label the
        // hour/minute wheels.
        this.showColon = showColon;
        populateWheelItems();
        initWheelViews();
    }

    /**
     * Must run after populateWheelItems so that the adapters wrap filled lists. The third wheel's
     * visibility is only changed for the two three-wheel types. For the other types it keeps
     * whatever the layout gives it, but it still receives an adapter over its empty thirdList.
     */
    private void initWheelViews() {
        firstWheelView = dialog.findViewById(R.id.wheel_view_first);
        secondWheelView = dialog.findViewById(R.id.wheel_view_second);
        thirdWheelView = dialog.findViewById(R.id.wheel_view_third);

        // With showColon true, both label calls are skipped and the two wheels stay unlabelled.
        if (pickerType == TYPE_HOUR_MINUTE) {
            if (!showColon) {
                firstWheelView.setLabel(context.getResources().getString(R.string.common_time_hour1));
                secondWheelView.setLabel(context.getResources().getString(R.string.common_time_minutes));
            }
        } else if (pickerType == TYPE_HOUR_MINUTE_SECOND) {
            firstWheelView.setLabel(context.getResources().getString(R.string.common_time_hour1));

            secondWheelView.setLabel(context.getResources().getString(R.string.common_time_minutes));

            thirdWheelView.setVisibility(View.VISIBLE);
            thirdWheelView.setLabel(context.getResources().getString(R.string.common_time_sec));
        } else if (pickerType == TYPE_MINUTE_SECOND_MILLIS) {
            firstWheelView.setLabel(context.getResources().getString(R.string.common_time_minutes));
            secondWheelView.setLabel(context.getResources().getString(R.string.common_time_sec));

            // This is the only type that calls setGravity(RIGHT) on the wheels.
            firstWheelView.setGravity(Gravity.RIGHT);
            secondWheelView.setGravity(Gravity.RIGHT);
            thirdWheelView.setGravity(Gravity.RIGHT);
            thirdWheelView.setVisibility(View.VISIBLE);
            thirdWheelView.setLabel(context.getResources().getString(R.string.device_dynamic_millisecond));
        } else if (pickerType == TYPE_SECOND_MILLIS) {
            firstWheelView.setLabel(context.getResources().getString(R.string.common_time_sec));
            secondWheelView.setLabel(context.getResources().getString(R.string.device_dynamic_millisecond));
        } else {
            firstWheelView.setLabel(context.getResources().getString(R.string.common_time_minutes));
            secondWheelView.setLabel(context.getResources().getString(R.string.common_time_sec));
        }

        firstAdapter = new ListWheelAdapter<>(firstList);
        secondAdapter = new ListWheelAdapter<>(secondList);
        thirdAdapter = new ListWheelAdapter<>(thirdList);

        firstWheelView.setAdapter(firstAdapter);
        secondWheelView.setAdapter(secondAdapter);
        thirdWheelView.setAdapter(thirdAdapter);
    }


    /**
     * Sets on time pick listener.
     *
     * @param timePickListener the time pick listener
     */
    public void setOnTimePickListener(OnTimePickListener timePickListener) {
        this.timePickListener = timePickListener;
    }

    /**
     * Rebuilds the second wheel as consecutive two-digit strings from start to end inclusive; for
     * example, (10, 15) gives six items, "10" through "15". The call is ignored unless 0 ≤ start ≤
     * end ≤ 60, and the current index is not touched.
     */
    public void setSecondRange(int start, int end) {
        if (start <= end && start >= 0 && end <= 60) {
            secondList.clear();
            for (int i = start; i <= end; i++) {
                secondList.add(String.format(Locale.getDefault(), "%02d", i));
            }
            secondWheelView.invalidate();
        }
    }

    /**
     * Copies a non-empty list into secondList and redraws; null or empty input is ignored. Unlike
     * setFirstList, it keeps the existing adapter.
     */
    public void setSecondList(List<String> list) {
        if (list != null && list.size() > 0) {
            secondList.clear();
            secondList.addAll(list);
            secondWheelView.invalidate();
        }
    }

    public void setOnSecondItemSelectedListener(final OnItemSelectedListener2 itemSelectedListener) {
        secondWheelView.setOnItemSelectedListener(itemSelectedListener);
    }

    /**
     * Indexes outside 0..size-1 are ignored.
     */
    public void setSecondIndex(int index) {
        if (index >= 0 && index < secondList.size()) {
            secondWheelView.setCurrentItem(index);
        }
    }

    /**
     * Matches by formatted text, so 5 finds "05" and the first equal item is selected. A value
     * with no matching item leaves the selection unchanged.
     */
    public void setSecondValue(int value) {
        String valueString = String.format(Locale.getDefault(), "%02d", value);
        if (secondList.contains(valueString)) {
            secondWheelView.setCurrentItem(secondList.indexOf(valueString));
        }
    }

    public void setSecondString(String valueString) {
        if (secondList.contains(valueString)) {
            secondWheelView.setCurrentItem(secondList.indexOf(valueString));
        }
    }

    /**
     * Treats the third wheel as 100 ms steps. Integer division drops the remainder, so 450 gives
     * index 4, which in TYPE_MINUTE_SECOND_MILLIS is the item "400".
     */
    public void setThirdMillis(int millis) {
        int index = millis / 100;
        thirdWheelView.setCurrentItem(index);
    }

    /**
     * Follows the same rule as setSecondRange: the call is ignored unless 0 ≤ start ≤ end ≤ 60,
     * and the items are two-digit strings.
     */
    public void setThirdRange(int start, int end) {
        if (start <= end && start >= 0 && end <= 60) {
            thirdList.clear();
            for (int i = start; i <= end; i++) {
                thirdList.add(String.format(Locale.getDefault(), "%02d", i));
            }
            thirdWheelView.invalidate();
        }
    }

    /**
     * Pads to at least two digits, so in millisecond mode 300 becomes "300" and matches that item.
     */
    public void setThirdValue(int value) {
        String valueString = String.format(Locale.getDefault(), "%02d", value);
        if (thirdList.contains(valueString)) {
            thirdWheelView.setCurrentItem(thirdList.indexOf(valueString));
        }
    }

    public void setThirdString(String valueString) {
        if (thirdList.contains(valueString)) {
            thirdWheelView.setCurrentItem(thirdList.indexOf(valueString));
        }
    }

    public void setOnMillisecondPickListener(OnMillisecondPickListener millisecondPickListener) {
        this.millisecondPickListener = millisecondPickListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_time_picker;
    }

    /**
     * After the base dismissal, empties the first and second item lists; thirdList keeps its
     * items.
     */
    @Override
    public void dismiss3() {
        super.dismiss3();
        if (firstList != null) {
            firstList.clear();
        }
        if (secondList != null) {
            secondList.clear();
        }
    }

    public void setFirstCyclic(boolean cyclic) {
        firstWheelView.setCyclic(cyclic);
    }

    public void setSecondCyclic(boolean cyclic) {
        secondWheelView.setCyclic(cyclic);
    }

    public void setThirdCyclic(boolean cyclic) {
        thirdWheelView.setCyclic(cyclic);
    }

    /**
     * Reads the item under the second wheel's current index. List.get throws
     * IndexOutOfBoundsException if secondList is empty, for example after dismiss3.
     */
    public String getSecondValue() {
        return secondList.get(secondWheelView.getCurrentItem());
    }

    /**
     * Notifies in a fixed order: the string pair, then the index pair, then the string triple.
     * Each listener is called only if non-null. The triple reads thirdList, so that listener only
     * gets a value for types whose third wheel has items.
     */
    @Override
    public void onConfirm() {
        if (timePickListener != null) {
            timePickListener.onTimePick(firstList.get(firstWheelView.getCurrentItem()), secondList.get(secondWheelView.getCurrentItem()));
        }
        if (wheelIndexPickListener != null) {
            wheelIndexPickListener.onWheelIndexPick(firstWheelView.getCurrentItem(), secondWheelView.getCurrentItem());
        }
        if (millisecondPickListener != null) {
            millisecondPickListener.onMillisecondPick(firstList.get(firstWheelView.getCurrentItem()), secondList.get(secondWheelView.getCurrentItem()), thirdList.get(thirdWheelView.getCurrentItem()));
        }
    }

    public String getThirdValue() {
        return thirdList.get(thirdWheelView.getCurrentItem());
    }

    /**
     * Declared final, so a subclass cannot replace it while the constructors are still running. It
     * appends without clearing, so it relies on being called once on empty lists. Hours run 00–23;
     * minutes and seconds run 00–59.
     */
    public final void populateWheelItems() {
        if (pickerType == TYPE_HOUR_MINUTE) {
            for (int i = 0; i < 24; i++) {
                firstList.add(String.format(Locale.getDefault(), "%02d", i));
            }
            for (int i = 0; i < 60; i++) {
                secondList.add(String.format(Locale.getDefault(), "%02d", i));
            }
        } else if (pickerType == TYPE_HOUR_MINUTE_SECOND) {
            for (int i = 0; i < 24; i++) {
                firstList.add(String.format(Locale.getDefault(), "%02d", i));
            }
            for (int i = 0; i < 60; i++) {
                secondList.add(String.format(Locale.getDefault(), "%02d", i));
            }
            for (int i = 0; i < 60; i++) {
                thirdList.add(String.format(Locale.getDefault(), "%02d", i));
            }
        } else if (pickerType == TYPE_MINUTE_SECOND_MILLIS) {
            for (int i = 0; i < 60; i++) {
                firstList.add(String.format(Locale.getDefault(), "%02d", i));
                secondList.add(String.format(Locale.getDefault(), "%02d", i));
            }
            // Builds ten millisecond steps. For i = 0 the "0%02d" pattern gives "000"; for i =
            // 1..9, %02d of i*100 gives "100" through "900". Every item therefore has three
            // digits.
            for (int i = 0; i <= 9; i++) {
                if (i == 0) {
                    thirdList.add(String.format(Locale.getDefault(), "0%02d", i * 100));
                } else {
                    thirdList.add(String.format(Locale.getDefault(), "%02d", i * 100));
                }
            }
        } else {
            for (int i = 0; i < 60; i++) {
                firstList.add(String.format(Locale.getDefault(), "%02d", i));
                secondList.add(String.format(Locale.getDefault(), "%02d", i));
            }
        }
    }

    /**
     * Sets cyclic.
     *
     * @param cyclic the cyclic
     */
    public void setCyclic(boolean cyclic) {
        firstWheelView.setCyclic(cyclic);
        secondWheelView.setCyclic(cyclic);
        thirdWheelView.setCyclic(cyclic);
    }

    /**
     * Sets first range.
     *
     * @param start the start
     * @param end   the end
     */
    public void setFirstRange(int start, int end) {
        // Uses the same 0–60 bound as the other wheels, even when the first wheel holds hours; (0,
        // 11) gives "00" through "11".
        if (start <= end && start >= 0 && end <= 60) {
            firstList.clear();
            for (int i = start; i <= end; i++) {
                firstList.add(String.format(Locale.getDefault(), "%02d", i));
            }
            firstWheelView.invalidate();
        }
    }

    /**
     * Installs a fresh adapter over firstList instead of only invalidating the wheel as
     * setSecondList does.
     */
    public void setFirstList(List<String> list) {
        if (list != null && list.size() > 0) {
            firstList.clear();
            firstList.addAll(list);
            firstWheelView.setAdapter(new ListWheelAdapter<>(firstList));
        }
    }

    public void setOnFirstItemSelectedListener(final OnItemSelectedListener2 itemSelectedListener) {
        firstWheelView.setOnItemSelectedListener(itemSelectedListener);
    }

    public void setFirstIndex(int index) {
        if (index >= 0 && index < firstList.size()) {
            firstWheelView.setCurrentItem(index);
        }
    }

    /**
     * Sets first value.
     *
     * @param firstValue the first value
     */
    public void setFirstValue(int firstValue) {
        String valueString = String.format(Locale.getDefault(), "%02d", firstValue);
        if (firstList.contains(valueString)) {
            firstWheelView.setCurrentItem(firstList.indexOf(valueString));
        }
    }

    /**
     * Sets first string.
     *
     * @param firstValue the first value
     */
    public void setFirstString(String firstValue) {
        if (firstList.contains(firstValue)) {
            firstWheelView.setCurrentItem(firstList.indexOf(firstValue));
        }
    }

    /**
     * Called from onConfirm with the first and second wheel text, such as "08" and "30".
     */
    public interface OnTimePickListener {

        /**
         * On time picked.
         *
         * @param first  the first
         * @param second the second
         */
        void onTimePick(String first, String second);
    }

    public interface OnWheelIndexPickListener {
        /**
         * On wheel index picked.
         *
         * @param firstIndex  the first
         * @param secondIndex the second
         */
        void onWheelIndexPick(int firstIndex, int secondIndex);
    }

    /**
     * onConfirm passes the first, second and third wheel strings in that order, so the parameter
     * named last receives the first wheel's value.
     */
    public interface OnMillisecondPickListener {

        /**
         * On time picked.
         *
         * @param last   the first
         * @param middle the second
         * @param first  the third
         */
        void onMillisecondPick(String last, String middle, String first);
    }
}
