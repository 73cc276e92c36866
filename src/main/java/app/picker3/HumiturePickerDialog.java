/*
 * Three-wheel picker for a sensor condition. A name wheel chooses temperature or humidity, a
 * comparison wheel offers "<", "=" and ">", and a value wheel shows numbers. Whenever the name
 * wheel changes, the value wheel's adapter is swapped to the temperature or humidity list.
 * Confirming reports the three wheel positions, not the values.
 */
package app.picker3;

import android.content.Context;

import com.drabevan.module.camera.R;
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

import app.wheel.ArrayWheelAdapter2;
import app.wheel.OnItemSelectedListener2;
import app.wheel.WheelAdapter2;

import java.util.ArrayList;
import java.util.List;

public class HumiturePickerDialog extends BasePickerDialog {

    public WheelView nameWheel;
    public WheelView conditionWheel;
    public WheelView valueWheel;

    public List<Integer> temperatureList;
    public List<Integer> humidityList;
    public WheelAdapter2<Integer> temperatureAdapter;
    public WheelAdapter2<Integer> humidityAdapter;

    public ValuePickListener valueListener;


    public HumiturePickerDialog(Context context, List<Integer> temperatureList, List<Integer> humidityList) {
        this(context, "", temperatureList, humidityList);
    }

    public HumiturePickerDialog(Context context, String title, List<Integer> temperatureList, List<Integer> humidityList) {
        this(context, title, true, temperatureList, humidityList);
    }


    public HumiturePickerDialog(Context context, String title, boolean cancelTouchOutside, List<Integer> temperatureList, List<Integer> humidityList) {
        super(context, title, cancelTouchOutside);
        // The caller's lists are stored as given, and they must be assigned before initWheels
        // because the value adapters are built from these fields.
        this.temperatureList = temperatureList;
        this.humidityList = humidityList;
        initWheels();
    }

    private void initWheels() {
        nameWheel = dialog.findViewById(R.id.wheel_view_name);
        nameWheel.setCyclic(false);
        conditionWheel = dialog.findViewById(R.id.wheel_view_condition);
        conditionWheel.setCyclic(false);
        valueWheel = dialog.findViewById(R.id.wheel_view_value);
        valueWheel.setCyclic(false);

        List<String> nameList = new ArrayList<>();
        nameList.add(context.getResources().getString(R.string.device_sensor_temperature_title));
        nameList.add(context.getResources().getString(R.string.device_sensor_humidity_title));
        nameWheel.setAdapter(new ArrayWheelAdapter2<>(nameList));
        List<String> operationList = new ArrayList<>();
        // This order fixes what the second confirmed index means: 0 is "<", 1 is "=" and 2 is ">".
        operationList.add("<");
        operationList.add("=");
        operationList.add(">");
        conditionWheel.setAdapter(new ArrayWheelAdapter2<>(operationList));

        temperatureAdapter = new ArrayWheelAdapter2<>(temperatureList);
        humidityAdapter = new ArrayWheelAdapter2<>(humidityList);

        nameWheel.setOnItemSelectedListener(new OnItemSelectedListener2() {
            @Override
            public void onItemSelected(int index) {
                // Swapping adapters also resets the value wheel to 0, because a position in one
                // list need not exist in the other.
                if (index == 0) {
                    valueWheel.setAdapter(temperatureAdapter);
                    valueWheel.setCurrentItem(0);
                } else if (index == 1) {
                    valueWheel.setAdapter(humidityAdapter);
                    valueWheel.setCurrentItem(0);
                }
            }
        });
        // The value wheel starts on temperatures, which matches name index 0.
        valueWheel.setAdapter(temperatureAdapter);

    }

    @Override
    public void onConfirm() {
        if (valueListener != null) {
            // The third index refers to whichever list the first index selects. Callers map it
            // back through temperatureList for 0 or humidityList for 1.
            valueListener.onValuePicked(nameWheel.getCurrentItem(), conditionWheel.getCurrentItem(), valueWheel.getCurrentItem());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lm_camera_layout_humiture_picker;
    }

    public void setValuePickListener(ValuePickListener indexListener) {
        this.valueListener = indexListener;
    }

    public interface ValuePickListener {
        void onValuePicked(int index0, int index1, int index2);
    }
}
