/*
 * Shows a dialog with up to three wheels for picking parts of a time. The mode given at
 * construction decides what the wheels hold and how they are labelled. Each constructor sets mode,
 * fills the hours, minutes and thirdValues lists in initData, then binds them to the wheels in
 * initViews, so mode must be assigned before both run. The setters either refill a list in place
 * or move a wheel's current item by index, number or text. onConfirm reads the selected strings
 * back out of the same lists for whichever listeners are set. Despite their names, the three lists
 * simply hold what the first, second and third wheels show; in the default mode that is minutes
 * and seconds.
 */
package app.picker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import app.wheel3.ListWheelAdapter;
import app.wheel3.OnItemSelectedListener2;

import com.drabevan.commonui.R;
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TimePickerView extends BasePicker{
    /**
     * Each mode picks both the labels in initViews and the values in initData. MODE_3 has no
     * branch in initData, so it gets the default 00 to 59 lists on two wheels.
     */
    public static final int MODE_0 = 0;//默认，显示分秒
    public static final int MODE_1 = 1;//显示时分
    public static final int MODE_2 = 2;//显示分秒和毫秒
    public static final int MODE_3 = 3;//显示秒和毫秒
    public static final int MODE_4 = 4;//显示时分秒
    public static final int MODE_5 = 5;//单轮选择
    /**
     * Read only during construction by initData and initViews, so changing it afterwards does not
     * rebuild the wheels.
     */
    public int mode;

    public OnHourPickListener hourListener;
    public OnTimePickListener timeListener;
    /**
     * When assigned, onConfirm passes it the first and second wheel indexes rather than their
     * text.
     */
    public OnIndexesPickListener indexesListener;
    public OnThreeValuePickListener threeValueListener;
    /**
     * Backing lists for the first, second and third wheels. Every entry is a string, and lookups
     * such as setMinute compare against that exact text.
     */
    public List<String> hours = new ArrayList<>();
    public List<String> minutes = new ArrayList<>();
    public List<String> thirdValues = new ArrayList<>();
    /**
     * Only MODE_1 checks this flag; the other modes set their labels regardless.
     */
    public boolean noLabels;

    public WheelView firstWheel, secondWheel, thirdWheel;
    public ListWheelAdapter<String> firstAdapter, secondAdapter, thirdAdapter;

    public TimePickerView(Context context) {
        this(context, "");
    }

    public TimePickerView(Context context, int mode) {
        this(context, "", true, mode, 0);
    }

    public TimePickerView(Context context, String title, int mode) {
        this(context, title, true, mode, 0);
    }

    public TimePickerView(Context context, String title) {
        this(context, title, true);
    }

    /**
     * Leaves mode at its default 0, so initData fills the first and second wheels with 00 to 59.
     */
    public TimePickerView(Context context, String title, boolean cancelable) {
        super(context, title, cancelable);
        // initData must run before initViews, because the adapters are built over the lists it
        // fills.
        initData();
        initViews();
    }

    public TimePickerView(Context context, String title, boolean cancelable, int mode, int layoutId) {
        super(context, title, cancelable, layoutId);
        this.mode = mode;
        initData();
        initViews();
    }

    public TimePickerView(Context context, String title, boolean cancelable, int mode, int layoutId, boolean noLabels) {
        super(context, title, cancelable, layoutId, noLabels);
        this.mode = mode;
        this.noLabels = noLabels;
        initData();
        initViews();
    }

    /**
     * Looks up the three wheels in the dialog, sets labels, gravity and visibility per mode, then
     * wraps each list in its own adapter. The third wheel is switched to visible here only in
     * MODE_2 and MODE_4. In MODE_5 the second wheel is hidden and both labels are blanked, so the
     * single wheel shows bare entries such as 07:00.
     */
    private void initViews() {
        firstWheel = dialog.findViewById(R.id.wheel_view_first);
        secondWheel = dialog.findViewById(R.id.wheel_view_second);
        thirdWheel = dialog.findViewById(R.id.wheel_view_third);

        if (mode == MODE_1) {
            if (!noLabels) {
                firstWheel.setLabel(context.getResources().getString(R.string.common_time_hour2));
                secondWheel.setLabel(context.getResources().getString(R.string.common_time_min));
            }

        } else if (mode == MODE_4) {
            firstWheel.setLabel(context.getResources().getString(R.string.common_time_hour2));
            secondWheel.setLabel(context.getResources().getString(R.string.common_time_min));
            firstWheel.setGravity(Gravity.CENTER);
            secondWheel.setGravity(Gravity.CENTER);
            thirdWheel.setGravity(Gravity.CENTER);
            thirdWheel.setVisibility(View.VISIBLE);
            thirdWheel.setLabel(context.getResources().getString(R.string.common_time_sec));
        } else if (mode == MODE_2) {
            firstWheel.setLabel(context.getResources().getString(R.string.common_time_min));
            secondWheel.setLabel(context.getResources().getString(R.string.common_time_sec));
            //单独改变label的位置
            firstWheel.setGravity(Gravity.CENTER);
            secondWheel.setGravity(Gravity.CENTER);
            thirdWheel.setGravity(Gravity.CENTER);
            thirdWheel.setVisibility(View.VISIBLE);
            thirdWheel.setLabel(context.getResources().getString(R.string.device_dynamic_millisecond));
        } else if (mode == MODE_3) {
            firstWheel.setLabel(context.getResources().getString(R.string.common_time_sec));
            secondWheel.setLabel(context.getResources().getString(R.string.device_dynamic_millisecond));
        } else if (mode == MODE_5) {
            firstWheel.setLabel("");
            firstWheel.setGravity(Gravity.CENTER);
            firstWheel.setVisibility(View.VISIBLE);
            secondWheel.setLabel("");
            secondWheel.setVisibility(View.GONE);
        } else {
            firstWheel.setLabel(context.getResources().getString(R.string.common_time_min));
            secondWheel.setLabel(context.getResources().getString(R.string.common_time_sec));
        }

        // The adapters receive the list objects themselves. The range setters clear and refill
        // these same objects and then only invalidate the wheel, while setHours installs a new
        // adapter instead.
        firstAdapter = new ListWheelAdapter<>(hours);
        secondAdapter = new ListWheelAdapter<>(minutes);
        thirdAdapter = new ListWheelAdapter<>(thirdValues);
        firstWheel.setAdapter(firstAdapter);
        secondWheel.setAdapter(secondAdapter);
        thirdWheel.setAdapter(thirdAdapter);
    }

    public void setThreeValueListener(OnThreeValuePickListener threeValueListener) {
        this.threeValueListener = threeValueListener;
    }

    public void setHourListener(OnHourPickListener hourListener) {
        this.hourListener = hourListener;
    }

    public void setTimeListener(OnTimePickListener timeListener) {
        this.timeListener = timeListener;
    }

    /**
     * Rebuilds the second wheel as zero-padded values from start to end inclusive, and ignores the
     * call when start > end, start < 0 or end > 60. The previous selection is read before clearing
     * and restored by its text. With 30 selected, setMinuteRange(15, 45) moves the wheel to index
     * 15, while setMinuteRange(0, 20) leaves the current index as it was.
     */
    public void setMinuteRange(int start, int end) {
        if (start > end || start < 0 || end > 60) {
            return;
        }
        String selectedMinute = getSelectedMinute();
        minutes.clear();
        for (int i = start; i <= end; i++) {
            minutes.add(String.format(Locale.getDefault(), "%02d", i));
        }
        //已设置了新的数据，但数据未变化
        secondWheel.invalidate();
        if (minutes.contains(selectedMinute)) {
            secondWheel.setCurrentItem(minutes.indexOf(selectedMinute));
        }
    }

    /**
     * Copies the caller's entries into the existing list and ignores null or empty input. Unlike
     * setMinuteRange, it does not try to keep the previous selection.
     */
    public void setMinutes(List<String> minutes) {
        if (minutes == null || minutes.size() <= 0) {
            return;
        }
        this.minutes.clear();
        this.minutes.addAll(minutes);
        secondWheel.invalidate();
    }

    public void setMinuteSelectedListener(OnItemSelectedListener2 secondSelectedListener) {
        secondWheel.setOnItemSelectedListener(secondSelectedListener);
    }

    /**
     * Out-of-range indexes are ignored rather than clamped.
     */
    public void setMinuteIndex(int newIndex) {
        if (newIndex >= 0 && newIndex < minutes.size()) {
            secondWheel.setCurrentItem(newIndex);
        }
    }

    /**
     * Formats the number the same way initData does, so 5 becomes 05 and matches that entry. A
     * value absent from the list leaves the wheel unchanged.
     */
    public void setMinuteValue(int minuteValue) {
        String minute = String.format(Locale.getDefault(), "%02d", minuteValue);
        if (minutes.contains(minute)) {
            secondWheel.setCurrentItem(minutes.indexOf(minute));
        }
    }

    public void setMinute(String newMinute) {
        if (minutes.contains(newMinute)) {
            secondWheel.setCurrentItem(minutes.indexOf(newMinute));
        }
    }

    /**
     * Maps a value in units of 100 to an index by integer division: 450 gives index 4, which in
     * MODE_2 is the 400 entry. No range check is made here.
     */
    public void setThirdValue(int third){
        //第三个轮盘每格代表100
        thirdWheel.setCurrentItem(third / 100);
    }

    /**
     * Same as setMinuteRange but for the third wheel, with the same 0 to 60 bound and the same
     * selection restore.
     */
    public void setThirdRange(int start, int end) {
        if (start > end || start < 0 || end > 60) {
            return;
        }
        String selectedThird = getSelectedThird();
        thirdValues.clear();
        for (int i = start; i <= end; i++) {
            thirdValues.add(String.format(Locale.getDefault(), "%02d", i));
        }
        //已设置了新的数据，但数据未变化
        thirdWheel.invalidate();
        if (thirdValues.contains(selectedThird)) {
            thirdWheel.setCurrentItem(thirdValues.indexOf(selectedThird));
        }
    }

    public void setThirdSelectedListener(OnItemSelectedListener2 thirdSelectedListener) {
        thirdWheel.setOnItemSelectedListener(thirdSelectedListener);
    }

    public void setThirdIndex(int newIndex) {
        if (newIndex >= 0 && newIndex < thirdValues.size()) {
            thirdWheel.setCurrentItem(newIndex);
        }
    }

    /**
     * Pads the number to two digits before looking it up, so it only finds entries written that
     * way.
     */
    public void setThirdValueByNumber(int newValue) {
        String minute = String.format(Locale.getDefault(), "%02d", newValue);
        if (thirdValues.contains(minute)) {
            thirdWheel.setCurrentItem(thirdValues.indexOf(minute));
        }
    }

    public void setThirdText(String newMinute) {
        if (thirdValues.contains(newMinute)) {
            thirdWheel.setCurrentItem(thirdValues.indexOf(newMinute));
        }
    }


    @Override
    public int getLayoutRes() {
        return R.layout.public_layout_time_picker;
    }

    /**
     * Clears hours and minutes after dismissing but leaves thirdValues untouched. Because
     * onConfirm reads these lists directly, they must be refilled through the setters before the
     * picker is confirmed again.
     */
    @Override
    public void dismissDialog() {
        super.dismissDialog();
        if (hours != null) {
            hours.clear();
        }
        if (minutes != null) {
            minutes.clear();
        }
    }

    public void setHourCyclic(boolean cyclic) {
        firstWheel.setCyclic(cyclic);
    }

    public void setMinuteCyclic(boolean cyclic) {
        secondWheel.setCyclic(cyclic);
    }

    public void setThirdCyclic(boolean cyclic) {
        thirdWheel.setCyclic(cyclic);
    }

    /**
     * Returns the entry at the wheel's current index, falls back to the first entry when that
     * index is past the end, and returns null only for an empty list. The range setters use this
     * to remember the selection before they clear the list.
     */
    public String getSelectedHour() {
        if (hours.size() > firstWheel.getCurrentItem()) {
            return hours.get(firstWheel.getCurrentItem());
        } else if (!hours.isEmpty()) {
            return hours.get(0);
        } else {
            return null;
        }
    }

    /**
     * Calls each assigned listener in turn with the current wheel positions. Unlike
     * getSelectedHour, it indexes the lists directly. So every list a set listener reads must be
     * non-empty, and the wheel's index must be in range.
     */
    @Override
    public void onConfirm() {
        if (hourListener != null) {
            // Keeps the text before the first colon, so 07:00 from MODE_5 becomes 07, and a plain
            // 07 passes through unchanged.
            hourListener.onTimePick(hours.get(firstWheel.getCurrentItem()).split(":")[0]);
        }
        if (timeListener != null) {
            timeListener.onTimePick(hours.get(firstWheel.getCurrentItem()), minutes.get(secondWheel.getCurrentItem()));
        }
        if (indexesListener != null) {
            indexesListener.onIndexesPick(firstWheel.getCurrentItem(), secondWheel.getCurrentItem());
        }
        if (threeValueListener != null) {
            threeValueListener.onThreeValuePick(hours.get(firstWheel.getCurrentItem()), minutes.get(secondWheel.getCurrentItem()), thirdValues.get(thirdWheel.getCurrentItem()));
        }
    }

    public String getSelectedMinute() {
        if (minutes.size() > secondWheel.getCurrentItem()) {
            return minutes.get(secondWheel.getCurrentItem());
        } else if (!minutes.isEmpty()) {
            return minutes.get(0);
        } else {
            return null;
        }
    }

    public String getSelectedThird() {
        if (thirdValues.size() > thirdWheel.getCurrentItem()) {
            return thirdValues.get(thirdWheel.getCurrentItem());
        } else if (!thirdValues.isEmpty()) {
            return thirdValues.get(0);
        } else {
            return null;
        }
    }

    /**
     * Appends without clearing, so a second call would duplicate every entry. Each constructor
     * calls it exactly once, after assigning mode.
     */
    public final void initData() {
        if (mode == MODE_1) {
            for (int i = 0; i < 24; i++) {
                hours.add(String.format(Locale.getDefault(), "%02d", i));
            }

            for (int i = 0; i < 60; i++) {
                minutes.add(String.format(Locale.getDefault(), "%02d", i));
            }
        } else if (mode == MODE_4) {
            for (int i = 0; i < 24; i++) {
                hours.add(String.format(Locale.getDefault(), "%02d", i));
            }
            for (int i = 0; i < 60; i++) {
                minutes.add(String.format(Locale.getDefault(), "%02d", i));
            }
            for (int i = 0; i < 60; i++) {
                thirdValues.add(String.format(Locale.getDefault(), "%02d", i));
            }
        } else if (mode == MODE_2) {

            for (int i = 0; i < 60; i++) {
                hours.add(String.format(Locale.getDefault(), "%02d", i));
                minutes.add(String.format(Locale.getDefault(), "%02d", i));
            }
            //第三个轮盘为0—900，以100为间隔
            for (int i = 0; i <= 9; i++) {
                if(i == 0){
                    thirdValues.add(String.format(Locale.getDefault(), "0%02d", i * 100));
                }else {
                    thirdValues.add(String.format(Locale.getDefault(), "%02d", i * 100));
                }
            }
        } else if(mode == MODE_5){

            // MODE_5 fills only the first wheel, with 00:00 to 23:00; minutes and thirdValues stay
            // empty.
            for (int i = 0; i < 24; i++) {
                hours.add(String.format(Locale.getDefault(), "%02d:00", i));
            }
        }else {

            for (int i = 0; i < 60; i++) {
                hours.add(String.format(Locale.getDefault(), "%02d", i));
                minutes.add(String.format(Locale.getDefault(), "%02d", i));
            }
        }


    }

    public void setCyclic(boolean cyclic) {
        firstWheel.setCyclic(cyclic);
        secondWheel.setCyclic(cyclic);
        thirdWheel.setCyclic(cyclic);
    }

    /**
     * Same rules as setMinuteRange but for the first wheel. The upper bound is 60 even when the
     * wheel shows hours.
     */
    public void setHourRange(int start, int end) {
        if (start > end || start < 0 || end > 60) {
            return;
        }
        String selectedHour = getSelectedHour();
        hours.clear();
        for (int i = start; i <= end; i++) {
            hours.add(String.format(Locale.getDefault(), "%02d", i));
        }
        //已设置了新的数据，但数据未变化
        firstWheel.invalidate();
        if (hours.contains(selectedHour)) {
            firstWheel.setCurrentItem(hours.indexOf(selectedHour));
        }
    }

    /**
     * Unlike setMinutes, this installs a fresh adapter over the refilled list instead of
     * invalidating the wheel. The current index is not restored.
     */
    public void setHours(List<String> hours) {
        if (hours == null || hours.size() <= 0) {
            return;
        }
        this.hours.clear();
        this.hours.addAll(hours);
        firstWheel.setAdapter(new ListWheelAdapter<>(this.hours));
    }

    public void setHourSelectedListener(OnItemSelectedListener2 firstSelectedListener) {
        firstWheel.setOnItemSelectedListener(firstSelectedListener);
    }

    public void setHourIndex(int newIndex) {
        if (newIndex >= 0 && newIndex < hours.size()) {
            firstWheel.setCurrentItem(newIndex);
        }
    }

    /**
     * Pads like setMinuteValue. In MODE_5 the entries carry a :00 suffix, so only setHour with the
     * full text matches them.
     */
    public void setHourValue(int hourValue) {
        String minute = String.format(Locale.getDefault(), "%02d", hourValue);
        if (hours.contains(minute)) {
            firstWheel.setCurrentItem(hours.indexOf(minute));
        }
    }

    public void setHour(String newHour) {
        if (hours.contains(newHour)) {
            firstWheel.setCurrentItem(hours.indexOf(newHour));
        }
    }

    public interface OnHourPickListener {
        void onTimePick(String hour);
    }

    public interface OnTimePickListener {
        void onTimePick(String hour, String minute);
    }

    public interface OnIndexesPickListener {
        void onIndexesPick(int firstIndex, int secondIndex);
    }

    public interface OnThreeValuePickListener {
        void onThreeValuePick(String firstValue, String secondValue, String thirdValue);
    }
}
