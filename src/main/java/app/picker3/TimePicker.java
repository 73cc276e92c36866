/*
 * Builds a dialog of up to three WheelView columns for picking time parts as zero-padded strings.
 * The type chosen at construction decides which value lists initData fills and how initViews
 * labels, aligns and hides the wheels, after which each wheel gets an adapter over its list.
 * Setters narrow ranges, replace the first list or move the wheels. onConfirm reads each wheel's
 * current position, looks up the strings and passes them to every listener that has been set.
 * Constructors without a type leave it at TYPE_DEFAULT, the minutes-and-seconds layout.
 */
package app.picker3;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import app.wheel.ArrayWheelAdapter2;
import com.drabevan.module.camera.R;
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @describe 封装 时间选择
 */

public class TimePicker extends BasePickerDialog {

    /**
     * Read by initData and initViews; any value outside these four falls into their default
     * branches, giving minutes and seconds.
     */
    public static final int TYPE_DEFAULT = 0; // 默认
    public static final int TYPE_HOUR_MINUTE = 1; // 时分
    public static final int TYPE_MINUTE_SECOND_MILLI = 2; // 分秒毫秒
    public static final int TYPE_SINGLE = 3; // 只有一个滚轮

    /**
     * Value lists shown by the first, second and third wheel; onConfirm turns wheel positions into
     * entries of these lists, so positions and list indexes must line up.
     */
    public List<String> firstItems = new ArrayList<>();
    public List<String> secondItems = new ArrayList<>();
    public List<String> thirdItems = new ArrayList<>();

    public WheelView firstWheel;
    public WheelView secondWheel;
    public WheelView thirdWheel;

    public int firstIndex;
    public int secondIndex;
    public int millisecs;

    public OnTimePickListener timePickListener;
    public OnMillisecondPickListener millisecondPickListener;
    public TimePicker.OnIndexPairPickListener indexPairPickListener;
    public TimePicker.OnSingleItemPickListener singleItemPickListener;

    public int type;
    /**
     * Label for the first wheel in TYPE_SINGLE, read once by initViews.
     */
    public String singleLabel;

    public TimePicker(Context context) {
        this(context, "");
    }

    public TimePicker(Context context, int type) {
        this(context, "", true, type);
    }

    public TimePicker(Context context, String title) {
        this(context, title, true);
    }

    /**
     * Does not assign type, so it stays TYPE_DEFAULT (0) for both initData and initViews.
     */
    public TimePicker(Context context, String title, boolean isCancelTouchOutSide) {
        super(context, title, isCancelTouchOutSide);

        initData();
        initViews();
    }

    public TimePicker(Context context, String title, boolean isCancelTouchOutSide, int type) {
        super(context, title, isCancelTouchOutSide);

        // type must be set before initData and initViews, which both branch on it; the superclass
        // constructor has already built the dialog without it.
        this.type = type;
        initData();
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.lm_camera_layout_time_picker;
    }

    private void initViews() {
        firstWheel = dialog.findViewById(R.id.wheel_view_first);
        secondWheel = dialog.findViewById(R.id.wheel_view_second);
        thirdWheel = dialog.findViewById(R.id.wheel_view_third);

        // TYPE_SINGLE hides the second and third wheels and centres the first;
        // TYPE_MINUTE_SECOND_MILLI is the only branch that makes the third wheel visible.
        if (type == TYPE_HOUR_MINUTE) {
            firstWheel.setLabel(context.getResources().getString(R.string.common_time_hour1));
            secondWheel.setLabel(context.getResources().getString(R.string.common_time_minutes));
        } else if (type == TYPE_MINUTE_SECOND_MILLI) {
            firstWheel.setLabel(context.getResources().getString(R.string.common_time_minutes));
            secondWheel.setLabel(context.getResources().getString(R.string.common_time_sec));

            firstWheel.setGravity(Gravity.RIGHT);
            secondWheel.setGravity(Gravity.RIGHT);
            thirdWheel.setGravity(Gravity.RIGHT);

            thirdWheel.setVisibility(View.VISIBLE);
            thirdWheel.setLabel(context.getResources().getString(R.string.device_dynamic_millisecond));
        } else if (type == TYPE_SINGLE) {
            firstWheel.setVisibility(View.VISIBLE);
            firstWheel.setLabel(singleLabel);
            firstWheel.setGravity(Gravity.CENTER);

            secondWheel.setVisibility(View.GONE);
            thirdWheel.setVisibility(View.GONE);
        } else {
            firstWheel.setLabel(context.getResources().getString(R.string.common_time_minutes));
            secondWheel.setLabel(context.getResources().getString(R.string.common_time_sec));
        }

        // Adapters are created after initData so they wrap the filled lists; all three wheels get
        // one, even when hidden.
        firstWheel.setAdapter(new ArrayWheelAdapter2<>(firstItems));
        secondWheel.setAdapter(new ArrayWheelAdapter2<>(secondItems));
        thirdWheel.setAdapter(new ArrayWheelAdapter2<>(thirdItems));
    }

    /**
     * Only the first and second lists are emptied; thirdItems keeps its millisecond steps.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (firstItems != null) {
            firstItems.clear();
        }

        if (secondItems != null) {
            secondItems.clear();
        }
    }

    /**
     * Hour-minute gives 00 to 23 and 00 to 59, minute-second-milli gives 00 to 59 twice plus
     * milliseconds, and any other non-single type gives 00 to 59 twice. TYPE_SINGLE fills nothing,
     * so its entries come from setFirstItems. Entries are appended, so a second call duplicates
     * them.
     */
    public final void initData() {
        if (type == TYPE_HOUR_MINUTE) {
            for (int i = 0; i < 24; i++) {
                firstItems.add(String.format(Locale.getDefault(), "%02d", i));
            }

            for (int j = 0; j < 60; j++) {
                secondItems.add(String.format(Locale.getDefault(), "%02d", j));
            }
        } else if (type == TYPE_MINUTE_SECOND_MILLI) {
            for (int i = 0; i < 60; i++) {
                firstItems.add(String.format(Locale.getDefault(), "%02d", i));
                secondItems.add(String.format(Locale.getDefault(), "%02d", i));
            }

            // Nine millisecond steps of 100: j = 0 formats 0 with an extra leading zero as "000",
            // then j = 1 to 8 give "100" through "800".
            for (int j = 0; j < 9; j++) {
                if (j == 0) {
                    thirdItems.add(String.format(Locale.getDefault(), "0%02d", (j * 100)));
                } else {
                    thirdItems.add(String.format(Locale.getDefault(), "%02d", (j * 100)));
                }
            }
        } else if (type != TYPE_SINGLE) {
            for (int i = 0; i < 60; i++) {
                firstItems.add(String.format(Locale.getDefault(), "%02d", i));
                secondItems.add(String.format(Locale.getDefault(), "%02d", i));
            }
        }
    }

    /**
     * Replaces firstItems with zero-padded values from min to max inclusive; bounds with min above
     * max, min below 0 or max above 60 leave the list untouched. Example: (5, 10) gives "05" to
     * "10", six entries.
     */
    public void setFirstRange(int minValue, int maxValue) {
        if (minValue > maxValue || minValue < 0 || maxValue > 60) {
            return;
        }

        firstItems.clear();
        while (minValue <= maxValue) {
            firstItems.add(String.format(Locale.getDefault(), "%02d", minValue++));
        }
    }

    /**
     * Out-of-range indexes are ignored; valid ones are stored and applied to the first wheel.
     */
    public void setFirstIndex(int firstIndex) {
        if (firstIndex < 0 || firstIndex >= firstItems.size()) {
            return;
        }
        this.firstIndex = firstIndex;
        firstWheel.setCurrentItem(firstIndex);
    }

    public void setOnMillisecondPickListener(TimePicker.OnMillisecondPickListener millisecondPickListener) {
        this.millisecondPickListener = millisecondPickListener;
    }

    public void setOnSingleItemPickListener(TimePicker.OnSingleItemPickListener singleItemPickListener) {
        this.singleItemPickListener = singleItemPickListener;
    }

    @Override
    public void onConfirm() {
        // Listeners fire in this fixed order, and any combination may be set; each gets strings
        // looked up from the wheels' current positions, except the index pair listener, which gets
        // the raw positions.
        if (singleItemPickListener != null) {
            singleItemPickListener.onSingleItemPick(firstItems.get(firstWheel.getCurrentItem()));
        }

        if (timePickListener != null) {
            // The parameters are named hour and min, but in the default type they receive the
            // minute and second strings.
            timePickListener.onTimePick(firstItems.get(firstWheel.getCurrentItem()), secondItems.get(secondWheel.getCurrentItem()));
        }

        if (indexPairPickListener != null) {
            indexPairPickListener.onIndexPair(firstWheel.getCurrentItem(), secondWheel.getCurrentItem());
        }

        if (millisecondPickListener != null) {
            millisecondPickListener.onMillisecondPick(firstItems.get(firstWheel.getCurrentItem()),
                    secondItems.get(secondWheel.getCurrentItem()), thirdItems.get(thirdWheel.getCurrentItem()));
        }
    }

    public void setOnTimePickListener(TimePicker.OnTimePickListener onTimePickListener) {
        this.timePickListener = onTimePickListener;
    }

    /**
     * Works like setFirstRange but on secondItems, e.g. (0, 30) gives "00" to "30", 31 entries.
     */
    public void setSecondRange(int minValue, int maxValue) {
        if (minValue > maxValue || minValue < 0 || maxValue > 60) {
            return;
        }

        secondItems.clear();
        while (minValue <= maxValue) {
            secondItems.add(String.format(Locale.getDefault(), "%02d", minValue++));
        }
    }

    public void setSecondIndex(int secondIndex) {
        this.secondIndex = secondIndex;
        secondWheel.setCurrentItem(secondIndex);
    }

    public interface OnTimePickListener {
        void onTimePick(String hour, String min);
    }

    public interface OnMillisecondPickListener {
        void onMillisecondPick(String min, String sec, String milli);
    }

    public interface OnIndexPairPickListener {
        void onIndexPair(int firstIndex, int secondIndex);
    }

    public interface OnSingleItemPickListener {
        void onSingleItemPick(String singleItem);
    }


    /**
     * Replaces the first wheel's values with a copy of dataList, or empties them when dataList is
     * null; this is how TYPE_SINGLE gets its entries.
     */
    public void setFirstItems(List<String> dataList, String label) {
        firstItems.clear();
        if (dataList != null) {
            firstItems.addAll(dataList);
        }
    }

    /**
     * Picks the millisecond step by integer division: 350 gives position 3, which shows "300".
     */
    public void setMillisecs(int millis) {
        this.millisecs = millis;
        thirdWheel.setCurrentItem(millis / 100);
    }

    /**
     * Same bounds check and effect as setFirstIndex.
     */
    public void setFirstWheelIndex(int minute) {
        if (minute < 0 || minute >= firstItems.size()) {
            return;
        }

        this.firstIndex = minute;
        firstWheel.setCurrentItem(minute);
    }

    public void setSecondWheelIndex(int seconde) {
        this.secondIndex = seconde;
        secondWheel.setCurrentItem(seconde);
    }
}
