/*
 * Three-wheel picker for a sensor rule: a name wheel choosing temperature or humidity, a condition
 * wheel of "<", "=" and ">", and a value wheel whose list follows the name wheel. Choosing a name
 * swaps the value wheel's adapter and moves it back to the first value. Confirming reports only
 * the three wheel positions, so the caller maps them back to a name, an operator and an entry in
 * the matching value list.
 */
package com.evririo.melnovik.common.ui.dialog.wheel.picker;

import android.content.Context;

import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

import wheelpicker.ListWheelAdapter;
import wheelpicker.OnItemSelectedListener2;
import wheelpicker.WheelAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulate the humiture (name, condition, value) wheelView picker components for convenience.
 */
public class HumiturePickerDialog extends BaseDialogPicker {

    public WheelView nameWheel;
    public WheelView conditionWheel;
    public WheelView valueWheel;

    public List<Integer> temperatureList;
    public List<Integer> humidityList;

    public WheelAdapter2<Integer> temperatureAdapter;
    public WheelAdapter2<Integer> humidityAdapter;

    public OnTripleIndexPickListener indexPickListener;

    public HumiturePickerDialog(Context context, List<Integer> tList1, List<Integer> tList2) {
        this(context, "", tList1, tList2);
    }

    public HumiturePickerDialog(Context context, String title, List<Integer> tList1, List<Integer> tList2) {
        this(context, title, true, tList1, tList2);
    }

    public HumiturePickerDialog(Context context, String title, boolean cancelable, List<Integer> tList1, List<Integer> tList2) {
        super(context, title, cancelable);

        // The lists must be assigned before initViews, which builds the value adapters from them.
        temperatureList = tList1;
        humidityList = tList2;
        initViews();
    }

    private void initViews() {

        nameWheel = dialog.findViewById(R.id.wheel_view_name);
        nameWheel.setCyclic(false);
        conditionWheel = dialog.findViewById(R.id.wheel_view_condition);
        conditionWheel.setCyclic(false);
        valueWheel = dialog.findViewById(R.id.wheel_view_value);
        valueWheel.setCyclic(false);
        List<String> nameList = new ArrayList<>();
        // This order fixes what the name index means: 0 is temperature, 1 is humidity.
        nameList.add(context.getResources().getString(R.string.device_sensor_temperature_title));
        nameList.add(context.getResources().getString(R.string.device_sensor_humidity_title));
        nameWheel.setAdapter(new ListWheelAdapter<>(nameList));
        // The listener refers to adapters created further down; that works because it only runs on
        // a scroll, after initViews has finished.
        nameWheel.setOnItemSelectedListener(new OnItemSelectedListener2() {
            @Override
            public void onItemSelected(int index) {
                // For example, selecting index 1 puts the humidity values on the value wheel at
                // position 0. Any other index leaves the value wheel unchanged.
                if (index == 0) {
                    valueWheel.setAdapter(temperatureAdapter);
                    valueWheel.setCurrentItem(0);
                } else if (index == 1) {
                    valueWheel.setAdapter(humidityAdapter);
                    valueWheel.setCurrentItem(0);
                }
            }
        });
        // This order fixes the condition index: 0 is "<", 1 is "=", 2 is ">".
        List<String> conditionList = new ArrayList<>();
        conditionList.add("<");
        conditionList.add("=");
        conditionList.add(">");
        conditionWheel.setAdapter(new ListWheelAdapter<>(conditionList));
        temperatureAdapter = new ListWheelAdapter<>(temperatureList);
        // The value wheel starts on the temperature list.
        valueWheel.setAdapter(temperatureAdapter);
        humidityAdapter = new ListWheelAdapter<>(humidityList);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_humiture_picker;
    }

    public void setIndexPickListener(OnTripleIndexPickListener listener) {
        indexPickListener = listener;
    }

    /**
     * The third index points into whichever list the name wheel last put on the value wheel:
     * temperatureList for name 0, humidityList for name 1.
     */
    @Override
    public void onConfirm() {
        if (indexPickListener != null) {
            indexPickListener.onIndexPick(nameWheel.getCurrentItem(), conditionWheel.getCurrentItem(), valueWheel.getCurrentItem());
        }
    }

    public interface OnTripleIndexPickListener {
        void onIndexPick(int index1, int index2, int index3);
    }
}
